/*
 * Shows the calendar's pages in a horizontal, snapping list and sends page taps, frame selections
 * and bottom-bar actions to the activity-scoped CalendarViewModel2. The view model's flows drive
 * the fragment: they are observed as LiveData to fill the adapter, scroll to the focused page, set
 * the month label, toggle the previous and next buttons and show loading. Picker, camera, text and
 * element editors are started through activity-result launchers, and their results go back into
 * the view model. Most actions work on the first visible list position as the current page. The
 * binding is only valid between onCreateView and onDestroyView, and the adapter must be created in
 * onCreateView before onViewCreated attaches it.
 */
package com.evrolor.print.ui.article.calendar

import app.calendar.ui.PageAdapter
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
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.print.api.PrintService
import app.calendar.CalendarFragmentHiltBase
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.route.MaxElementCount
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.ui.TextEditContract
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Element
import com.evrolor.image.ui.ImageEditContract
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.customs.PageFrameSelector
import com.evrolor.print.ui.article.ExtraPicturesPickerContract
import com.evrolor.print.ui.article.elements.ArticleElementsActivity
import com.evrolor.print.ui.article.elements.ArticleElementsActivity.EditableElement
import app.imageedit.OriginalInfo
import app.imageedit.ValueStore
import app.ui.binding3.CalendarDetailsFragmentBinding
import app.print.customs.HorizontalSpacingDecoration
import app.melrebex.CameraContract
import app.melrebex.MelreBexContract
import app.picker.SourceType
import app.journal.element.JournalElement
import ui.extensions.setVisible
import ui.extensions.scrollToPositionWithSnap
import com.evrolor.common.Either
import app.remoteimage.ImageElementsHelper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.layoutpicker.LayoutPickerSheet
import app.layoutpicker.LayoutPickerLoader
import app.ui.SessionPrefs
import resources.R
import app.theme2.AppTheme
import typepicker.ElementTypePickerDialog
import app.ui.Logger
import app.ui.setDebouncedClickListener
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * The adapter gets this fragment both as frame-selection listener and as page-action listener, so
 * taps on pages come back here.
 */
class CalendarDetailsFragment : CalendarFragmentHiltBase(), PageFrameSelector.FrameSelectionListener,
    PageAdapter.PageActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws while it is
     * null.
     */
    private var _binding: CalendarDetailsFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with any
     * other fragment of that activity using the same model.
     */
    private val viewModel: CalendarViewModel2 by activityViewModels()

    /**
     * A null result, as from a cancelled picker, is ignored; chosen pictures become the cover
     * photos.
     */
    private val coverPicturesLauncher =
        registerForActivityResult(ExtraPicturesPickerContract(ExtraPicturesPickerContract.ArticleElementType.CALENDAR_COVER)) { result ->
            result?.let {
                viewModel.addCoverPhotos(it)
            }
        }

    private val titleLauncher =
        registerForActivityResult(TextEditContract(TextEditActivity.EditType.TYPE_TITLE_CALENDAR_COVER)) { title ->
            title?.let {
                viewModel.updateText(it)
            }
        }

    /**
     * Picked pictures are turned into image elements and added to the page shown when the result
     * arrives.
     */
    private val pictureLauncher =
        registerForActivityResult(MelreBexContract(TalretorElementSourceViewModel.ElementsGroupingMode.Month)) { result ->
            result?.let {
                proceedAddingElements(viewModel.createImageElements(result))
            }
        }

    /**
     * The contract can return null; onAddOrUpdateElementClicked returns early in that case.
     */
    private val editElementLauncher = registerForActivityResult(ArticleElementsActivity.ElementContract()) {
        onAddOrUpdateElementClicked(it)
    }

    private val imageEditLauncher =
        registerForActivityResult(ImageEditContract(ProductGroup.KEY_CALENDAR)) { editResult ->
            editResult?.let {
                // Keeps the original guid together with the area and rotation applied over it, so
                // a later crop reopens the untouched original with this crop preset (see
                // onCropClick).
                val cropInfo = OriginalInfo(it.originalGuid, it.editedArea, it.editedRotation)
                // The edited picture gets a new guid, so its crop is stored under that one
                viewModel.replacePhoto(it.tempPictureItem) { oldGuid, newGuid ->
                    clearSelectedElementsAndUpdateOptions()
                    cropCache.values.remove(oldGuid)
                    cropCache.values[newGuid] = cropInfo
                }
            }
        }

    /**
     * A camera or source pick replaces the selected photo; no crop info is stored for the new
     * picture here.
     */
    private val pictureSourceLauncher =
        registerForActivityResult(CameraContract()) {
            it?.let {
                viewModel.replacePhoto(it) { _, _ ->
                    clearSelectedElementsAndUpdateOptions()
                }
            }
        }

    @Inject
    lateinit var preferenceHelper: SessionPrefs

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var imageElementsHelper: ImageElementsHelper

    /**
     * Its values map is used as picture guid to OriginalInfo, written after an image edit and read
     * before the next crop.
     */
    @Inject
    lateinit var cropCache: ValueStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before the binding so that onViewCreated can attach it to the list; it lives as
        // long as the fragment, not just its view.
        adapter = PageAdapter(requireActivity(), this, this)
        _binding = CalendarDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped before super so no later call in this fragment reaches the destroyed view
        // through binding.
        _binding = null
        super.onDestroyView()
    }

    override val screenName: String?
        get() = CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_PREVIEW_DETAIL

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the Compose bottom bar first; its enabled state follows the view model on its
        // own, not the list set up below.
        setupActions()
        val btClose = binding.btClose
        btClose.setDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        // Both buttons step from the first visible position; a null position or a result outside
        // the list is ignored by setCurrentPage, so on page 0 the previous step to -1 does
        // nothing.
        binding.btPrev.setOnClickListener { setCurrentPage(getCurrentPageNumber()?.minus(1)) }
        binding.btNext.setOnClickListener { setCurrentPage(getCurrentPageNumber()?.plus(1)) }

        // Left carries the chosen element type; Right is handled the same way as the add-photos
        // button.
        ElementTypePickerDialog.setResultListener(this) { result ->
            when (result) {
                is Either.Left -> onElementTypePicked(result.value)
                is Either.Right -> onFabClick()
            }
        }

        binding.rvPages.setHasFixedSize(true)
        val manager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvPages.layoutManager = manager
        binding.rvPages.adapter = adapter
        // Keeps up to three off-screen page views bound, so swiping back and forth between
        // neighbours does not rebind them.
        binding.rvPages.setItemViewCacheSize(3)
        // Adds 40 pixels of spacing between pages; the snap helper below then brings one page into
        // position after each fling.
        binding.rvPages.addItemDecoration(
            HorizontalSpacingDecoration().apply { spacing = 40 }
        )
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvPages)

        binding.rvPages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event, including programmatic scrolls, reports the first visible
                // position to the view model as the focused page.
                if (adapter.itemCount > 0 && getCurrentPageNumber() != null) {
                    viewModel.focusPage(getCurrentPageNumber()!!)
                }
            }
        })

        // Scrolls to the page the view model asks for, unless it is already shown
        viewModel.focusedPage.mapNotNull { it?.data?.first }.asLiveData().observe(viewLifecycleOwner) { page ->
            binding.rvPages.post {
                // Compares against the same first visible position the scroll listener reports, so
                // a page that is already shown is not scrolled to again.
                if (page != getCurrentPageNumber()) {
                    binding.rvPages.scrollToPositionWithSnap(page, snapHelper)
                }
            }
        }
        viewModel.titleState.asLiveData().observe(viewLifecycleOwner, ::updatePageLabel)
        // The cover has no previous page and the last page no next one, so each flag is inverted
        // into the button's visibility.
        viewModel.isCoverFocused.map { !it }.asLiveData().observe(viewLifecycleOwner, ::setPreviousButtonVisibility)
        viewModel.isLastPageFocused.map { !it }.asLiveData().observe(viewLifecycleOwner, ::setNextButtonVisibility)
        // Page content arrives here; the loading flag is observed separately and only toggles
        // progress views and the bar.
        viewModel.mainState.asLiveData().observe(viewLifecycleOwner, ::onUiStateChanged)
        viewModel.getLoadingState().asLiveData().observe(viewLifecycleOwner, ::onLoadingChanged)
    }

    private fun setupActions() {
        binding.actionsCompose.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to this fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The pages' count is read from the view model's state, which Compose observes (the
                // list's adapter is not, so a count read from it stayed at the first, empty one).
                val content by viewModel.mainState.collectAsStateWithLifecycle()
                // A state without data counts as zero pages and keeps the bar disabled.
                val pagesLoaded = (content.data?.pages?.size ?: 0) > 0
                val detailState by viewModel.optionsState.collectAsStateWithLifecycle()

                AppTheme {
                    // The bar is shown only while the view model offers options; its callbacks are
                    // wired either to the view model or to the fragment's own handlers below.
                    ArticleBottomBar(
                        visible = detailState != null,
                        enabled = pagesLoaded,
                        onShuffle = ::shufflePage,
                        onRemove = ::removeElements,
                        onGeneralSettings = viewModel::openGeneralSettings,
                        onFonts = viewModel::onChangeFontsClicked,
                        onBackgroundColor = viewModel::onChangeColorsClicked,
                        onCrop = ::onCropClick,
                        onReplacePhoto = ::onReplacePhotoClick,
                        onPickLayout = ::pickLayout,
                        onChangeCoverPhotos = ::changeCoverPhotos,
                        onChangeCoverTitle = ::changeCoverTitle,
                        onCoverColor = viewModel::onEditTitleClicked,
                        onClearSelection = ::clearSelectedElementsAndUpdateOptions,
                        onMove = ::moveSelectedElements,
                        onEdit = ::editElement,
                        onElementType = ::openElementTypePicker,
                    )
                }
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // While loading, the bar's host view is disabled and both progress views are shown; all
        // three revert together.
        binding.actionsCompose.isEnabled = isLoading.not()
        binding.pbLoading.setVisible(isLoading)
        binding.clfpLoading.setVisible(isLoading)
    }

    private fun getCurrentPageNumber(): Int? {
        val manager = binding.rvPages.layoutManager as LinearLayoutManager
        // Any partly visible item counts, so while two pages share the screen during a scroll the
        // lower index is returned; -1 means nothing is visible.
        val number = manager.findFirstVisibleItemPosition()
        return if (number != -1) number else null
    }

    private fun setCurrentPage(position: Int?) {
        position?.let {
            // Valid positions run from 0 to itemCount - 1; anything else returns without
            // scrolling.
            if (it < 0 || it >= adapter.itemCount) return
            binding.rvPages.smoothScrollToPosition(it)
        }
    }

    override fun isFrameSelected(selectedFrame: Page.Frame): Boolean {
        return viewModel.isFrameSelected(selectedFrame)
    }

    override fun onFrameSelected(selectedFrame: Page.Frame, page: Page): Boolean {
        // The adapter's items each hold a top and a bottom page; the frame's page is matched
        // against both to find the list position.
        val pageNumber = adapter.pages.indexOfFirst { it.top == page || it.bottom == page }
            .takeIf { it != -1 }
        // A page not in the adapter yields false; otherwise the result is the inverse of what
        // toggleFrameSelection returns.
        return pageNumber?.let { !viewModel.toggleFrameSelection(selectedFrame, it) } ?: false
    }

    override fun onBlankTapped() {
        // Tapping a blank area opens the cover title editor, which needs loaded content.
        changeCoverTitle()
    }

    override fun onPictureTapped() {
        changeCoverPhotos()
    }

    private fun showPages(pageLayoutInfo: CalendarViewModel2.UiModel) {
        // Waits for a layout pass because the scale needs the list's width; if the list is already
        // laid out, the block runs at once.
        binding.rvPages.doOnLayout { list ->
            adapter.isPortrait = pageLayoutInfo.isPortrait
            // Scales from the first item's top page and the usable width, e.g. a 1080 px list with
            // 40 px padding on each side gives 1000 px; pages[0] throws if the list is empty.
            adapter.updateScale(
                pageLayoutInfo.pages[0].top,
                list.width - list.paddingStart - list.paddingEnd
            )
            adapter.setPages(pageLayoutInfo.pages)
            // After replacing the pages, the list is put back at the position that was visible
            // before.
            getCurrentPageNumber()?.let {
                binding.rvPages.scrollToPosition(it)
            }
        }
    }

    private fun updatePageLabel(header: Either<*, Int>?) {
        // Left is the cover label and null is empty text. For Right the day is set to 1 before the
        // month, so a lenient Calendar on, say, the 31st cannot roll a short month into the next
        // one; a value of 3 sets month index 2, named March in an English locale.
        binding.tvPageTitle.text = when (header) {
            is Either.Left -> getString(R.string.book_navigation_cover)
            is Either.Right -> Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(Calendar.DAY_OF_MONTH, 1)
                // The label's month is numbered 1 to 12, Calendar's from 0
                set(Calendar.MONTH, header.value - 1)
            }.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            null -> ""
        }
    }

    private fun setPreviousButtonVisibility(visible: Boolean) {
        binding.btPrev.setVisible(visible)
    }

    private fun setNextButtonVisibility(visible: Boolean) {
        binding.btNext.setVisible(visible)
    }

    private fun onUiStateChanged(state: UiState<CalendarViewModel2.UiModel>) {
        // States whose data is null leave the pages that are already shown unchanged.
        val pageLayoutInfo = state.data ?: return
        showPages(pageLayoutInfo)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }

    private fun changeCoverPhotos() {
        // The view model supplies the pictures, the guids already chosen and the maximum cover
        // count, and the picker opens with them.
        viewModel.loadCoverPhotos { pictureItems, selectedGuids, maxCoverPictureCount ->
            coverPicturesLauncher.launch(
                ExtraPicturesPickerContract.Input(
                    pictureItems,
                    selectedGuids,
                    maxCoverPictureCount,
                )
            )
        }
    }

    private fun changeCoverTitle() {
        // Throws when the state has no data or no title yet, so this must only run once content is
        // loaded.
        viewModel.mainState.value.data?.title?.let {
            titleLauncher.launch(TextEditContract.Input(it, null))
        } ?: throw IllegalStateException("Called changeCoverTitle() before loading content")
    }

    private fun openElementTypePicker() {
        val dialog = ElementTypePickerDialog.newInstance()
        // The result comes back through the listener registered in onViewCreated, not as a return
        // value here.
        dialog.show(parentFragmentManager, dialog.tag)
    }

    private fun onElementTypePicked(type: JournalElement.ElementType) {
        when (type) {
            JournalElement.ElementType.PICTURE -> {
                // The page's remaining element count caps how many pictures may be picked; with no
                // visible page the !! throws.
                val elementsLeft = adapter.pages[getCurrentPageNumber()!!].elementsLeft
                pictureLauncher.launch(MelreBexContract.Input(MaxElementCount.Limited(elementsLeft)))
            }
            JournalElement.ElementType.STICKER -> editElementLauncher.launch(EditableElement.Sticker(null))
            JournalElement.ElementType.WEATHER -> editElementLauncher.launch(EditableElement.Weather(null))
            JournalElement.ElementType.FLIGHT -> editElementLauncher.launch(EditableElement.Flight(null))
            JournalElement.ElementType.TEXT -> editElementLauncher.launch(EditableElement.Text(null))
            JournalElement.ElementType.DATE -> editElementLauncher.launch(EditableElement.Date(null, null))
            JournalElement.ElementType.TITLE -> editElementLauncher.launch(EditableElement.Title(null, null))
            // These types are not offered for calendars, so reaching them throws.
            JournalElement.ElementType.BLANK_LEFT,
            JournalElement.ElementType.BLANK_RIGHT ->
                throw IllegalStateException("Calendar should not have Blank pages button")
            JournalElement.ElementType.GRAPHICS ->
                throw IllegalStateException("Calendar should not have Graphic Elements button")
            JournalElement.ElementType.PICTURE_DROP_IN -> {
                // Same cap as PICTURE, but the picker draws from the drop-in source.
                val elementsLeft = adapter.pages[getCurrentPageNumber()!!].elementsLeft
                pictureLauncher.launch(
                    MelreBexContract.Input(
                        MaxElementCount.Limited(elementsLeft),
                        elementSource = SourceType.INDEX_DROP,
                    )
                )
            }
            JournalElement.ElementType.MAP ->
                throw NotImplementedError("Map is only supported for Book article for now.")
        }
    }

    private fun pickLayout() {
        // The same page number is captured for loading layouts and for applying the picked one,
        // even if the list scrolls while the sheet is open.
        getCurrentPageNumber()?.let { currentPageNumber ->
            val sheet = LayoutPickerSheet.newInstance(
                CalendarLayoutSource(viewModel.print, viewModel.getOrderArticleId(), currentPageNumber)
            ) { id -> viewModel.updateLayout(id, currentPageNumber) }
            sheet.show(parentFragmentManager, sheet.tag)
            return
        }
        // Without a visible page no sheet is shown and only a warning is logged.
        Logger.logWarningTagged("CalendarDetailsFragment", "pickLayout called without a currentPageNumber")
    }

    private fun proceedAddingElements(elements: List<Element>) {
        getCurrentPageNumber()?.let { pageNumber ->
            clearSelectedElementsAndUpdateOptions()
            adapter.notifyItemChanged(pageNumber)

            // A lone element that already has an id updates that element; any other list,
            // including a single new element, is added to the current page.
            if (elements.size == 1 && elements[0].id != null) {
                viewModel.updateElement(
                    element = elements[0],
                    elementId = elements[0].id!!,
                )
            } else {
                viewModel.addElements(pageNumber, elements)
            }
            return
        }
        Logger.logWarningTagged("CalendarDetailsFragment", "proceedAddingElement called without a currentPageNumber")
    }

    private fun removeElements() {
        // The selection is cleared only after the view model has finished removing, through its
        // callback.
        viewModel.removeElements { clearSelectedElementsAndUpdateOptions() }
    }

    private fun shufflePage() {
        getCurrentPageNumber()?.let {
            viewModel.shufflePage(it)
        }
    }

    private fun onReplacePhotoClick() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "calendar_detail_replace_picture")
        pictureSourceLauncher.launch(Unit)
    }

    private fun onCropClick() {
        // Edits the selected picture from its original when a crop was cached for its guid,
        // presetting that crop and rotation; otherwise the picture itself opens with no preset.
        // The element's date and location are copied into the picture's metadata first.
        viewModel.editPhoto { element, guid ->
            val cropInfo = cropCache.values[guid] as OriginalInfo?
            // A cropped picture is edited from its original
            val picture = imageElementsHelper.findKnownPicture(cropInfo?.originalGuid ?: guid)
            picture.metadata.date = element.createDate.toDate().time
            picture.metadata.lat = element.lat
            picture.metadata.lng = element.lng
            imageEditLauncher.launch(
                ImageEditContract.Input(picture, cropInfo?.cropAreaOverOriginal, cropInfo?.rotationOverOriginal, null)
            )
        }
    }

    private fun clearSelectedElementsAndUpdateOptions() {
        // After the view model clears the selection, every page is rebound so no page keeps
        // showing a stale selection.
        viewModel.clearSelection { adapter.notifyDataSetChanged() }
    }

    private fun moveSelectedElements() {
        getCurrentPageNumber()?.let {
            // Moves the selection onto the currently visible page and clears it afterwards.
            viewModel.moveSelectedElements(it) { clearSelectedElementsAndUpdateOptions() }
        }
    }

    private fun editElement() {
        // Reuses editPhoto only to get the selected element; images and types without an editor do
        // nothing, while the rest open the element editor prefilled with the element.
        viewModel.editPhoto { element, _ ->
            when (element) {
                is Element.ImageElement -> Unit
                is Element.TextElement -> editElementLauncher.launch(EditableElement.Text(element))
                is Element.FlightElement -> editElementLauncher.launch(EditableElement.Flight(element))
                is Element.WeatherElement -> editElementLauncher.launch(EditableElement.Weather(element))
                is Element.StickerElement -> editElementLauncher.launch(EditableElement.Sticker(element))
                is Element.TitleElement -> editElementLauncher.launch(EditableElement.Title(element, null))
                is Element.DateElement -> editElementLauncher.launch(EditableElement.Date(element, null))
                is Element.UnknownElement,
                is Element.MapElement,
                is Element.MonthElement,
                is Element.YearInReviewElement,
                is Element.ForegroundGraphicElement -> Unit
            }
        }
    }

    private fun onAddOrUpdateElementClicked(element: Element?) {
        if (element == null) return
        // The analytics label depends on the type and on whether the element already has an id
        // (update) or not (add); types without an editor throw.
        val buttonName = when (element) {
            is Element.TextElement ->
                if (element.id == null) CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_TEXT else CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_TEXT
            is Element.FlightElement ->
                if (element.id == null) CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_FLIGHT else CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_FLIGHT
            is Element.WeatherElement ->
                if (element.id == null) CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_WEATHER else CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_WEATHER
            is Element.StickerElement ->
                if (element.id == null) CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_STICKER else CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_STICKER
            is Element.DateElement ->
                if (element.id == null) "book_detail_add_date" else "book_detail_update_date"
            is Element.TitleElement ->
                if (element.id == null) "book_detail_add_title" else "book_detail_update_title"

            is Element.ImageElement,
            is Element.UnknownElement,
            is Element.MapElement,
            is Element.ForegroundGraphicElement,
            is Element.MonthElement,
            is Element.YearInReviewElement ->
                throw IllegalStateException("Can't add an element of type: $element")
        }
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, buttonName)
        // Sent as a one-element list, so an element with an id takes the update path of
        // proceedAddingElements.
        proceedAddingElements(listOf(element))
    }

    private fun onFabClick() {
        viewModel.onAddPhotosClicked()
    }

    /**
     * Loads calendar layouts for one article and one page for the layout picker sheet; loadMore
     * asks the service for further layouts for the same pair.
     */
    class CalendarLayoutSource(
        private val iPrintAPI: PrintService,
        private val articleId: Int,
        private val pageNumber: Int,
    ) : LayoutPickerLoader {

        override suspend fun loadMore() = iPrintAPI.getMoreCalendarLayouts(articleId, pageNumber)

        override suspend fun loadLayouts() = iPrintAPI.getCalendarLayouts(articleId, pageNumber)
    }

    companion object {
        fun newInstance() = CalendarDetailsFragment()
    }
}
