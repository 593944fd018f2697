/*
 * Shows polaroid pages one at a time in a horizontal, snapping list, and lets the user edit the
 * text, style, crop or photo of the page in view, or add more pages. The activity-scoped
 * PolaroidViewModel owns the data. Its state fills the adapter and the add-more labels, its
 * focused index scrolls the list, and its counter and previous/next flows drive the header.
 * Scrolling feeds back the other way: the snap listener reports the settled position, which goes
 * to selectPage unless that item is still empty. Edit results return through launchers registered
 * as fields, and cropCache keys crop info by picture guid so that a re-crop starts from the
 * original picture.
 */
package com.evrolor.print.ui.article.polaroid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.ui.TextEditContract
import com.evrolor.image.beans.Picture
import com.evrolor.image.ui.ImageEditContract
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.customs.PrintPageView
import kotlinx.coroutines.flow.mapNotNull
import app.calendar.ui.PolaroidAdapter
import app.melrebex.CameraContract
import app.imageedit.OriginalInfo
import app.imageedit.ValueStore
import app.ui.binding3.PolaroidPreviewDetailedBinding
import app.print.customs.HorizontalSpacingDecoration
import ui.extensions.scrollToPositionWithSnap
import ui.extensions.setVisible
import app.polaroid.PolaroidFragmentBase
import app.dialogs.findSnapPosition
import app.dialogs.SnapScrollListener
import app.polaroid.textstyle.PolaroidTextStyleFragment
import app.theme2.AppTheme
import analytics.EventTracker
import app.ui.dpToPx
import app.ui.setDebouncedClickListener
import javax.inject.Inject

class PolaroidDetailsFragment :
    PolaroidFragmentBase(),
    PrintPageView.PageListener,
    PolaroidAdapter.ItemClickListener {

    override val screenName: String = CommonConst.ANALYTICS_VALUE_SCREEN_POLAROID_PREVIEW_DETAIL

    lateinit var printTracker: EventTracker

    @Inject
    lateinit var cropCache: ValueStore

    /**
     * Lazy, so the cast to PolaroidActivity first runs when cropCurrentPolaroid reads it, and it
     * throws if the host is another activity.
     */
    private val polaroidActivity by lazy { activity as PolaroidActivity }

    /**
     * Scoped to the activity, so the pages and focus survive this fragment's view being destroyed
     * and recreated.
     */
    private val viewModel: PolaroidViewModel by activityViewModels()

    private var _binding: PolaroidPreviewDetailedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException, and so do the adapter and snap helper accessors below.
     */
    private val bindingOrThrow: PolaroidPreviewDetailedBinding
        get() = _binding!!

    private var snapHelper: LinearSnapHelper? = null
    private val snapHelperOrThrow: LinearSnapHelper
        get() = snapHelper!!

    private var adapter: PolaroidAdapter? = null
    private val adapterOrThrow: PolaroidAdapter
        get() = adapter!!

    /**
     * One decoration instance is kept so the state observer can change its spacing after layout;
     * the 40 set in onViewCreated is replaced once the page size is known.
     */
    private val pageSpacing = HorizontalSpacingDecoration()

    /**
     * Launchers must be registered while the fragment is being constructed, which is why all of
     * them are fields; a null text result leaves the polaroid unchanged.
     */
    private val textEditLauncher =
        registerForActivityResult(
            TextEditContract(
                TextEditActivity.EditType.TYPE_TEXT_POLAROID,
            ),
        ) {
            if (it != null) {
                viewModel.updatePolaroidText(it)
            }
        }

    private val polaroidPickerLauncher =
        registerForActivityResult(ImageEditContract(ProductGroup.KEY_POLAROID)) { result ->
            if (result != null) {
                // Built before the replacement so the callback can file it under the new guid.
                val originalInfo = OriginalInfo(result.originalGuid, result.editedArea, result.editedRotation)
                viewModel.replacePolaroid(result.tempPictureItem) { oldGuid, newGuid ->
                    // the edited picture gets a new guid, so its crop info moves along with it
                    cropCache.values.remove(oldGuid)
                    cropCache.values[newGuid] = originalInfo
                }
            }
        }

    private val picturePickerLauncher =
        registerForActivityResult(CameraContract()) { picture ->
            onImagePicked(picture)
        }

    /**
     * A null result adds nothing; otherwise the returned pages go to addPolaroids.
     */
    private val pagesPickerLauncher =
        registerForActivityResult(
            PolaroidMelreBexContract(),
        ) {
            it?.let(viewModel::addPolaroids)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PolaroidPreviewDetailedBinding.inflate(inflater, container, false)
        return bindingOrThrow.root
    }

    /**
     * The fragment outlives its view, so every view-bound reference is dropped here and rebuilt in
     * onViewCreated.
     */
    override fun onDestroyView() {
        _binding = null
        adapter = null
        snapHelper = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because it needs the binding that onCreateView has just set.
        createActions()

        bindingOrThrow.closeButton.setDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        // When nothing is snapped, selectedPosition is null and no scroll happens;
        // scrollToPosition drops indexes outside the list.
        bindingOrThrow.prevButton.setOnClickListener { scrollToPosition(selectedPosition?.let { it - 1 }) }
        bindingOrThrow.nextButton.setOnClickListener { scrollToPosition(selectedPosition?.let { it + 1 }) }

        bindingOrThrow.addMoreButton.setDebouncedClickListener {
            addMorePolaroids()
        }

        adapter = PolaroidAdapter(requireActivity(), viewModel.pictureTools, this, this)
        bindingOrThrow.pagesList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false,
        )

        bindingOrThrow.pagesList.adapter = adapterOrThrow

        // Keeps three off-screen page holders bound, so paging back and forth does not rebind
        // them.
        bindingOrThrow.pagesList.setItemViewCacheSize(3)

        bindingOrThrow.pagesList.addItemDecoration(
            pageSpacing.apply { spacing = 40 },
        )

        snapHelper = LinearSnapHelper()

        snapHelperOrThrow.attachToRecyclerView(bindingOrThrow.pagesList)

        // Each snap position the listener reports goes through onPageSelected, which decides
        // whether the view model hears of it.
        bindingOrThrow.pagesList.addOnScrollListener(
            SnapScrollListener(
                snapHelperOrThrow,
                SnapScrollListener.SnapTrigger.NOTIFY_ON_SCROLL,
            ) {
                onPageSelected(it)
            },
        )

        // States without data are skipped, so the labels and list keep their last values until
        // data arrives.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            val value = state.data ?: return@observe
            bindingOrThrow.addMoreText.text = getString(
                com.evrolor.print.R.string.polaroid_preview_add_more,
                value.addMoreBulkSize,
            )
            bindingOrThrow.addMoreButton.text = getString(
                com.evrolor.print.R.string.polaroid_previewdetail_add_more_button,
                value.addMoreBulkSize,
            )
            // doOnLayout waits for a measured list, so the height and width passed to updateScale
            // are its real size.
            bindingOrThrow.pagesList.doOnLayout { recyclerView ->
                adapterOrThrow.updateScale(
                    value.polaroids.first().page,
                    recyclerView.height,
                    recyclerView.width,
                )
                // whatever remains of the screen width next to one scaled page
                val spacing = resources.displayMetrics.widthPixels -
                    ((value.polaroids.first().page.width / adapterOrThrow.scale).toInt() +
                        requireContext().dpToPx(6) * 2)
                // For example, on a 1080 px screen a 2000 px page at scale 2.5 is 800 px, and 6 dp
                // on each side at density 3 is 36 px, which leaves 244 px of spacing.
                pageSpacing.spacing = spacing
                bindingOrThrow.pagesList.invalidateItemDecorations()
                // The list stays on the page it showed, as the calendar's details do: a page whose
                // photo was replaced comes back as a new item, which moved the list on to the next
                // page while the view model's focus scrolled it back, each chasing the other.
                val shown = selectedPosition
                adapterOrThrow.setPolaroids(value.polaroids)
                shown?.let(bindingOrThrow.pagesList::scrollToPosition)
            }
        }

        viewModel.getLoadingState().asLiveData().observe(viewLifecycleOwner) { loading ->
            setLoading(loading)
        }

        // Null focus values are dropped, and post defers the scroll to the list's message queue
        // instead of running it inside the observer.
        viewModel.focusedPageAndIndex.mapNotNull { it?.data?.first }.asLiveData()
            .observe(viewLifecycleOwner) { position ->
                bindingOrThrow.pagesList.post { scrollToPage(position) }
            }

        viewModel.pagePosition.asLiveData().observe(viewLifecycleOwner) { pageCounter ->
            updatePageCounter(pageCounter)
        }

        viewModel.hasPreviousPage.asLiveData().observe(viewLifecycleOwner) { canGoPrevious ->
            updatePreviousButton(canGoPrevious)
        }

        viewModel.hasNextPage.asLiveData().observe(viewLifecycleOwner) { canGoNext ->
            updateNextButton(canGoNext)
        }
    }

    private fun createActions() {
        val composeView = bindingOrThrow.actionsCompose
        // Ties the composition to the fragment view's lifecycle, so it is disposed with the view
        // rather than with the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The pages' count is read from the view model's state, which Compose observes (the
            // list's adapter is not, so a count read from it stayed at the first, empty one).
            val content by viewModel.state.collectAsStateWithLifecycle()
            // Counts as zero when the state has no data yet, which hides the actions bar.
            val hasPolaroidActions = (content.data?.polaroids?.size ?: 0) > 0
            val uiState by viewModel.polaroidStateFlow.collectAsStateWithLifecycle()
            AppTheme {
                if (hasPolaroidActions) {
                    PolaroidActionsBar(
                        state = uiState,
                        onTextEdit = ::onTextEditClick,
                        onTextStyle = ::presentTextStyleOptions,
                        onCrop = ::cropCurrentPolaroid,
                    )
                }
            }
        }
    }

    private fun onTextEditClick() {
        // Does nothing while no page is snapped; otherwise the snapped page's current text seeds
        // the editor.
        selectedPosition?.let { position ->
            val polaroid = adapterOrThrow.getPolaroid(position)
            textEditLauncher.launch(TextEditContract.Input(polaroid.text, null))
        }
    }

    private fun presentTextStyleOptions() {
        val fragment = PolaroidTextStyleFragment.create()
        fragment.show(
            childFragmentManager,
            fragment.tag,
        )
    }

    private fun cropCurrentPolaroid() {
        // Reads the focused page from the view model rather than the adapter; if the picture
        // state, polaroid, image or guid is null, no editor is opened.
        viewModel.focusedPictureState.value
            ?.data?.polaroid
            ?.image
            ?.let { image ->
                image.guid
                    ?.let { guid ->
                        val originalInfo = cropCache.values[guid] as OriginalInfo?
                        val imageElementsHelper = polaroidActivity.imageElementsHelper
                        // Without a cache entry the current guid counts as the original, and no
                        // crop area or rotation is passed; Pair(1, 1) is passed as the aspect
                        // pair.
                        val originalGuid = originalInfo?.originalGuid ?: guid
                        polaroidPickerLauncher.launch(
                            ImageEditContract.Input(
                                imageElementsHelper.findKnownPicture(originalGuid),
                                originalInfo?.cropAreaOverOriginal,
                                originalInfo?.rotationOverOriginal,
                                Pair(1, 1),
                            ),
                        )
                    }
            }
    }

    private fun addMorePolaroids() {
        pagesPickerLauncher.launch(Unit)
    }

    private fun setLoading(loading: Boolean) {
        // Disables the content while loading and shows both loading indicators together.
        bindingOrThrow.contentLayout.isEnabled = !loading
        if (loading) {
            bindingOrThrow.loadingView.show()
        } else {
            bindingOrThrow.loadingView.hide()
        }
        bindingOrThrow.bookLoadingBar.setVisible(loading)
    }

    private fun setProgressIndicatorVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when it
        // toggles.
        bindingOrThrow.loadingBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The clicked guid is ignored, and the crop always targets the view model's focused polaroid.
     */
    override fun onPictureClicked(guid: String) {
        cropCurrentPolaroid()
    }

    /**
     * Quantity clicks have no effect on this screen.
     */
    override fun onQuantityClicked() = Unit

    override fun onTextClicked() {
        onTextEditClick()
    }

    override fun onItemClick() {
        addMorePolaroids()
    }

    private fun onPageSelected(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            // A page that is still empty shows the progress bar and is not sent to selectPage, so
            // the view model's focus stays where it was.
            if (adapterOrThrow.isEmptyAt(position)) {
                setProgressIndicatorVisible(true)
            } else {
                setProgressIndicatorVisible(false)
                viewModel.selectPage(position)
            }
        }
    }

    private fun scrollToPage(index: Int) {
        // Skipped when the list already rests there, which stops focus updates from restarting a
        // snap the user just finished.
        if (index != selectedPosition) {
            bindingOrThrow.pagesList.scrollToPositionWithSnap(index, snapHelperOrThrow)
        }
    }

    /**
     * Null, negative or past-the-end indexes are ignored, so pressing previous on the first page
     * (index -1) does nothing.
     */
    private fun scrollToPosition(index: Int?) {
        index?.takeIf { it >= 0 }?.let {
            index.takeIf { it < adapterOrThrow.itemCount }?.let {
                bindingOrThrow.pagesList.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * A null counter clears the title; (2, 5) shows the singular label followed by "2/5".
     */
    private fun updatePageCounter(pageCounter: Pair<Int, Int>?) {
        bindingOrThrow.pageTitleText.text = pageCounter?.let { (current, total) ->
            "${getString(
                com.evrolor.print.R.string
                    .main_polaroid_print_singular,
            )} $current/$total"
        }.orEmpty()
    }

    private fun updatePreviousButton(visibility: Boolean) {
        bindingOrThrow.prevButton.setVisible(visibility)
    }

    private fun updateNextButton(visibility: Boolean) {
        bindingOrThrow.nextButton.setVisible(visibility)
    }

    /**
     * A null picture is ignored, and this replacement passes no guid callback, so cropCache is not
     * updated for it.
     */
    private fun onImagePicked(image: Picture?) {
        if (image == null) {
            return
        }
        viewModel.replacePolaroid(image)
    }

    /**
     * Recomputed from the snap helper on every read, and null when nothing is snapped; it throws
     * if read after the view is destroyed.
     */
    private val selectedPosition: Int?
        get() {
            val snapPosition = snapHelperOrThrow.findSnapPosition(bindingOrThrow.pagesList)
            return snapPosition.takeIf { it != RecyclerView.NO_POSITION }
        }

    companion object {
        fun newInstance(): PolaroidDetailsFragment {
            return PolaroidDetailsFragment()
        }
    }
}
