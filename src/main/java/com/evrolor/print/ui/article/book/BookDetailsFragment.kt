/*
 * Shows a book's pages in a horizontally snapping list and connects the screen's controls to the
 * activity-scoped BookViewModel. Data flows one way. LiveData from the view model (pages, actions,
 * loading and one-shot events) drives the pages adapter, the hidden-elements grid, the map-style
 * list, the hint text and automatic scrolling to the focused page. User actions come from the
 * Compose top and bottom bars, the arrows and the bottom sheets. Each one records analytics and
 * either calls the view model or launches an activity contract whose result is passed back to the
 * view model. A multi-frame drag runs from onFrameDragEnd, which creates floating cards, through
 * the container's drag listener, which moves them and scrolls at the screen edges, to
 * ACTION_DRAG_ENDED, which animates the cards away. The binding, replacePictureLauncher, the
 * scroller and the portrait orientation lock are only valid between onCreateView and
 * onDestroyView.
 */
package com.evrolor.print.ui.article.book

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.ExcludedElementsAdapter
import adapters.MapStyleAdapter
import addelement.AddElementOption
import app.print.book.BookPreviewTopBar
import app.print.book.HiltBookPreviewFragmentBase
import com.evrolor.common.CommonConst
import com.evrolor.print.beans.ProductGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.route.MaxElementCount
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.ui.TextEditContract
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.Picture
import com.evrolor.image.ui.ImageEditContract
import com.evrolor.map.ui.article_map.ArticleMapActivity
import com.evrolor.print.adapters.BookDetailsAdapter
import com.evrolor.print.adapters.BasePreviewAdapter
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.PageModel
import com.evrolor.print.network.responses.SmartTitle
import com.evrolor.print.customs.BookDetailPageView
import com.evrolor.print.customs.FrameView
import com.evrolor.print.customs.PageFrameSelector
import com.evrolor.print.ui.article.ExtraPicturesPickerContract
import com.evrolor.print.ui.article.elements.ArticleElementsActivity
import com.evrolor.print.ui.article.elements.ArticleElementsActivity.EditableElement
import common.R as CommonR
import crop.CropCache
import crop.CropData
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.BookPreviewDetailsBinding
import databinding.BorderDecisionBinding
import app.dragframe.DragAttachedFrame
import editor.EditorEvent
import extensions.doOnLayoutWithLifecycle
import ui.extensions.fadeOut
import extensions.isUserScrolling
import ui.extensions.removeFromParent
import ui.extensions.snapToPosition
import app.quanorio.ui.QuanoRioBottomSheetFragment
import app.remoteimage.ImageElementsHelper
import app.image.glide.ImageUtil
import app.inscription.InscriptionFragment
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.layoutpicker.LayoutPickerSheet
import app.layoutpicker.LayoutPickerLoader
import app.print.api.PrintService
import overview.BookPagesOverviewFragment
import pageeditor.PageEditorFragment
import aldavel.EntryPoint
import app.model.Side
import app.melrebex.MelreBexContract
import pickers.SinglePictureContract
import printui.R
import app.print.utils.OrderBookNavigator
import app.share.SnackbarHelper
import print.model.BorderStyleType
import app.share2.PluralFormatter
import app.theme2.AppTheme
import util.DialogHelper
import app.ui.RecyclerViewScroller
import app.ui.GeometryUtils
import app.ui.Logger
import app.ui.VibratorHelper
import app.ui.dpToPx
import app.print.customs.PageActionDialog
import app.print.customs.ItemSpacingDecoration

/**
 * The fragment implements both PageFrameSelector.FrameSelectionListener and
 * BookDetailPageView.OnDraggedListener, which is why createPagesAdapter passes this to the adapter
 * twice.
 */
@AndroidEntryPoint
class BookDetailsFragment : HiltBookPreviewFragmentBase(), PageFrameSelector.FrameSelectionListener,
    BookDetailPageView.OnDraggedListener {

    @Inject
    lateinit var imageElementsHelper: ImageElementsHelper

    /**
     * Crop state keyed by picture guid. onImageEdited moves an entry from the old guid to the new
     * one after a replacement, and editSelectedPhoto reads it to reopen the editor on the original
     * picture.
     */
    @Inject
    lateinit var cropCache: CropCache

    @Inject
    lateinit var vibrator: VibratorHelper

    @Inject
    lateinit var imageUtil: ImageUtil

    /**
     * One lazily created instance, so the same helper can be detached when a drag starts and
     * attached again when it ends. scrollToFocusIfNeeded also snaps with it.
     */
    private val snapHelper by lazy { PagerSnapHelper() }
    /**
     * Backing field for selectionHelper. onDestroyView sets it to null so that the next view
     * builds a scroller bound to its own rvPages instead of a destroyed one.
     */
    private var selectionHelperInstance: RecyclerViewScroller? = null
    /**
     * Created on first use, which must be after the binding exists, and it starts disabled. It is
     * only enabled while a system drag is running or while the pointer is inside an edge zone in
     * onDragMove.
     */
    private val selectionHelper: RecyclerViewScroller
        get() = selectionHelperInstance ?: run {
            RecyclerViewScroller(requireBinding.rvPages).also {
                it.setEnabled(false)
                selectionHelperInstance = it
            }
        }
    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for
     * BookViewModel gets this same instance, and its state outlives this fragment's view.
     */
    private val viewModel: BookViewModel by activityViewModels()
    /**
     * Lazy on the fragment, not on the view, so the same adapter and its scale are reused if the
     * view is created again.
     */
    private val pagesAdapter by lazy { createPagesAdapter() }
    /**
     * Tapping a thumbnail in the hidden-elements sheet asks the view model to restore that
     * excluded element.
     */
    private val thumbnailAdapter by lazy {
        ExcludedElementsAdapter(imageUtil) { element -> viewModel.restoreElement(element) }
    }
    private val listAdapter by lazy {
        MapStyleAdapter(imageUtil) { mapStyle -> viewModel.selectMapStyle(mapStyle) }
    }

    private var saveJob: Job? = null
    /**
     * The last page reported by trackPageView, so scrolling within one page records the screen
     * only once.
     */
    private var currentPage: PageModel? = null

    /**
     * Launchers are registered while the fragment is constructed. A null result from any of them
     * means the picker or editor was closed without a choice, and it is ignored.
     */
    private val coverPicturesLauncher =
        registerForActivityResult(
            ExtraPicturesPickerContract(ExtraPicturesPickerContract.ArticleElementType.BOOK_COVER)
        ) { pictures ->
            if (pictures != null) {
                viewModel.setCoverPictures(pictures)
            }
        }

    private val specialPagePicturesLauncher =
        registerForActivityResult(
            ExtraPicturesPickerContract(ExtraPicturesPickerContract.ArticleElementType.SPECIAL_PAGE)
        ) { pictures ->
            if (pictures != null) {
                viewModel.setSpecialPagePictures(pictures)
            }
        }

    private val titleEditLauncher =
        registerForActivityResult(
            TextEditContract(
                TextEditActivity.EditType.TYPE_TITLE_BOOK_COVER
            )
        ) { title -> onTitleEdited(title) }

    /**
     * Chosen pictures are not added straight away; the user is first asked where to place them.
     */
    private val photoPickerLauncher =
        registerForActivityResult(MelreBexContract()) { pictures ->
            if (pictures != null) {
                askPicturesPlacement(pictures)
            }
        }

    /**
     * Covers both adding a new map (launched with null) and editing an existing one (launched with
     * MapElementData); handleMapEdit tells the two cases apart.
     */
    private val mapLauncher =
        registerForActivityResult(ArticleMapActivity.MapSelectionContract()) { result ->
            handleMapEdit(result)
        }

    private val elementEditLauncher =
        registerForActivityResult(ArticleElementsActivity.ElementContract()) { element ->
            onElementEdited(element)
        }

    private val imageEditLauncher =
        registerForActivityResult(ImageEditContract(ProductGroup.KEY_BOOK)) { result ->
            onImageEdited(result)
        }

    /**
     * Registered in onViewCreated and set to null in onDestroyView. onEditPhoto launches it with a
     * safe call, so a tap while it is null does nothing.
     */
    private var replacePictureLauncher: ActivityResultLauncher<Unit>? = null
    /**
     * Saved in onCreateView before portrait is forced, and restored in onDestroyView. The non-null
     * assertion there depends on that order.
     */
    private var originalOrientation: Int? = null

    /**
     * Latest pointer position from the drag. The card animations read these on every frame, so
     * cards follow the pointer even while an animation is running.
     */
    private var dragX = 0f
    private var dragY = 0f
    /**
     * One animator shared by the gather animation (animateCards) and the remove animation
     * (finishDragAnimation). Each end listener sets it back to null, and the null check decides
     * whether a new animation may start.
     */
    private var animator: ValueAnimator? = null
    /**
     * The frame whose drag started, returned through getDraggedFrame until ACTION_DRAG_ENDED
     * clears it.
     */
    private var focusedFrame: Page.Frame? = null
    /**
     * Floating cards for the other selected frames during a multi-frame drag, each with its own
     * offset and tilt.
     */
    private val animatingFrames = mutableListOf<DragAttachedFrame>()

    private var binding: BookPreviewDetailsBinding? = null
    private val requireBinding: BookPreviewDetailsBinding
        get() = binding!!
    /**
     * Assigned in onViewCreated. The back callback registered in onCreate reads both, so it relies
     * on a view having been created first.
     */
    private lateinit var excludedElementsBottomSheetBehaviour: BottomSheetBehavior<*>
    private lateinit var mapStyleBottomSheetBehaviour: BottomSheetBehavior<*>

    override val screenName = CommonConst.ANALYTICS_VALUE_SCREEN_BOOK_PREVIEW_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to the fragment's lifecycle. It closes the first sheet that is not hidden, checking
        // the excluded-elements sheet before the map-style sheet, and a later press goes on to
        // leave the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val behaviour =
                listOf(excludedElementsBottomSheetBehaviour, mapStyleBottomSheetBehaviour).firstOrNull {
                    it.state != BottomSheetBehavior.STATE_HIDDEN
                }
            if (behaviour != null) {
                behaviour.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                // The callback disables itself before forwarding the press. Otherwise the
                // activity's onBackPressed would dispatch to this same callback again and never
                // reach the default handling.
                isEnabled = false
                viewModel.onBackPressed()
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The requested orientation is forced to portrait while this view exists; onDestroyView
        // puts the saved value back.
        originalOrientation = requireActivity().requestedOrientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = BookPreviewDetailsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        "onViewCreated savedInstanceState null=${savedInstanceState == null}"
        super.onViewCreated(view, savedInstanceState)
        // Each result goes to onPicturePicked, which replaces the selected photo without touching
        // the crop cache.
        replacePictureLauncher = registerForActivityResult(SinglePictureContract()) {
            onPicturePicked(it)
        }

        // The top bar recomposes from two sources: topBarState and pagesState. The primary and
        // secondary actions stay disabled until pagesState carries data.
        requireBinding.toolbar.setContent {
            val topBarState by viewModel.topBarState.collectAsStateWithLifecycle()
            // remember keeps the LiveData-to-Flow conversion across recompositions, and the
            // current LiveData value is the starting state, so the first frame does not show empty
            // data.
            val pagesState by remember { viewModel.pagesState.asFlow() }.collectAsStateWithLifecycle(viewModel.pagesState.value)
            BookPreviewTopBar(
                topBarState.title,
                pagesState?.data?.primaryActionEnabled ?: false,
                pagesState?.data?.secondaryActionEnabled ?: false,
                topBarState.isLoading,
                R.drawable.icon_check_v2,
                { viewModel.onPrimaryAction() },
                { viewModel.onSecondaryAction() },
                { requireActivity().onBackPressedDispatcher.onBackPressed() },
            )
        }

        // The composition is disposed with the view tree's lifecycle, which matches the binding
        // being released in onDestroyView.
        requireBinding.actionsCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        requireBinding.actionsCompose.setContent {
            AppTheme {
                // Every action of the bottom bar calls a method of this fragment.
                // onShowHiddenElements is bound to onHideSheetsDone, which opens the
                // hidden-elements sheet.
                BookDetailsBottomBar(
                    viewModel = viewModel,
                    onEditElement = ::editSelectedElement,
                    onEditPhoto = ::editSelectedPhoto,
                    onReplacePhoto = ::onEditPhoto,
                    onEditMap = ::onEditMap,
                    onEditTitle = ::editTitle,
                    onDelete = ::onDeleteSelected,
                    onMove = ::onMoveClicked,
                    onAddFullScreen = ::onAddFullScreen,
                    onRemoveFullScreen = ::removeFullScreenElement,
                    onPickLayout = ::onPickLayout,
                    onQualityWarning = ::showQualityWarning,
                    onShuffle = ::shuffleCover,
                    onPickPictures = ::pickPagePictures,
                    onAddElement = ::showAddElementsSheet,
                    onShowHiddenElements = ::onHideSheetsDone,
                    onShowMapStyles = ::showMapStylePicker,
                    onShowColorAndStyle = ::showColorAndStyle,
                    onShowBookStyle = ::showBookStyleSheet,
                    onShowFonts = ::showFontSelection,
                    onShowBookOptions = ::showBookOptions,
                    onOpenPageEditor = ::openPageEditor,
                    onOpenPageSettings = ::openPageSettings,
                    onOpenPagesOverview = ::openBookPagesOverview,
                    onHideDate = ::hideDateContent,
                    onHideMap = ::hideMapContent,
                    onHideStats = ::hideStatsContent,
                    onHideOverviewStats = ::hideOverviewStatsContent,
                    onHideProfilePictures = ::hideProfilePicturesContent,
                    onHideStamp = ::hideStampContent,
                    onShowOverviewStats = ::showOverviewStats,
                    onShowProfilePictures = ::showProfilePictures,
                )
            }
        }

        // The add-elements sheet opened by showAddElementsSheet reports the chosen type here, not
        // through a direct callback.
        AddElementsBottomSheet.setResultListener(this) { type -> onAddElementTypeSelected(type) }

        // Hides the page arrows again when they were not used for a while
        var arrowsHintJob: Job? = null
        // Each call cancels the pending timer and starts a new 15 s one, so every tap on an arrow
        // postpones the fade. The job runs in the view lifecycle's scope and is cancelled with the
        // view.
        fun scheduleArrowsHint() {
            arrowsHintJob?.cancel()
            arrowsHintJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(15000L)
                if (!isActive) return@launch
                requireBinding.btPrev.fadeOut(manageVisibility = true)
                requireBinding.btNext.fadeOut(manageVisibility = true)
            }
        }

        requireBinding.btPrev.setOnClickListener {
            scheduleArrowsHint()
            onPreviousPageClick()
        }
        requireBinding.btNext.setOnClickListener {
            scheduleArrowsHint()
            onNextPageClick()
        }
        scheduleArrowsHint()

        // Change animations are turned off so that notifyPageChanged rebinds a page in place
        // without a cross-fade. The cast assumes the list keeps a SimpleItemAnimator.
        val itemAnimator = requireBinding.rvPages.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requireBinding.rvPages.addItemDecoration(pagesAdapter.decorator)
        // Keeps up to three off-screen page views bound, so switching between neighbouring pages
        // does not rebind them each time.
        requireBinding.rvPages.setItemViewCacheSize(3)

        // A horizontal linear layout combined with the PagerSnapHelper gives one page per swipe.
        // Nested scrolling is turned off so the list does not take part in a parent's scrolling.
        val manager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireBinding.rvPages.layoutManager = manager
        requireBinding.rvPages.adapter = pagesAdapter
        snapHelper.attachToRecyclerView(requireBinding.rvPages)
        ViewCompat.setNestedScrollingEnabled(requireBinding.rvPages, false)
        requireBinding.rvPages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs its check only once scrolling is idle. It records analytics when the first
            // visible item is the last adapter item. A null position (nothing visible) never
            // equals itemCount - 1, so nothing is recorded then.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.logInfoTagged("BookDetailsFragment", "onScrollStateChanged newState = $newState")
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = getAdapterPosition(recyclerView)
                Logger.logInfoTagged("BookDetailsFragment", "onScrollStateChanged IDLE position = $position")
                if (position == pagesAdapter.itemCount - 1) {
                    Logger.logInfoTagged("BookDetailsFragment", "User visited last page")
                    viewModel.analytics.setLastPageSeenTime()
                }
            }

            // Runs for every scroll step, so the focused page follows the first visible item even
            // in the middle of a swipe. Swiping from position 3 to 4 keeps reporting 3 until page
            // 3 has fully left the screen.
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                onScrollSettled()
            }
        })

        // Jumps without animation once the list is first laid out. Here focusPageIndex is used
        // directly as an adapter position; after each pagesState update scrollToFocusIfNeeded
        // snaps again through indexOfPage.
        scrollToFocusedPage()

        excludedElementsBottomSheetBehaviour =
            BottomSheetBehavior.from(requireBinding.bottomSheetExcludedElements)
        mapStyleBottomSheetBehaviour = BottomSheetBehavior.from(requireBinding.bottomSheetMapStyle)

        // Both sheets start hidden. Only showMapStylePicker and onHideSheetsDone open them.
        listOf(excludedElementsBottomSheetBehaviour, mapStyleBottomSheetBehaviour).forEach {
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Must run after the behaviours are assigned above, because it sets the peek height of the
        // excluded-elements sheet.
        setupPagesGrid()
        setupListAdapter()

        // Updates without content are skipped. The work waits for a layout so that rvPages has a
        // real width and height for the fit scale passed to the adapter with the new pages.
        viewModel.pagesState.observe(viewLifecycleOwner) { state ->
            val content = state.data?.content ?: return@observe
            requireBinding.rvPages.doOnLayout {
                val scale = OrderBookNavigator.calcFitScale(
                    content.pageSize.width,
                    content.pageSize.height,
                    requireBinding.rvPages.width.toFloat(),
                    requireBinding.rvPages.height.toFloat(),
                    1.2
                )
                pagesAdapter.updatePages(content.pages, content.pageSize, scale)
                thumbnailAdapter.setElements(content.excludedElements)
                requireBinding.tvTitleHiddenElements.text = PluralFormatter.formatResourcePluralFull(
                    requireContext(),
                    R.string.book_detail_hidden_element,
                    R.string.book_detail_hidden_elements,
                    content.excludedElements.size
                )
                // An empty hidden-elements list closes its sheet, so an empty drawer is not left
                // open.
                if (content.excludedElements.isEmpty()) {
                    excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
                }
                // This waits for the layout caused by updatePages, so adapter positions match the
                // new pages before focusing.
                requireBinding.rvPages.doOnLayoutWithLifecycle(lifecycle) {
                    scrollToFocusIfNeeded()
                }
            }
        }
        // Each event is consumed once and only a non-null result is acted on, so observing again
        // after the view is recreated does not rebind the page a second time.
        viewModel.pageChangedEvent.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { pageIndex ->
                pagesAdapter.notifyPageChanged(pageIndex)
            }
        }
        viewModel.actionsState.observe(viewLifecycleOwner) { actionsState ->
            bindControls(actionsState)
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            requireBinding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // System drag events from the frame drag arrive on the container; onDragEvent returns
        // whether each one was handled.
        requireBinding.container.setOnDragListener { _, event ->
            onDragEvent(event)
        }
        // A vibration runs only when consume() returns a value, once per event.
        viewModel.vibrateEvent.observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                vibrator.vibrateWaveform()
            }
        }
    }

    /**
     * Order matters. The scroll listeners and the animator, whose listeners move views, are
     * stopped while the binding still exists. The orientation is restored, and the scroller bound
     * to the old RecyclerView is dropped, before the binding and launcher are released.
     */
    override fun onDestroyView() {
        requireBinding.rvPages.clearOnScrollListeners()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        requireActivity().requestedOrientation = originalOrientation!!
        originalOrientation = null
        selectionHelperInstance = null
        binding = null
        replacePictureLauncher = null
        super.onDestroyView()
    }

    /** The pages list's inscription page opens the inscription screen; its other calls are the preview's. */
    private val inscriptionListener = object : BasePreviewAdapter.PreviewActionListener {
        override fun onCoverTapped() = editTitle()
        override fun onPageSelected(position: Int) = Unit
        override fun onAddInscriptionRequested() = openPageEditor()
        override fun onClose() = requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Reads the activity's window, so it must first be called while attached; the lazy property
     * delegate takes care of this in onViewCreated. The spacing decoration uses 8 dp.
     */
    private fun createPagesAdapter(): BookDetailsAdapter {
        val window = requireActivity().window
        val decoration = ItemSpacingDecoration(requireActivity().dpToPx(8))
        return BookDetailsAdapter(
            window,
            decoration,
            inscriptionListener,
            ::showEmptyPagesWarning,
            ::pickCoverPictures,
            ::editTitle,
            this,
            this
        )
    }

    /**
     * A pointer within 20% of the screen width from either edge scrolls the pages. On a 1080 px
     * screen the zones are below 216 and above 864. A synthetic MOVE event passes the position to
     * the RecyclerViewScroller.
     */
    override fun onDragMove(x: Float, y: Float) {
        val width = requireActivity().resources.displayMetrics.widthPixels.toFloat()
        val scrollRange = width * 0.2f
        if (x < scrollRange || x > width - scrollRange) {
            // The synthetic MOVE event carries the pointer position into the RecyclerViewScroller.
            // The scroller is enabled first so that it acts on the event.
            selectionHelper.setEnabled(true)
            val moveEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE,
                x, y, 0
            )
            selectionHelper.onTouch(requireBinding.rvPages, moveEvent)
        } else {
            selectionHelper.setEnabled(false)
        }
        // The pointer position is stored after scrolling is handled. animateCards(false) then
        // places the cards right away, unless the gather animation is running and reading dragX
        // and dragY itself.
        dragX = x
        dragY = y
        animateCards(false)
    }

    /**
     * Passed straight to the view model; this fragment keeps no drag state of its own to reset
     * here.
     */
    override fun onDragReset() {
        viewModel.resetDrag()
    }

    /**
     * Stores the frame whose drag began; getDraggedFrame hands it back to the page view until the
     * drag ends.
     */
    override fun onFrameDragStart(frame: Page.Frame) {
        focusedFrame = frame
    }

    override fun getDraggedFrame(): Page.Frame? = focusedFrame

    /**
     * Matches by Page.Frame equality alone, ignoring the page the frame was selected on.
     */
    override fun isFrameSelected(selectedFrame: Page.Frame): Boolean {
        return viewModel.selectedFrames.map { it.frame }.contains(selectedFrame)
    }

    /**
     * The page is cast to PageModel, the type the view model's selection works with. The returned
     * Boolean from toggleFrame goes back to the caller.
     */
    override fun onFrameSelected(selectedFrame: Page.Frame, page: Page): Boolean {
        return viewModel.toggleFrame(selectedFrame, page as PageModel)
    }

    override fun onFrameDropped(elementId: Int, x: Float, y: Float) {
        viewModel.placeElementRelative(elementId, x, y)
    }

    override fun swapElements(from: Int, to: Int) {
        viewModel.swapImages(Pair(from, to))
    }

    /**
     * Moves the dragged element together with any frames already marked as moving. Each moving
     * frame must have an element id. distinct drops a repeated id: moving ids [4, 7] with dragged
     * id 7 become [4, 7, 7] and then [4, 7].
     */
    override fun navigateToPage(elementId: Int, pageIndex: Int, asNewPage: Boolean) {
        val elementIds = (viewModel.movingFrames ?: emptyList())
            .map { it.frame.elementId!! }
            .toMutableList()
        elementIds.add(elementId)
        viewModel.addElementsAt(elementIds.distinct(), pageIndex, asNewPage)
    }

    /**
     * Zero when the view model holds no moving frames.
     */
    override fun getSelectedCount(): Int = viewModel.movingFrames?.size ?: 0

    /**
     * Despite its name, this starts the multi-frame drag. Every other selected frame gets a
     * floating card in container, placed where that frame shows on screen, and the cards are
     * then gathered around the pointer.
     */
    override fun onFrameDragEnd(
        page: Page,
        draggedFrame: Page.Frame,
        x: Float,
        y: Float,
    ) {
        trackingHelper.trackEventWithLabel("trigger", "BookPreview_ImageDragStarted")
        viewModel.startDrag()
        // The selection is copied so that removing the dragged frame does not change the view
        // model's own list.
        val otherFrames = ArrayList(viewModel.selectedFrames)
        val bookPage = page as PageModel
        // Removal needs SelectedFrame to compare by value with the same frame and page that the
        // view model stored. Otherwise the dragged frame would also get a card.
        otherFrames.remove(BookViewModel.SelectedFrame(draggedFrame, bookPage))
        // Position and size of the dragged frame at the adapter's current page scale. The card
        // offsets below are measured from its center.
        val draggedPosition = FrameView.FramePosition(draggedFrame, pagesAdapter.scale)
        val screenWidth = requireContext().resources.displayMetrics.widthPixels.toFloat()
        for (selectedFrame in otherFrames) {
            val adapterPosition = pagesAdapter.indexOfPage(selectedFrame.page.index)
            val layoutManager = requireBinding.rvPages.layoutManager as LinearLayoutManager
            // findViewByPosition returns null for a page that is not currently laid out, such as
            // one several pages away.
            val pageView = layoutManager.findViewByPosition(adapterPosition)
            val frameView = FrameView(requireContext(), selectedFrame.frame, pagesAdapter.scale, false)
            frameView.setupForDrag()
            if (pageView != null) {
                // Sum up the offsets of all parents up to the pages list
                var parentView = (pageView as ViewGroup).getChildAt(0) as ViewGroup
                var frameY = frameView.framePosition.top + parentView.y
                var frameX = frameView.framePosition.left
                var parentX = parentView.x
                while (true) {
                    frameX += parentX
                    if (parentView is RecyclerView) {
                        break
                    }
                    parentView = parentView.parent as ViewGroup
                    frameY += parentView.y
                    parentX = parentView.x
                }
                frameView.y = frameY
                frameView.x = frameX
            } else if (bookPage.index > selectedFrame.page.index) {
                frameView.x = -2 * screenWidth + frameView.x
            } else {
                // A selected frame on the dragged frame's own page must have a visible page view,
                // so this branch only allows later pages.
                check(bookPage.index < selectedFrame.page.index) { "Vh shouldn't be null for same page" }
                frameView.x = 2 * screenWidth - frameView.x
            }
            // Horizontal distance between the two pages in screen widths, negative for earlier
            // pages. With the dragged page at index 5 and the selected page at index 3 on a 1080
            // px screen, the offset is -2 * 1080 = -2160. Equal indices give 0.
            val pageOffset = when {
                bookPage.index > selectedFrame.page.index ->
                    -(bookPage.index - selectedFrame.page.index) * screenWidth
                bookPage.index >= selectedFrame.page.index -> 0f
                else -> (selectedFrame.page.index - bookPage.index) * screenWidth
            }
            // The other frame's center, shifted by the page distance, is clipped against the
            // dragged frame's box. The resulting point decides where around the dragged frame this
            // card settles.
            val projectedPoint = GeometryUtils.clipToBox(
                draggedPosition.width,
                draggedPosition.height,
                draggedPosition.centerX,
                draggedPosition.centerY,
                frameView.framePosition.centerX + pageOffset,
                frameView.framePosition.centerY
            )
            // The card's x becomes dragX + xOffset, so its center sits at the pointer plus
            // (projected.x - draggedCenterX). With width 200 and a projected offset of 60, xOffset
            // = -100 + 60 = -40; at pointer 500 the card's left edge is at 460 and its center at
            // 560.
            val xOffset = -frameView.framePosition.width / 2 + (projectedPoint.x - draggedPosition.centerX)
            val yOffset = -frameView.framePosition.height / 2 + (projectedPoint.y - draggedPosition.centerY)
            val frameCenter = PointF(
                frameView.framePosition.centerX + pageOffset,
                frameView.framePosition.centerY
            )
            // The angle is shifted by 90 degrees and then brought into 0 to 360 by adding 360 when
            // it is negative.
            var angle = GeometryUtils.angleBetween(frameCenter, draggedPosition.center).toFloat() - 90
            if (angle < 0f) {
                angle += 360
            }
            // Tilt the card towards the nearest axis of the dragged frame
            val rotation = when {
                angle > 0f && angle <= 45f -> angle
                angle > 45f && angle < 90f || angle > 90f && angle <= 135f -> 90 - angle
                angle > 135f && angle < 180f || angle > 180f && angle <= 225f -> angle - 180
                angle > 225f && angle < 270f || angle > 270f && angle <= 315f -> 270 - angle
                angle > 315f && angle < 360f -> angle - 360
                else -> 0f
            }
            // Cards are added to the container so they can move freely above the pages list. The
            // offsets and tilt are kept for the animations.
            requireBinding.container.addView(frameView)
            animatingFrames.add(DragAttachedFrame(frameView, xOffset, yOffset, rotation))
        }
        dragX = x
        dragY = y
        // Stores the pointer before starting the gather animation, which moves each card toward
        // the pointer plus its offset.
        animateCards(true)
    }

    private fun onPicturePicked(picture: Picture?) {
        if (picture == null) return
        // Passing null means the crop cache is not updated for the replaced picture.
        viewModel.replacePhoto(picture, null)
    }

    /**
     * The title goes to the cover or to a special page, depending on the selected page. On any
     * other page the edited title is dropped.
     */
    private fun onTitleEdited(title: String?) {
        if (title == null) return
        val page = viewModel.selectedPage
        if (page.isCover()) {
            viewModel.setCoverTitle(title)
        } else if (page.isYearInReviewLeft || page.isSpecialMonth) {
            viewModel.setSpecialPageTitle(title)
        }
    }

    /**
     * The callback receives the old and new guids after the replacement. The crop entry is moved
     * to the new guid, and it keeps originalGuid so the next edit can start from the untouched
     * original.
     */
    private fun onImageEdited(result: ImageEditContract.Output?) {
        if (result == null) return
        val crop = CropData(result.originalGuid, result.editedArea, result.editedRotation)
        viewModel.replacePhoto(result.tempPictureItem) { oldGuid, newGuid ->
            cropCache.crops.remove(oldGuid)
            cropCache.crops[newGuid] = crop
        }
    }

    /**
     * Returns the first item that is even partly visible, and null when the layout manager is not
     * linear or no item is visible.
     */
    private fun getAdapterPosition(recyclerView: RecyclerView): Int? {
        val position =
            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
        return when (position) {
            RecyclerView.NO_POSITION -> null
            else -> position
        }
    }

    private fun getCurrentPosition(): Int? = getAdapterPosition(requireBinding.rvPages)

    /**
     * Runs once after the next layout and does nothing while the view model has no focused page.
     */
    private fun scrollToFocusedPage() {
        requireBinding.rvPages.doOnLayout {
            viewModel.focusPageIndex?.let { focusPageIndex ->
                requireBinding.rvPages.scrollToPosition(focusPageIndex)
            }
        }
    }

    /**
     * This never scrolls while the user is scrolling. Page indices and adapter positions differ,
     * so both focus values go through indexOfPage, and NO_POSITION discards the scroll.
     */
    private fun scrollToFocusIfNeeded() {
        if (requireBinding.rvPages.isUserScrolling()) {
            Logger.logDebugTagged("BookDetailsFragment", "As user is scrolling, preventing any automatic scrolling")
            return
        }
        val currentAdapterPosition = getCurrentPosition()
        // getPageAt accepts a null position. A null page index always differs from a set focus
        // index, so a scroll is attempted in that case.
        val currentPageIndex = pagesAdapter.getPageAt(currentAdapterPosition)?.index
        val focusPageIndex = viewModel.focusPageIndex
        Logger.logDebugTagged(
            "BookDetailsFragment",
            "Determining need for scroll: currentAdapterPosition=$currentAdapterPosition, currentPageIndex=$currentPageIndex, focusPageIndex=$focusPageIndex"
        )
        // The same values are stored as a custom key for crash reports, so a crash shows the last
        // scroll state.
        loggingHelper.setCustomKeyString(
            "book details page scroll state",
            "currentAdapterPosition=$currentAdapterPosition, currentPageIndex=$currentPageIndex, focusPageIndex=$focusPageIndex, pagesCount=${pagesAdapter.itemCount}"
        )
        if (focusPageIndex != null && currentPageIndex != focusPageIndex) {
            Logger.logDebugTagged("BookDetailsFragment", "- Needs to scroll to: focusPageIndex=$focusPageIndex")
            val adapterPosition = pagesAdapter.indexOfPage(focusPageIndex)
                .takeIf { it != RecyclerView.NO_POSITION }
            if (adapterPosition != null) {
                Logger.logDebugTagged(
                    "BookDetailsFragment",
                    " - Scrolling to bookViewModel focusedPageIndex=$focusPageIndex <-> adapterPosition=$adapterPosition"
                )
                requireBinding.rvPages.snapToPosition(adapterPosition, snapHelper)
            } else {
                Log.w(
                    "BookDetailsFragment",
                    " - Discarded scroll because pagesAdapter.indexOfPage(bookViewModel.focusedPageIndex) returned -1"
                )
            }
        }
        // A pending focus is cleared only once it maps to an adapter position. Otherwise it stays
        // for the next pagesState update. It snaps after the focus snap above.
        viewModel.pendingFocusPageIndex?.let { pendingFocusPageIndex ->
            val adapterPosition = pagesAdapter.indexOfPage(pendingFocusPageIndex)
                .takeIf { it != RecyclerView.NO_POSITION }
            if (adapterPosition != null) {
                Logger.logInfoTagged(
                    "BookDetailsFragment",
                    "Scrolling to bookViewModel pendingFocusPageIndex=$pendingFocusPageIndex <-> adapterPosition=$adapterPosition"
                )
                viewModel.pendingFocusPageIndex = null
                requireBinding.rvPages.snapToPosition(adapterPosition, snapHelper)
            } else {
                Log.w(
                    "BookDetailsFragment",
                    " - Discarded scroll because pagesAdapter.indexOfPage(bookViewModel.focusedPageIndex) returned -1"
                )
            }
        }
        // After the snap's layout, the visible page is reported to the view model again through
        // onScrollSettled.
        requireBinding.rvPages.doOnLayoutWithLifecycle(lifecycle) {
            onScrollSettled()
        }
    }

    /**
     * The page under the first visible position becomes the view model's focus. Nothing happens
     * when no page is visible.
     */
    private fun onScrollSettled() {
        val page = pagesAdapter.getPageAt(getCurrentPosition())
        if (page != null) {
            viewModel.focusPage(page.index)
            trackPageView(page)
        }
    }

    /**
     * Only the page types listed below are recorded as screens, and the first match wins; for
     * example, an empty production cover is recorded as BookPreviewDetailEmpty.
     */
    private fun trackPageView(page: PageModel) {
        if (currentPage == page) return
        currentPage = page
        val screenName = when {
            page.isEmptyProduction -> "BookPreviewDetailEmpty"
            page.isCover() -> "BookPreviewDetailCover"
            page.isSpine -> "BookPreviewDetailSpine"
            page.isInscription -> "BookPreviewDetailInscription"
            page.isTitle -> "BookPreviewDetailTitle"
            page.isStamps -> "BookPreviewDetailStamps"
            page.isOverview -> "BookPreviewDetailOverview"
            else -> null
        }
        if (screenName != null) {
            trackingHelper.trackScreen(screenName)
        }
    }

    /**
     * Columns = max(3, screen width / 90 dp). On a 1080 px screen at 2.625 density, 90 dp is about
     * 236 px, giving 4 columns of 270 px. The peek height is then about 184 + 405 = 589 px, a
     * header plus one and a half rows.
     */
    private fun setupPagesGrid() {
        requireBinding.rvBookHiddenElements.adapter = thumbnailAdapter
        val screenWidth = requireActivity().resources.displayMetrics.widthPixels
        val columns = max(3, screenWidth / requireContext().dpToPx(90))
        requireBinding.rvBookHiddenElements.layoutManager =
            GridLayoutManager(requireContext(), columns)
        val itemWidth = screenWidth / columns
        val headerHeight = requireContext().dpToPx(70)
        excludedElementsBottomSheetBehaviour.peekHeight =
            headerHeight + (itemWidth * 1.5).toInt()
    }

    /**
     * The map-style list is refreshed from the view model for as long as the view lives.
     */
    private fun setupListAdapter() {
        requireBinding.rvMapStyles.adapter = listAdapter
        viewModel.mapStyles.observe(viewLifecycleOwner) { list ->
            listAdapter.submitList(list)
        }
    }

    /**
     * Stops at the first page; from position 0 the target -1 is rejected. The return inside let
     * leaves the whole method, and the snap helper settles the smooth scroll on a page.
     */
    private fun onPreviousPageClick() {
        getCurrentPosition()?.let { position ->
            if (position == RecyclerView.NO_POSITION) return
            val previous = position - 1
            if (previous < 0) return
            requireBinding.rvPages.smoothScrollToPosition(previous)
        }
    }

    /**
     * Stops at the last adapter item, so the next page from the last position is never requested.
     */
    private fun onNextPageClick() {
        getCurrentPosition()?.let { position ->
            if (position == RecyclerView.NO_POSITION) return
            val next = position + 1
            if (next >= pagesAdapter.itemCount) return
            requireBinding.rvPages.smoothScrollToPosition(next)
        }
    }

    /**
     * The hint text only changes when a resource is given, and the hint is hidden when there is
     * none. The excluded-elements sheet closes whenever dismissExcludedSheet is set. The map-style
     * sheet is only ever closed here, never opened.
     */
    private fun bindControls(actionsState: BookViewModel.ActionsState) {
        Logger.logInfoTagged("BookDetailsFragment", "bindControls actionsState=$actionsState")
        actionsState.hintRes?.let { hintRes ->
            requireBinding.tvPageNotEditable.text = getString(hintRes)
        }
        if (actionsState.dismissExcludedSheet != null) {
            excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        }
        if (!actionsState.isMapStyleVisible) {
            mapStyleBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        }
        saveJob?.cancel()
        val hint = requireBinding.tvPageNotEditable
        hint.visibility = if (actionsState.hintRes == null) View.GONE else View.VISIBLE
        hint.animate().alpha(if (hint.visibility == View.VISIBLE) 1f else 0f).start()
    }

    /**
     * Both picture options open the same picker, limited to the view model's maximum element
     * count. Date and title first load suggestions. A map started with null input is added as a
     * new element in handleMapEdit.
     */
    private fun onAddElementTypeSelected(type: AddElementOption.Type) {
        when (type) {
            AddElementOption.Type.PICTURE -> photoPickerLauncher.launch(
                MelreBexContract.Input(MaxElementCount.Limited(viewModel.maxElements, false))
            )
            AddElementOption.Type.STICKER -> elementEditLauncher.launch(EditableElement.Sticker(null))
            AddElementOption.Type.WEATHER -> elementEditLauncher.launch(EditableElement.Weather(null))
            AddElementOption.Type.FLIGHT -> elementEditLauncher.launch(EditableElement.Flight(null))
            AddElementOption.Type.TEXT -> elementEditLauncher.launch(EditableElement.Text(null))
            AddElementOption.Type.DATE -> viewModel.loadSuggestions { launchDateEditor(it) }
            AddElementOption.Type.TITLE -> viewModel.loadSuggestions { launchTitleEditor(it) }
            AddElementOption.Type.BLANK_LEFT -> addBlankPage(Side.LEFT)
            AddElementOption.Type.BLANK_RIGHT -> addBlankPage(Side.RIGHT)
            AddElementOption.Type.PICTURE_DROP_IN -> photoPickerLauncher.launch(
                MelreBexContract.Input(MaxElementCount.Limited(viewModel.maxElements, false))
            )
            AddElementOption.Type.MAP -> mapLauncher.launch(null)
            AddElementOption.Type.GRAPHICS -> viewModel.addGraphic(EditorEvent.Navigation.ForegroundGraphic(null))
        }
    }

    /**
     * The user chooses between adding the pictures at the current place (true) or having them
     * placed chronologically (false).
     */
    private fun askPicturesPlacement(selectedProtoElements: List<Any?>) {
        DialogHelper.showChoiceDialog(
            requireContext(),
            getString(R.string.book_previewdetail_photos_placement_title),
            null,
            DialogHelper.Option(R.string.book_previewdetail_photos_placement_here) {
                addPictures(selectedProtoElements, true)
            },
            DialogHelper.Option(R.string.book_previewdetail_photos_placement_chronologically) {
                addPictures(selectedProtoElements, false)
            }
        )
    }

    private fun addPictures(selectedProtoElements: List<Any?>, placeHere: Boolean) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_PICTURE)
        // Raw picker results are turned into elements by the view model before being added.
        val elements = viewModel.toElements(selectedProtoElements)
        viewModel.addElements(elements, placeHere)
    }

    /**
     * A null id marks a newly created element: it is counted in analytics and added at the current
     * place. An element with an id replaces the existing one. Element types that the editor cannot
     * return throw.
     */
    private fun onElementEdited(element: Element?) {
        if (element == null) return
        val label = when (element) {
            is Element.TextElement -> if (element.id == null) {
                viewModel.analytics.elementsAddedTexts.add(element.text)
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_TEXT
            } else {
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_TEXT
            }
            is Element.FlightElement -> if (element.id == null) {
                viewModel.analytics.elementsTripAddedCount++
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_FLIGHT
            } else {
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_FLIGHT
            }
            is Element.WeatherElement -> if (element.id == null) {
                viewModel.analytics.elementsWeatherAddedCount++
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_WEATHER
            } else {
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_WEATHER
            }
            is Element.StickerElement -> if (element.id == null) {
                viewModel.analytics.elementsStickerAddedCount++
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_ADD_STICKER
            } else {
                CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_UPDATE_STICKER
            }
            is Element.DateElement -> if (element.id == null) {
                viewModel.analytics.elementsDateAddedCount++
                "book_detail_add_date"
            } else {
                "book_detail_update_date"
            }
            is Element.TitleElement -> if (element.id == null) {
                viewModel.analytics.elementsTitleAddedCount++
                "book_detail_add_title"
            } else {
                "book_detail_update_title"
            }
            is Element.MapElement -> if (element.id == null) {
                viewModel.analytics.elementsMapAddedCount++
                "book_detail_add_map"
            } else {
                "book_detail_update_map"
            }
            is Element.ImageElement,
            is Element.UnknownElement,
            is Element.ForegroundGraphicElement,
            is Element.MonthElement,
            is Element.YearInReviewElement -> error("Can't add an element of type: $element")
        }
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, label)
        val id = element.id
        if (id != null) {
            viewModel.replaceElement(element, id)
        } else {
            viewModel.addElements(listOf(element), true)
        }
    }

    /**
     * The map bounds come from the element's min and max points, and ratio is the frame's width
     * divided by its height, so the editor matches the frame's shape.
     */
    private fun showMapEditor(mapElement: Element.MapElement, ratio: Double) {
        val mapElementData = ArticleMapActivity.MapElementData(
            mapElement.id,
            mapElement.minPoint.lat,
            mapElement.maxPoint.lat,
            mapElement.minPoint.lng,
            mapElement.maxPoint.lng,
            ratio,
            mapElement.mapMarkers.map { ArticleMapActivity.ArticleMarker(it.lat, it.lng, it.categoryId) },
            mapElement.mapStyleKey
        )
        mapLauncher.launch(mapElementData)
    }

    /**
     * The view model supplies the available pictures, the current choice and the limit before the
     * picker opens.
     */
    private fun pickCoverPictures() {
        viewModel.loadCoverPictures { coverPictures, selectedPictures, maxCoverPictureCount ->
            coverPicturesLauncher.launch(
                ExtraPicturesPickerContract.Input(coverPictures, selectedPictures, maxCoverPictureCount)
            )
        }
    }

    /**
     * In single-photo mode the picker opens with no preselected pictures.
     */
    private fun pickSpecialPagePictures(isSinglePhoto: Boolean) {
        viewModel.loadSpecialPagePictures { availablePictures, selectedPictures, maxCoverPictureCount ->
            specialPagePicturesLauncher.launch(
                ExtraPicturesPickerContract.Input(
                    availablePictures,
                    if (isSinglePhoto) emptyList() else selectedPictures,
                    maxCoverPictureCount
                )
            )
        }
    }

    /**
     * Only the cover and the right page of the year in review have picture pickers; other pages do
     * nothing.
     */
    private fun pickPagePictures() {
        val page = viewModel.selectedPage
        if (page.isCover()) {
            pickCoverPictures()
        } else if (page.isYearInReviewRight) {
            pickSpecialPagePictures(false)
        }
    }

    /**
     * Opens the same background-color sheet as showColorAndStyle and closes both persistent
     * sheets, so only one sheet is on screen.
     */
    private fun showBookStyleSheet() {
        val sheet = BookPageBackgroundColorBottomSheet.newInstance()
        sheet.show(parentFragmentManager, sheet.tag)

        excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        mapStyleBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showColorAndStyle() {
        trackingHelper.trackScreen("BookColorAndStylePopup")
        excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        mapStyleBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        val sheet = BookPageBackgroundColorBottomSheet.newInstance()
        sheet.show(parentFragmentManager, sheet.tag)
    }

    /**
     * Collapsed is the peek state, so the map styles become visible while the hidden-elements
     * sheet closes.
     */
    private fun showMapStylePicker() {
        trackingHelper.trackScreen("MapStylePicker")
        excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        mapStyleBottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Replaces the content of fragment_container_view in the parent manager and adds it to the
     * back stack, so back returns to the previous content. The view model remains shared through
     * the activity.
     */
    private fun openPageEditor() {
        val fragment = InscriptionFragment.newInstance(EntryPoint.PAGE_EDITOR)
        parentFragmentManager.commit {
            setReorderingAllowed(true)
            setCustomAnimations(
                CommonR.anim.present_enter,
                CommonR.anim.present_exit,
                CommonR.anim.present_pop_enter,
                CommonR.anim.present_pop_exit
            )
            replace(R.id.fragment_container_view, fragment)
            addToBackStack(null)
        }
    }

    /**
     * Same transaction as openPageEditor, with the page settings screen.
     */
    private fun openPageSettings() {
        val fragment = PageEditorFragment.newInstance()
        parentFragmentManager.commit {
            setReorderingAllowed(true)
            setCustomAnimations(
                CommonR.anim.present_enter,
                CommonR.anim.present_exit,
                CommonR.anim.present_pop_enter,
                CommonR.anim.present_pop_exit
            )
            replace(R.id.fragment_container_view, fragment)
            addToBackStack(null)
        }
    }

    /**
     * Same transaction without custom animations.
     */
    private fun openBookPagesOverview() {
        val fragment = BookPagesOverviewFragment.newInstance()
        parentFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.fragment_container_view, fragment)
            addToBackStack(null)
        }
    }

    /**
     * The chosen element type arrives through the result listener set in onViewCreated.
     */
    private fun showAddElementsSheet() {
        val sheet = AddElementsBottomSheet.newInstance()
        sheet.show(parentFragmentManager, sheet.tag)
    }

    private fun showBookOptions() {
        val sheet = BookOptionsBottomSheet.newInstance()
        sheet.show(parentFragmentManager, sheet.tag)
    }

    private fun showOverviewStats() {
        trackingHelper.trackButton("book_detail_content_overview_stats_on")
        viewModel.setOverviewStatsVisible(true)
    }

    private fun showProfilePictures() {
        trackingHelper.trackButton("book_detail_content_profilepictures_on")
        viewModel.setProfilePicturesVisible(true)
    }

    /**
     * The cover shuffles its pictures and counts it in analytics; the right page of the year in
     * review shuffles pages instead; other pages do nothing.
     */
    private fun shuffleCover() {
        val selectedPage = viewModel.selectedPage
        if (selectedPage.isCover()) {
            viewModel.analytics.coverShuffledCount++
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_SHUFFLE)
            viewModel.shuffleCover()
        } else if (selectedPage.isYearInReviewRight) {
            viewModel.shufflePages()
        }
    }

    private fun showFontSelection() {
        trackingHelper.trackScreen("BookCoverAndContentFontSelection")
        val sheet = QuanoRioBottomSheetFragment.newInstance()
        sheet.show(parentFragmentManager, sheet.tag)
    }

    /**
     * Passes the guids of frames that are not high resolution to the warning dialog.
     */
    private fun showEmptyPagesWarning(page: PageModel) {
        val title = R.string.editor_warning_empty_pages_title
        val description = R.string.editor_warning_empty_pages_description
        val guids = page.frames.filter { !it.isHighResolution }.map { it.guid }
        showWarningDialog(title, description, "empty_page", page, guids)
    }

    /**
     * Each dialog action records "resolve_warning" with the warning type and the chosen solution
     * before acting. The primary action always opens the cover picture picker, whatever the page.
     */
    private fun showWarningDialog(
        title: Int,
        description: Int,
        type: String,
        page: PageModel,
        ids: List<String>
    ) {
        val dialog = PageActionDialog(requireContext(), title, description, page, ids)
        dialog.listener = object : PageActionDialog.PageActionListener {
            override fun onPrimaryAction() {
                trackingHelper.trackEventWithProperties(
                    CommonConst.ANALYTICS_ACTION_BUTTON, "resolve_warning", mapOf(
                        "type" to type,
                        "solution" to "select_cover_photos",
                    )
                )
                pickCoverPictures()
            }

            override fun onFirstGuidAction(guid: String) {
                trackingHelper.trackEventWithProperties(
                    CommonConst.ANALYTICS_ACTION_BUTTON, "resolve_warning", mapOf(
                        "type" to type,
                        "solution" to "exclude_photos",
                    )
                )
                viewModel.excludeFrames(listOf(guid))
            }

            override fun onSecondaryAction() {
                trackingHelper.trackEventWithProperties(
                    CommonConst.ANALYTICS_ACTION_BUTTON, "resolve_warning", mapOf(
                        "type" to type,
                        "solution" to "add_more_photos",
                    )
                )
                photoPickerLauncher.launch(
                    MelreBexContract.Input(MaxElementCount.Limited(viewModel.maxElements, false))
                )
            }

            override fun onSecondGuidAction(guid: String) {
                trackingHelper.trackEventWithProperties(
                    CommonConst.ANALYTICS_ACTION_BUTTON, "resolve_warning", mapOf(
                        "type" to type,
                        "solution" to "remove_full_screen",
                    )
                )
                viewModel.removeFullScreen(listOf(guid))
            }
        }
        dialog.show()
    }

    /**
     * When askBorderDecision is set, the flag is cleared before the dialog shows, so the question
     * is asked once. Later calls apply the style directly to the current page. Dismissing the
     * dialog, by either button or by cancelling, shows a snackbar placed above the bottom bar.
     */
    private fun onBorderStyleSelected(borderStyleType: BorderStyleType) {
        if (viewModel.askBorderDecision) {
            viewModel.askBorderDecision = false
            val dialog = BottomSheetDialog(requireContext())
            var dialogBinding: BorderDecisionBinding? =
                BorderDecisionBinding.inflate(LayoutInflater.from(requireContext()))
            dialogBinding!!.btnApplyCurrent.setOnClickListener {
                trackingHelper.trackButton("border_selection_apply_to_current")
                viewModel.setBorderStyle(borderStyleType)
                dialog.dismiss()
            }
            dialogBinding.btnApplyAll.setOnClickListener {
                trackingHelper.trackButton("border_selection_apply_to_all")
                viewModel.setBorderStyleForAll(borderStyleType)
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                dialogBinding = null
                SnackbarHelper.show(
                    requireContext(),
                    R.string.book_detailed_preview_all_pages_snackbar_info_message,
                    requireBinding.actionsCompose.height,
                    Toast.LENGTH_LONG
                )
            }
            dialog.setContentView(dialogBinding!!.root)
            dialog.show()
            trackingHelper.trackScreen("BookDetailsBorderDecision")
        } else {
            viewModel.setBorderStyle(borderStyleType)
            viewModel.analytics.countPageLayoutBorderToggled++
        }
    }

    /**
     * Exactly one selected frame, with an element id, is required; check and error throw
     * otherwise. The view model looks up the element and passes it to editElement.
     */
    private fun editSelectedElement() {
        val selectedFrames = viewModel.selectedFrames
        check(selectedFrames.size == 1) {
            "Edit clicked with ${selectedFrames.size} selected elements."
        }
        val id = viewModel.selectedFrames.first().frame.elementId
            ?: error("Edit clicked for an element without elementId")
        viewModel.editElement(id) {
            editElement(it)
        }
    }

    /**
     * Routes each editable element type to its editor; date and title first load suggestions.
     * Image, unknown, month, year-in-review and map elements throw.
     */
    private fun editElement(element: Element) {
        when (element) {
            is Element.TextElement -> elementEditLauncher.launch(EditableElement.Text(element))
            is Element.FlightElement -> elementEditLauncher.launch(EditableElement.Flight(element))
            is Element.WeatherElement -> elementEditLauncher.launch(EditableElement.Weather(element))
            is Element.StickerElement -> elementEditLauncher.launch(EditableElement.Sticker(element))
            is Element.DateElement -> viewModel.loadSuggestions {
                launchDateEditorForElement(element, it)
            }
            is Element.TitleElement -> viewModel.loadSuggestions {
                launchTitleEditorForElement(
                    element,
                    it
                )
            }
            is Element.ForegroundGraphicElement ->
                viewModel.addGraphic(EditorEvent.Navigation.ForegroundGraphic(element))
            is Element.ImageElement -> error("ImageElement cannot be edited")
            is Element.UnknownElement -> error("UnknownElement cannot be edited")
            is Element.MonthElement -> error("MonthElement cannot be edited")
            is Element.YearInReviewElement -> error("YearInReviewElement cannot be edited")
            is Element.MapElement -> error("YearInReviewElement cannot be edited")
        }
    }

    /**
     * Requires exactly one selected picture frame. A cached crop means the editor opens the
     * original picture with the earlier crop and rotation. Frame guid B cached as
     * CropData(original A, rect, rotation) opens A with rect; without a cache entry, B opens
     * uncropped.
     */
    private fun editSelectedPhoto() {
        val selectedFrames = viewModel.selectedFrames
        check(selectedFrames.size == 1) {
            "Photo edit clicked with ${selectedFrames.size} selected elements."
        }
        val frame = viewModel.selectedFrames.first().frame
        check(frame.isPicture) {
            "Photo edit with a non picture element selected"
        }
        val id = frame.elementId
            ?: error("Edit clicked for an element without elementId")
        viewModel.editElement(id) { element ->
            val crop = cropCache.crops[frame.guid]
            val picture = imageElementsHelper.findKnownPicture(crop?.originalGuid ?: frame.guid)
            // The element's date in millis and its coordinates are written onto the found
            // picture's metadata before the editor is launched.
            picture.metadata.date = element.createDate.millis
            picture.metadata.lat = element.lat
            picture.metadata.lng = element.lng
            imageEditLauncher.launch(
                ImageEditContract.Input(picture, crop?.cropRect, crop?.rotation, null)
            )
        }
    }

    /**
     * The element is cast to DateElement; editElement only calls this from its DateElement branch.
     */
    private fun launchDateEditorForElement(
        element: Element,
        suggestions: List<SmartTitle>
    ) {
        elementEditLauncher.launch(
            EditableElement.Date(element as Element.DateElement, suggestions)
        )
    }

    /**
     * The element is cast to TitleElement; editElement only calls this from its TitleElement
     * branch.
     */
    private fun launchTitleEditorForElement(
        element: Element,
        suggestions: List<SmartTitle>
    ) {
        elementEditLauncher.launch(
            EditableElement.Title(element as Element.TitleElement, suggestions)
        )
    }

    /**
     * A null element asks the editor to create a new date; the result comes back to
     * onElementEdited with a null id.
     */
    private fun launchDateEditor(suggestions: List<SmartTitle>) {
        elementEditLauncher.launch(
            EditableElement.Date(null, suggestions)
        )
    }

    private fun launchTitleEditor(suggestions: List<SmartTitle>) {
        elementEditLauncher.launch(
            EditableElement.Title(null, suggestions)
        )
    }

    /**
     * The cover starts from its current title and passes 45 as the input's second value; special
     * pages load their title first and pass 20. Any other page throws.
     */
    private fun editTitle() {
        val page = viewModel.selectedPage
        when {
            page.isCover() -> {
                val currentTitle = viewModel.bookContent.coverContent.title
                titleEditLauncher.launch(TextEditContract.Input(currentTitle, 45))
            }
            page.isSpecialMonth || page.isYearInReviewLeft ->
                viewModel.loadSpecialPageTitle {
                    launchTitleEditorWithText(it)
                }
            else -> error("Shouldn't be able to edit title of page: ${page.pageType}")
        }
    }

    private fun launchTitleEditorWithText(text: String) {
        titleEditLauncher.launch(TextEditContract.Input(text, 20))
    }

    /**
     * There are three cases. With no animation requested and none running, the cards jump to the
     * pointer plus their offsets. While one is running, the call returns, because the running
     * animation reads dragX and dragY itself. Otherwise a 400 ms gather animation starts.
     */
    private fun animateCards(isAnimate: Boolean) {
        if (!isAnimate && animator?.isRunning != true) {
            animatingFrames.forEach {
                it.frameView.x = dragX + it.xOffset
                it.frameView.y = dragY + it.yOffset
            }
            return
        }
        if (animator?.isRunning == true) return

        val radius = requireContext().dpToPx(8)
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = ValueAnimator.ofFloat(0f, 1f).also { valueAnimator ->
            valueAnimator.duration = 400
            valueAnimator.addUpdateListener { updateCardsRadius(radius, it) }
            // Clearing the field at the end lets the next drag move take the direct-placement
            // path.
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animator?.removeAllUpdateListeners()
                    animator = null
                }
            })
        }
        animator!!.start()
    }

    /**
     * For progress v from 0 to 1, each card moves from its stored start to the pointer plus its
     * offset. Scale goes from 1 to 0.6, tilt from 0 to its rotation, alpha from 1 to 0.8 and
     * corner radius from 0 to 8 dp; at v = 0.5 the scale is 0.8 and the alpha 0.9.
     */
    private fun updateCardsRadius(radius: Int, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        animatingFrames.forEach { frame ->
            val view = frame.frameView
            view.x = frame.dragX + (dragX + frame.xOffset - frame.dragX) * value
            view.y = frame.dragY + (dragY + frame.yOffset - frame.dragY) * value
            val scale = 1.0f - 0.4f * value
            view.scaleX = scale
            view.scaleY = scale
            view.rotation = frame.rotation * value + 0.0f
            view.alpha = 1.0f - 0.2f * value
            view.radius = radius * value + 0.0f
        }
    }

    /**
     * The cards are copied and the shared list is cleared, so a new drag starts empty while these
     * fade out. The gather animation gives every card the same scale and alpha, so the first
     * card's values are used as the start for all.
     */
    private fun finishDragAnimation() {
        if (animatingFrames.isEmpty()) return
        val copy = ArrayList(animatingFrames)
        animatingFrames.clear()

        val firstView = copy.first().frameView
        val alpha = firstView.alpha
        val scaleX = firstView.scaleX
        val scaleY = firstView.scaleY

        // Each card's current position becomes the start of the 250 ms exit movement.
        copy.forEach {
            it.dragX = it.frameView.x
            it.dragY = it.frameView.y
        }
        // Cancelling a running gather animation fires its end listener, which sets the field to
        // null before the new animator is assigned.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = ValueAnimator.ofFloat(0f, 1f).also { valueAnimator ->
            valueAnimator.duration = 250
            valueAnimator.addUpdateListener {
                updateRemovedCards(
                    copy,
                    scaleX,
                    scaleY,
                    alpha,
                    it
                )
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animator?.removeAllUpdateListeners()
                    animator = null
                    // Each card is removed from the container once its exit animation completes.
                    copy.forEach {
                        it.frameView.removeFromParent()
                        animatingFrames.remove(it)
                    }
                }
            })
        }
        animator!!.start()
    }

    /**
     * Scale and alpha shrink linearly to zero from the values captured at the start; a scale of
     * 0.6 is 0.3 halfway. Position still moves toward the live pointer plus the offset.
     */
    private fun updateRemovedCards(
        copy: ArrayList<DragAttachedFrame>,
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Float
        copy.forEach { frame ->
            val view: View = frame.frameView
            view.x = frame.dragX + (dragX + frame.xOffset - frame.dragX) * value
            view.y = frame.dragY + (dragY + frame.yOffset - frame.dragY) * value
            view.scaleX = scaleX - scaleX * value
            view.scaleY = scaleY - scaleY * value
            view.alpha = alpha - alpha * value
        }
    }

    private fun onAddFullScreen() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_FULLSCREEN_ADD)
        viewModel.addFullScreenElement()
    }

    private fun removeFullScreenElement() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_FULLSCREEN_REMOVE)
        viewModel.removeFullScreenElement()
    }

    /**
     * Needs exactly one selected picture frame; check throws otherwise. The picked picture reaches
     * onPicturePicked.
     */
    private fun onEditPhoto() {
        val selectedElements = viewModel.selectedFrames
        check(selectedElements.size == 1) {
            "Photo edit clicked with ${selectedElements.size} selected elements."
        }
        check(viewModel.selectedFrames.first().frame.isPicture) {
            "Photo edit with a non picture element selected"
        }
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "book_detail_replace_picture")
        replacePictureLauncher?.launch(Unit)
    }

    /**
     * Opens the hidden-elements sheet at the peek height set in setupPagesGrid and closes the
     * map-style sheet.
     */
    private fun onHideSheetsDone() {
        trackingHelper.trackScreen("HiddenElementsDrawer")
        excludedElementsBottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        mapStyleBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Each of the hide methods below records its own button label and then switches the matching
     * content off in the view model.
     */
    private fun hideOverviewStatsContent() {
        trackingHelper.trackButton("book_detail_content_overview_stats_off")
        viewModel.setOverviewStatsVisible(false)
    }

    private fun hideProfilePicturesContent() {
        trackingHelper.trackButton("book_detail_content_profilepictures_off")
        viewModel.setProfilePicturesVisible(false)
    }

    private fun hideStampContent() {
        trackingHelper.trackButton("book_detail_content_stamp_off")
        viewModel.setStampVisible(false)
    }

    private fun hideDateContent() {
        trackingHelper.trackButton("book_detail_content_date_off")
        viewModel.setDateVisible(false)
    }

    private fun hideMapContent() {
        trackingHelper.trackButton("book_detail_content_map_off")
        viewModel.setMapVisible(false)
    }

    private fun hideStatsContent() {
        trackingHelper.trackButton("book_detail_content_stats_off")
        viewModel.setStatsVisible(false)
    }

    /**
     * The direction property is the enum name of the side, such as LEFT or RIGHT.
     */
    private fun addBlankPage(side: Side) {
        trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON, "add_blank_page", mapOf("direction" to side.name))
        viewModel.addBlankPage(side)
    }

    /**
     * Returning true for ACTION_DRAG_STARTED is what keeps the container receiving the later
     * events of this drag.
     */
    private fun onDragEvent(event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                selectionHelper.setEnabled(true)
                // The snap helper is detached while dragging so that edge scrolling is not pulled
                // back to a page. Spacers are inserted at the focused page's adapter position,
                // which requires a focused page.
                snapHelper.attachToRecyclerView(null)
                val focusIndex = viewModel.focusPageIndex!!
                pagesAdapter.insertSpacers(pagesAdapter.indexOfPage(focusIndex))
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // For a drag listener, the event's x and y are in the container's coordinates.
                onDragMove(event.x, event.y)
            }
            // Drops are handled by the page views through onFrameDropped; here the event is only
            // accepted.
            DragEvent.ACTION_DROP -> Unit
            DragEvent.ACTION_DRAG_ENDED -> {
                selectionHelper.setEnabled(false)
                snapHelper.attachToRecyclerView(requireBinding.rvPages)
                // onDragDone is launched in the view lifecycle's scope, so it is cancelled if the
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { viewModel.onDragDone() }
                pagesAdapter.refreshItems()
                finishDragAnimation()
                focusedFrame = null
            }
            else -> return false
        }
        return true
    }

    /**
     * On an overview page the first map frame is used, and first throws if the page has none.
     * Elsewhere exactly one selected frame is required. Nothing happens when no page is visible.
     */
    private fun onEditMap() {
        val focusedPage = pagesAdapter.getPageAt(getCurrentPosition())
            ?: return
        val mapFrame = if (focusedPage.isOverview) {
            focusedPage.frames.first { it.isMap }
        } else {
            check(viewModel.selectedFrames.size == 1) {
                "Edit clicked with ${viewModel.selectedFrames.size} selected elements."
            }
            viewModel.selectedFrames.first().frame
        }
        val elementId = mapFrame.elementId
            ?: error("Edit clicked for an element without elementId")
        viewModel.editElement(elementId) { element ->
            if (element !is Element.MapElement) {
                throw IllegalStateException("Element should be map element " + element.javaClass.simpleName)
            }
            showMapEditor(element, mapFrame.width / mapFrame.height)
        }
    }

    /**
     * Uses the same frame choice as onEditMap. With no selection, the result becomes a new map
     * using the first loaded map style, which requires mapStyles to be non-empty. With a frame,
     * the element is replaced, keeping the style the editor returned, or that first style when
     * none came back.
     */
    private fun handleMapEdit(data: ArticleMapActivity.MapElementData?) {
        data ?: return
        val focusedPage = pagesAdapter.getPageAt(getCurrentPosition())
            ?: return
        val mapFrame = when {
            focusedPage.isOverview -> {
                focusedPage.frames.first { it.isMap }
            }
            viewModel.selectedFrames.isEmpty() -> null
            viewModel.selectedFrames.size == 1 -> {
                viewModel.selectedFrames.first().frame
            }
            else -> error("Edit clicked with ${viewModel.selectedFrames.size} selected elements.")
        }
        val mapStyleKey = viewModel.mapStyles.value!!.first().mapStyleKey

        if (mapFrame == null) {
            viewModel.addElements(listOf(Element.MapElement(data, mapStyleKey)), true)
        } else {
            val element = Element.MapElement(data, data.mapStyleKey ?: mapStyleKey)
            viewModel.replaceElement(element, mapFrame.elementId!!)
        }
    }

    /**
     * Only content pages may open the layout picker. The loader is bound to this book and page,
     * and the chosen layout index goes to pickLayout.
     */
    private fun onPickLayout() {
        val focusedPage = pagesAdapter.getPageAt(getCurrentPosition())
            ?: return
        check(focusedPage.isContent()) { "Pick layout clickable on a non-content page" }
        val sheet = LayoutPickerSheet.newInstance(
            LayoutPickerArgs(viewModel.printApi, viewModel.bookId, focusedPage.index)
        ) { layoutIndex: Int ->
            viewModel.pickLayout(layoutIndex)
        }
        sheet.show(parentFragmentManager, sheet.tag)
    }

    private fun onMoveClicked() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "book_detail_move")
        viewModel.moveSelectedFrames()
    }

    /**
     * The removal is counted before the view model deletes the selection.
     */
    private fun onDeleteSelected() {
        viewModel.analytics.elementsRemovedCount++
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_BOOK_DETAIL_DELETE)
        viewModel.deleteSelectedElements()
    }

    /**
     * A low-quality warning takes priority over an empty page. A page with both opens the quality
     * dialog, and a page with neither throws.
     */
    private fun showQualityWarning() {
        val focusedPage = pagesAdapter.getPageAt(getCurrentPosition())
            ?: return
        when {
            focusedPage.containsQualityWarning -> {
                val title = R.string.editor_warning_low_quality_title
                val description = R.string.book_preview_quality_warning_desc
                val guids = focusedPage.frames.filter { !it.isHighResolution }.map { it.guid }
                showWarningDialog(
                    title,
                    description,
                    "quality",
                    focusedPage,
                    guids
                )
            }
            focusedPage.isEmptyContent -> {
                val title = R.string.editor_warning_empty_pages_title
                val description = R.string.editor_warning_empty_pages_description
                val guids = focusedPage.frames.filter { !it.isHighResolution }.map { it.guid }
                showWarningDialog(
                    title,
                    description,
                    "empty_page",
                    focusedPage,
                    guids
                )
            }
            else -> error("Quality warning should only show up on pages with warnings or empty pages")
        }
    }

    /**
     * This layout loader is bound to one book and page index, and both loads go through the print
     * API.
     */
    class LayoutPickerArgs(
        val iPrintAPI: PrintService,
        val bookId: Int,
        val pageIndex: Int,
    ) : LayoutPickerLoader {
        override suspend fun loadMore() = iPrintAPI.getMoreLayouts(bookId, pageIndex)

        override suspend fun loadLayouts() = iPrintAPI.getLayouts(bookId, pageIndex)
    }

    companion object {
        fun newInstance() = BookDetailsFragment()
    }
}
