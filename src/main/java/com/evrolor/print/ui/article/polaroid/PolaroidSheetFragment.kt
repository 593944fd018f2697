/*
 * Hosts the polaroid preview grid and connects it to the activity-scoped PolaroidViewModel. Each
 * data state from the view model's flow goes to PolaroidAdapter, and then, once per view, the grid
 * scrolls to the focused page. A loading flow disables the list, shows or hides the loading views
 * and switches the next button. The add button launches a picker whose result goes to the view
 * model; page taps call jumpToPage. Scrolling the last row fully into view marks the summary as
 * viewed. The adapter and layout manager live as long as the fragment and are reattached to each
 * new view.
 */
package com.evrolor.print.ui.article.polaroid

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.polaroid.PolaroidPreviewSummary
import app.polaroid.PolaroidSheetFragmentBase
import com.evrolor.print.ui.article.BookPreviewNextButton
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.PolaroidsPreviewBinding
import ui.extensions.setVisible
import javax.inject.Inject
import app.ui.dpToPx
import app.ui.setDebouncedClickListener

@AndroidEntryPoint
class PolaroidSheetFragment : PolaroidSheetFragmentBase() {
    /**
     * Injected by Hilt, since the class is an AndroidEntryPoint.
     */
    @Inject
    lateinit var polaroidPreviewSummary: PolaroidPreviewSummary
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: PolaroidsPreviewBinding? = null
    private val binding: PolaroidsPreviewBinding
        get() = _binding!!

    private val viewModel: PolaroidViewModel by activityViewModels()

    /**
     * Registered as a property initializer, so it is set up before the fragment starts, as the
     * Activity Result API requires. A null result adds nothing.
     */
    private val pickerLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(PolaroidMelreBexContract()) { polaroids ->
            if (polaroids != null) {
                viewModel.addPolaroids(polaroids)
            }
        }

    override val screenName: String = "PolaroidPreview"

    /**
     * While loading, the list is disabled, the loading view and progress are shown, and the next
     * button shows its LOADING state; otherwise all of these revert.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.polaroidsList.isEnabled = !isLoading
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }

        binding.loadingProgress.setVisible(isLoading)

        binding.nextButton.bindState(
            if (isLoading) BookPreviewNextButton.State.LOADING else BookPreviewNextButton.State.ENABLED
        )
    }

    /**
     * Created on first use and kept for the fragment's lifetime. Page taps reach the view model
     * through FragmentPageClickListener.
     */
    private val adapter: PolaroidAdapter by lazy {
        PolaroidAdapter(requireActivity(), viewModel.pictureTools, FragmentPageClickListener(this))
    }

    /**
     * The scroll is posted so that it runs after the current message, giving the list a chance to
     * take the submitted rows first.
     */
    fun showContent(content: ArticlePolaroidViewModel.Model) {
        adapter.submitPolaroids(content.polaroids)
        binding.polaroidsList.post {
            scrollToSelectedPage()
        }
    }

    /**
     * Reset in onDestroyView, so the initial scroll happens once per view and not on every state
     * update.
     */
    private var hasScrolled = false

    /**
     * The flag is set before the null checks, so if no focused page is known the first time, no
     * later attempt is made for this view. The page index is shifted past the header: focused page
     * 2 puts adapter position 3 at 160 dp below the top.
     */
    private fun scrollToSelectedPage() {
        if (hasScrolled) return

        hasScrolled = true

        val polaroidFlow = viewModel.focusedPageAndIndex.value ?: return

        val state = polaroidFlow.data ?: return

        val index = state.first

        layoutManager.scrollToPositionWithOffset(adapter.toAdapterPosition(index), requireContext().dpToPx(160))
    }

    /**
     * Span sizes come from the adapter through PolaroidSpanSizeLookup, so the header fills both
     * columns.
     */
    private val layoutManager by lazy {
        GridLayoutManager(requireContext(), SPAN_COUNT)
            .also {
                it.setSpanSizeLookup(PolaroidSpanSizeLookup(this))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PolaroidsPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The lazy adapter and layout manager outlive the view, so they are detached from the old list
     * before the binding is dropped.
     */
    override fun onDestroyView() {
        hasScrolled = false

        binding.polaroidsList.adapter = null
        binding.polaroidsList.layoutManager = null
        _binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            stateLayout.setOnRetry {
                viewModel.loadPreview()
            }

            addButton.setDebouncedClickListener {
                pickerLauncher.launch(Unit)
            }

            nextButton.setDebouncedClickListener {
                viewModel.validateAndSubmit()
            }

            polaroidsList.adapter = adapter
            polaroidsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // NO_POSITION (-1) means the view currently has no adapter position, so no
                    // offsets are applied.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == -1) return

                    // The header gets no side insets and a four-unit gap below it. Odd positions
                    // form the left column (page 0 is at position 1) and get a double inset on the
                    // outer left. Even positions are the right column, with the double inset on
                    // the right. With 8 dp spacing, that gives 16 dp at each edge and 8 + 8 = 16
                    // dp between the columns, plus 32 dp under the header.
                    val dp = requireContext().dpToPx(SPACING_DP)
                    when {
                        position == 0 -> {
                            outRect.top = 0
                            outRect.bottom = dp * 4
                            outRect.left = 0
                            outRect.right = 0
                        }

                        (position % 2 == 1) -> {
                            outRect.top = dp
                            outRect.bottom = dp
                            outRect.left = dp * 2
                            outRect.right = dp
                        }

                        else -> {
                            outRect.top = dp
                            outRect.bottom = dp
                            outRect.left = dp
                            outRect.right = dp * 2
                        }
                    }
                }
            })
            polaroidsList.layoutManager = layoutManager
            polaroidsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Skips callbacks that arrive while the list is idle, such as those after a
                    // layout pass, so only drags and flings count. The summary is then marked each
                    // time the final row is fully visible.
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }

                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                        polaroidPreviewSummary.markViewed()
                    }
                }
            })
            // States without data are ignored, so the last shown content stays on screen.
            viewModel.state
                .asLiveData()
                .observe(viewLifecycleOwner) { state ->
                    state?.data?.let {
                        showContent(it)
                    }
                }
            viewModel.getLoadingState()
                .asLiveData()
                .observe(
                    viewLifecycleOwner
                ) { loading: Boolean -> setLoading(loading) }
        }
    }

    /**
     * Looks up the fragment's lazy adapter when each span is asked for.
     */
    class PolaroidSpanSizeLookup(private val sheet: PolaroidSheetFragment) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = sheet.adapter.getSpanSize(position)
    }

    /**
     * Passes on the page index, already corrected for the header row, to the view model.
     */
    class FragmentPageClickListener(private val sheet: PolaroidSheetFragment) :
        PolaroidAdapter.OnPageClickListener {
        override fun onPageClick(position: Int) {
            sheet.viewModel.jumpToPage(position)
        }
    }

    companion object {
        /**
         * Two columns; pages take one span each and the header takes both.
         */
        private const val SPAN_COUNT = 2

        /**
         * The base spacing unit, converted to pixels in the item decoration, which applies it in
         * multiples.
         */
        private const val SPACING_DP = 8

        fun create(): PolaroidSheetFragment {
            return PolaroidSheetFragment()
        }
    }
}
