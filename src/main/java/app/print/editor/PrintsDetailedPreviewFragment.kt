/*
 * Shows prints as a horizontal pager that snaps to one page at a time, with previous and next
 * buttons, a title and a Compose action bar, and passes edits to PrintsPreviewDetailedViewModel.
 * The view model's flows are observed as LiveData tied to the view lifecycle. They drive the
 * loading indicator, the page list, the title, button visibility, the scroll position and one-shot
 * events. Swipes and button clicks report the settled page back through selectPrintAt. Events open
 * dialogs and sheets on the child fragment manager or launch activity contracts registered in
 * onCreate, and each result goes back to the view model. An optional print id in the arguments
 * sets the initial selection once.
 */
package app.print.editor

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.melrebex.CameraContract
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.ui.TextEditContract
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Picture
import com.evrolor.image.ui.ImageEditContract
import com.evrolor.print.beans.PrintProduct
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog
import com.evrolor.print.ui.article.prints.PrintsViewModel
import app.ui.binding3.PrintsPreviewDetailedBinding
import app.print.customs.HorizontalSpacingDecoration
import app.ui.DimensionUtils
import app.res.ViewEvent
import extensions.isScrolling
import ui.extensions.scrollToPositionWithSnap
import ui.extensions.setVisible
import extras.NullableIntBundleExtra
import kotlinx.coroutines.flow.filterNotNull
import app.print.editor.PrintsPreviewDetailedViewModel.PreviewEvent
import app.print.preview.PrintCategory
import app.res2.StringResourceIds as StringIds
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog.Companion.moveDestination
import app.print.borderstyle.BorderStyleColorSheet
import app.print.borderstyle.PrintsQualityWarningDialog
import app.print.borderstyle.PrintsQuantityOrCopyDialog
import app.print.borderstyle.TextStyleColorFragment
import app.theme2.AppTheme

internal class PrintsDetailedPreviewFragment : PrintsBaseFragment() {

    companion object {

        /**
         * Stored under the key "InitialFocus"; clearInitialFocus removes that same key, so the two
         * must stay in sync.
         */
        private var Bundle.initialFocusPrintId: Int? by NullableIntBundleExtra("InitialFocus")

        fun newInstance(printId: Int): PrintsDetailedPreviewFragment {
            return PrintsDetailedPreviewFragment().apply {
                arguments = Bundle().apply { this.initialFocusPrintId = printId }
            }
        }

        private fun getInitialFocusId(bundle: Bundle): Int? {
            return bundle.initialFocusPrintId
        }

        private fun clearInitialFocus(bundle: Bundle) {
            bundle.remove("InitialFocus")
        }
    }

    private var _binding: PrintsPreviewDetailedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val printsViewModel: PrintsViewModel by activityViewModels()
    internal val previewViewModel: PrintsPreviewDetailedViewModel by viewModels()
    /**
     * Last page index seen during a scroll, so selectPrintAt fires once per newly settled page
     * rather than on every scroll frame.
     */
    private var lastScrollPosition: Int? = null
    private lateinit var editTextLauncher: ActivityResultLauncher<TextEditContract.Input>
    private lateinit var cropPhotoLauncher: ActivityResultLauncher<ImageEditContract.Input>
    private lateinit var replacePictureLauncher: ActivityResultLauncher<Unit>
    override val screenName: String
        get() = "PrintsDetailedPreview"
    override val analyticsParams: Map<String, Any>
        get() = mapOf("mode" to printsViewModel.mode2)

    private val pagesAdapter: PrintPageAdapter by lazy {
        PrintPageAdapter(mActivity, printsViewModel.helper, PreviewPageListener(this))
    }

    /**
     * Index of the first fully visible page, or null when none is fully visible, as midway through
     * a swipe between two pages; assumes rvPages already has its LinearLayoutManager.
     */
    private val currentPosition: Int?
        get() = (binding.rvPages.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The size picker is shown on childFragmentManager, so its result must be listened for on
        // that same manager; with this as owner, results arrive only while the fragment is at
        // least started.
        childFragmentManager.setFragmentResultListener(
            PrintsSizePickerBottomSheetDialog.getResultKey(),
            this,
            ::onSizePicked
        )
        // A when expression with no else, so every print category must map to a text edit type or
        // the code does not compile.
        val type = when (previewViewModel.printsSource) {
            PrintCategory.PRINTS -> TextEditActivity.EditType.TYPE_TEXT_PRINT
            PrintCategory.PHOTO_CARDS -> TextEditActivity.EditType.TYPE_TEXT_PHOTO_CARD
        }
        // The launchers are registered in onCreate because the Activity Result API requires
        // registration before the fragment is started.
        editTextLauncher =
            registerForActivityResult(TextEditContract(type), ::onTextEdited)
        cropPhotoLauncher = registerForActivityResult(ImageEditContract(printsViewModel.articleId), ::onCropResult)
        replacePictureLauncher = registerForActivityResult(
            CameraContract(
                when (printsViewModel.mode2) {
                    PrintCategory.PRINTS -> "prints_replace_photo"
                    PrintCategory.PHOTO_CARDS -> "photo_cards_replace_photo"
                }
            ), ::onPictureReplaced
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PrintsPreviewDetailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeActions()
        with(binding) {
            btClose.setOnClickListener(::onBackClicked)
            btPrev.setOnClickListener(::onPrevClicked)
            btNext.setOnClickListener(::onNextClicked)
            rvPages.setHasFixedSize(true)
            rvPages.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvPages.adapter = pagesAdapter
            // Keeps up to three off-screen pages bound, so swiping back and forth does not rebind
            // them.
            rvPages.setItemViewCacheSize(3)
            rvPages.addItemDecoration(
                HorizontalSpacingDecoration().apply { spacing = DimensionUtils.dpToPx(requireContext(), 24) }
            )
        }
        // Also passed to scrollToPage so programmatic scrolls land snapped on a page.
        val scrollHelper = PagerSnapHelper().apply { attachToRecyclerView(binding.rvPages) }
        binding.rvPages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only non-idle frames are checked. For example, swiping from page 2 to 3 gives
                // null while both pages are partly shown, then 3, so selectPrintAt(3) is called
                // exactly once.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    val position = currentPosition
                    if (position != lastScrollPosition) {
                        lastScrollPosition = position
                        position?.let { previewViewModel.selectPrintAt(it) }
                    }
                }

            }
        })
        // Observed on viewLifecycleOwner, so updates stop once the view is destroyed and never
        // touch a cleared binding.
        previewViewModel.visibleFlow.asLiveData().observe(viewLifecycleOwner, ::applyLoading)
        previewViewModel.stateFlow.asLiveData().observe(viewLifecycleOwner, ::applyPagesState)
        previewViewModel.selectedPrintFlow.filterNotNull().asLiveData()
            .observe(viewLifecycleOwner) { applyScrollPosition(it, scrollHelper) }
        previewViewModel.sizeFlow.asLiveData().observe(viewLifecycleOwner, ::applyProductTitle)
        previewViewModel.editingFlow.asLiveData().observe(viewLifecycleOwner, ::applyPreviousButtonState)
        previewViewModel.loadingFlow.asLiveData().observe(viewLifecycleOwner, ::applyNextButtonState)
        previewViewModel.eventFlow.asLiveData().observe(viewLifecycleOwner, ::handleEvent)
        // The argument is a print id, not a page index. It is applied once and then removed, so a
        // later view recreation does not reset the selection.
        arguments?.let { getInitialFocusId(it) }?.let {
            previewViewModel.onPrintSelected(it)
        }

        arguments?.let { clearInitialFocus(it) }
    }

    private fun setupComposeActions() {
        binding.actionsCompose.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Actions are enabled only while the page list is not scrolling.
                val enabled by remember { derivedStateOf { binding.rvPages.isScrolling.not() } }
                val defaultEdit by previewViewModel.defaultEditFlow.collectAsStateWithLifecycle()
                AppTheme {
                    ActionsContent(
                        fragment = this@PrintsDetailedPreviewFragment,
                        enabled = enabled,
                        defaultEdit = defaultEdit,
                    )
                }
            }
        }
    }

    private fun applyLoading(loading: Boolean) {
        binding.pbLoading.setVisible(loading)
    }

    private fun applyPagesState(state: UiState<List<PreviewDetail>?>) {
        // The state layout always receives the state, but pages are resubmitted only when data is
        // present, so a state without data keeps the previously shown pages.
        binding.stateLayout.setState(state)
        val data = state.data ?: return
        pagesAdapter.submitPages(data.map { it.page })
    }

    private fun applyScrollPosition(lastSelected: Int, scrollHelper: PagerSnapHelper) {
        // Posted so the scroll runs after pending layout; the _binding check skips it if the view
        // was destroyed before the runnable ran.
        binding.rvPages.post { if (_binding != null) scrollToPage(lastSelected, scrollHelper) }
    }

    private fun scrollToPage(toIndex: Int, scrollHelper: PagerSnapHelper) {
        // Nothing scrolls when the target is already the fully visible page; while currentPosition
        // is null mid-swipe, the snapped scroll still runs.
        if (toIndex != currentPosition) {
            binding.rvPages.scrollToPositionWithSnap(
                position = toIndex,
                pagerSnapHelper = scrollHelper
            )
        }
    }

    private fun applyProductTitle(sizeTitle: PreviewDetailedTitle?) {
        // A null title clears the text. Otherwise, for position 2 of 5 it reads as the product
        // title, a dash, the fixed label, then 2/5; %d requires position and totalCount to be
        // integers.
        binding.tvPageTitle.text = sizeTitle?.let {
            String.format(
                "%s - %s %d/%d",
                it.product.titleText(requireContext()),
                getString(StringIds.book_shape_printing),
                it.position,
                it.totalCount
            )
        }
    }

    private fun applyPreviousButtonState(editing: Boolean) {
        binding.btPrev.setVisible(editing)
    }

    private fun applyNextButtonState(loading: Boolean) {
        binding.btNext.setVisible(loading)
    }

    private fun handleEvent(viewEvent: ViewEvent<PreviewEvent>?) {
        // Returns when there is no event or consume() yields null; otherwise each event kind
        // triggers one dialog, sheet, toast, alert or activity launch.
        when (val event = viewEvent?.consume() ?: return) {
            is PreviewEvent.PresentChangeSizePicker -> showSizePicker(event.options)
            PreviewEvent.PresentSizePicker -> showOrientationSheet()
            PreviewEvent.PresentBorderPicker -> replacePictureLauncher.launch(Unit)
            PreviewEvent.PresentStylePicker -> showBorderStyleSheet()
            PreviewEvent.PresentBackgroundPicker -> showPhotoQualityDialog()
            is PreviewEvent.PresentEditText -> editTextLauncher.launch(TextEditContract.Input(event.text, null))
            is PreviewEvent.PresentImageEditor -> cropPhotoLauncher.launch(
                ImageEditContract.Input(
                    picture = event.picture,
                    editedArea = event.originalInfo?.cropAreaOverOriginal,
                    editedRotation = event.originalInfo?.rotationOverOriginal,
                    aspectRatio = event.width to event.height
                )
            )

            is PreviewEvent.ShowError -> event.errorDisplayable.showAsAlert(
                mActivity
            )

            PreviewEvent.NoResult -> showDeleteSizeWarning()
            PreviewEvent.Dismiss -> showTextStyleSheet()
            PreviewEvent.ShowSizeOptions -> showDeleteConfirmation()
        }
    }

    @Suppress("UNUSED_PARAMETER") // Views
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER") // Views
    private fun onPrevClicked(view: View) {
        // Does nothing mid-swipe, when currentPosition is null; on the first page the index -1 is
        // rejected by scrollToPosition.
        val currentPosition = currentPosition
        scrollToPosition(currentPosition?.minus(1))
    }

    @Suppress("UNUSED_PARAMETER") // Views
    private fun onNextClicked(view: View) {
        val currentPosition = currentPosition
        // On the last page the index equals itemCount and is rejected by scrollToPosition.
        scrollToPosition(currentPosition?.plus(1))
    }

    private fun showDeleteSizeWarning() {
        Toast.makeText(
            requireContext(),
            getString(StringIds.prints_preview_delete_size_snackbar_warning),
            Toast.LENGTH_LONG
        ).show()

    }

    private fun showPhotoQualityDialog() {
        TextStyleColorFragment.create().also {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun scrollToPosition(position: Int?) {
        // Accepts only 0 until itemCount; with 5 pages, 4 scrolls while 5 or -1 are ignored. The
        // smooth scroll is non-idle, so the scroll listener reports the new page to the view
        // model.
        position
            ?.takeIf { it >= 0 }
            ?.takeIf { it < pagesAdapter.itemCount }
            ?.also {
                binding.rvPages.smoothScrollToPosition(it)
            }
    }

    private fun onSizePicked(key: String, bundle: Bundle) {
        // Reads the product chosen in the size picker and passes its formatId to changeProductId.
        val selected = bundle.moveDestination
        previewViewModel.changeProductId(selected.formatId)
    }

    private fun onTextEdited(text: String?) {
        // A null text result leaves the view model untouched.
        text ?: return
        previewViewModel.updateText(text)
    }

    private fun onCropResult(data: ImageEditContract.Output?) {
        data ?: return
        previewViewModel.saveEditedPicture(
            data.tempPictureItem,
            data.originalGuid,
            data.editedArea,
            data.editedRotation
        )
    }

    private fun onPictureReplaced(data: Picture?) {
        data ?: return
        previewViewModel.replacePicture(data)
    }

    private fun showSizePicker(options: List<PrintProduct>) {
        // Shown on childFragmentManager so its result reaches the listener registered in onCreate.
        PrintsSizePickerBottomSheetDialog.newMovePrintDialog(
            options, printsViewModel.mode2
        ).also {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun showTextStyleSheet() {
        BorderStyleColorSheet.newInstance().also {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun showBorderStyleSheet() {
        PrintsQualityWarningDialog.newInstance().also {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun showOrientationSheet() {
        PrintsQuantityOrCopyDialog.newInstance().also {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun showDeleteConfirmation() {
        // Only the positive button removes the selected print; the negative button has no listener
        // and just dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(StringIds.main_are_you_sure)
            .setPositiveButton(StringIds.button_delete) { _, _ -> onDeleteConfirmed() }
            .setNegativeButton(StringIds.main_cancel, null)
            .show()
    }

    private fun onDeleteConfirmed() {
        previewViewModel.removeSelectedPrint()
    }
}
