/*
 * Shows a book's pages in a list that scrolls vertically in portrait and pages horizontally with
 * snapping in landscape, and lets the user drop dragged images onto pages. Each preview state from
 * the activity-scoped BookViewModel is posted to the list, which rebuilds the layout manager when
 * the list's size changed, hands the book to the adapter and refreshes the warning bar. Scrolling
 * reports the first fully visible page as the focus index, and a focus index change scrolls the
 * list to that page, so both directions meet in the view model. Drag events reach the root view
 * and are shifted into the list's coordinates to pick a target page and to drive a scroller. The
 * binding exists only from onCreateView to onDestroyView, and every helper that calls
 * requireBinding must run in between.
 */
package book.preview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evrolor.common.CommonConst
import com.google.android.material.snackbar.Snackbar
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.ui.PreCachingLayoutManager
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.ui.TextEditContract
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.adapters.BasePreviewAdapter
import com.evrolor.print.adapters.BookPagesAdapter
import com.evrolor.print.adapters.ProductShapeAdapter
import com.evrolor.print.ui.article.book.BookViewModel
import app.ui.DimensionUtils
import app.ui.PostDispatcher
import app.ui.RecyclerViewScroller
import app.quanorio.ui.QuanoRioBottomSheetFragment
import app.theme2.AppTheme
import app.resources3.R
import print.model.ProductSummary
import print.model.trackingProperties
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import app.print.customs.PrintCustomsRefreshable
import app.print.book.BookPreviewTopBar
import app.share2.PluralFormatter
import app.print.utils.OrderBookNavigator
import app.book.preview.BookShapeAndPreview
import app.ui.binding3.BookPreviewFragmentBinding
import aldavel.EntryPoint
import app.inscription.InscriptionFragment
import javax.inject.Inject

class BookPreviewFragment : BasePreviewFragment(), ProductShapeAdapter.OnShapeClickListener,
    BasePreviewAdapter.PreviewActionListener, PrintCustomsRefreshable, View.OnDragListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: BookPreviewFragmentBinding? = null

    /**
     * Scoped to this fragment, while bookViewModel is shared with the activity and supplies the
     * preview, focus and loading data.
     */
    private val sharedViewModel: BookPreviewViewModel by viewModels()
    private val bookViewModel: BookViewModel by activityViewModels()
    /**
     * Replaced by updateLayout each time the list's size changes; until the first preview state
     * arrives it is null, so the scroll helpers do nothing.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Becomes true after the first bounce, so later showBanner calls hide the icon instead of
     * bouncing again.
     */
    private var animationShown = false

    @Inject
    lateinit var helper: IntentHelper

    @Inject
    lateinit var navigator: OrderBookNavigator

    override val screenName: String
        get() = CommonConst.ANALYTICS_VALUE_SCREEN_BOOK_SHAPE_AND_PREVIEW

    private var lastOrientation: Int? = null

    /**
     * Consumed once after a layout rebuild: the list scrolls to it with zero offset, and then it
     * is cleared.
     */
    private var pendingScrollPosition: Int? = null
    /**
     * Size of the list that the current layout manager was built for; onLayoutChanged rebuilds
     * only when the measured size differs.
     */
    private var lastWidth: Int? = null
    private var lastHeight: Int? = null
    private val postDispatcher = PostDispatcher()

    /**
     * Returns the edited cover title; a null result, from a cancelled edit, is ignored.
     */
    private val coverImagePicker = registerForActivityResult(
        TextEditContract(TextEditActivity.EditType.TYPE_TITLE_BOOK_COVER)
    ) {
        it ?: return@registerForActivityResult
        bookViewModel.setCoverTitle(it)
    }

    /**
     * Built on first use with the orientation at that moment; updateLayout refreshes its
     * isPortrait later. The fragment serves as all three listeners.
     */
    private val adapter by lazy {
        BookPagesAdapter(requireBaseActivity(), isPortrait(), this, this, this)
    }

    /**
     * Loaded once; when the bounce ends, the listener hides the warning icon, so the icon shows
     * only for one bounce.
     */
    private val bounceAnimation: Animation by lazy {
        val anim = AnimationUtils.loadAnimation(requireBaseActivity(), R.anim.bounce_left)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                hideBanner()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        anim
    }

    /**
     * Attached only in landscape so that horizontal scrolling settles on a single page; portrait
     * detaches it.
     */
    private val snapHelper by lazy {
        androidx.recyclerview.widget.PagerSnapHelper()
    }

    /**
     * Created on first access for the current list and starts disabled; onDestroyView drops it so
     * that a new view gets one bound to its own list.
     */
    private var dragTouchHelperInstance: RecyclerViewScroller? = null
    private val dragTouchHelper: RecyclerViewScroller
        get() = dragTouchHelperInstance ?: RecyclerViewScroller(requireBinding().bookPagesList).apply {
            setEnabled(false)
            dragTouchHelperInstance = this
        }

    override val screenParams: Map<String, Any?>
        get() = mapOf("article_id" to bookViewModel.articleId)

    /**
     * While the list moves, the adapter page at the first fully visible position becomes the focus
     * index, and reaching the last item records the time the last page was seen.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Calls that arrive while the list is idle, such as the one after a layout pass, are
            // skipped, so only real scrolling moves the focus.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
            val position = layoutManager?.findFirstCompletelyVisibleItemPosition()
            adapter.getItemAt(position)?.let { page ->
                bookViewModel.setFocusIndex(page.index)
                // Set last page seen
                if (layoutManager?.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    bookViewModel.bookPreviewSummary.setLastPageSeenTime()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Warnings depend on the first visible position, so they are checked again at each
            // change of scroll state.
            updateWarnings()
        }
    }

    private fun requireBinding(): BookPreviewFragmentBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Allow rotation
        requireBaseActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        binding = BookPreviewFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting to 0 makes the first posted state rebuild the layout: for example, a list
        // measured at 1080x1920 differs from 0x0.
        lastWidth = 0
        lastHeight = 0

        // Set up Compose toolbar
        requireBinding().toolbar.apply {
            // The composition is disposed with the view tree's lifecycle, matching the binding's
            // lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Toolbar()
                }
            }
        }

        // Setup the drag and drop listener
        requireBinding().root.setOnDragListener(this)

        requireBinding().apply {
            (bookPagesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Keeps up to five off-screen page holders before they are recycled.
            bookPagesList.setItemViewCacheSize(5)
            bookPagesList.adapter = adapter
            bookPagesList.addOnScrollListener(scrollListener)
            // Tapping the warning container jumps to the next editable page.
            container.setOnClickListener {
                onNextClick()
            }
            // The three flows are collected with the lifecycle, so collection pauses while the
            // view is not started.
            qualityWarningBanner.setContent {
                val bannerOffset by sharedViewModel.scaleFlow.collectAsStateWithLifecycle()
                val isBannerExpanded by sharedViewModel.selectedFlow.collectAsStateWithLifecycle()
                val isBannerEnabled by sharedViewModel.hasInscriptionFlow.collectAsStateWithLifecycle()
                AppTheme {
                    BookPreviewBannerContent(bannerOffset, isBannerEnabled, isBannerExpanded)
                }
            }
        }
        // Posted to the list so that the result is handled after pending layout, when the list has
        // the width and height that onLayoutChanged compares.
        bookViewModel.previewState.observe(viewLifecycleOwner) { state ->
            requireBinding().bookPagesList.post { handleResult(state) }
        }
        // The scroll listener also sets this index; scrollToTarget skips pages that are already
        // fully visible, so reporting a page does not scroll the list again.
        bookViewModel.focusedIndex.observe(viewLifecycleOwner) {
            onScrollTargetChanged(it)
        }
        bookViewModel.loading.observe(viewLifecycleOwner) {
            sharedViewModel.setSelected(it)
        }
        bookViewModel.hasInscription.observe(viewLifecycleOwner) {
            setLoading(it)
        }
        // Evaluated once each time the view is created.
        updateToolbarVisibility()
    }

    @Composable
    private fun Toolbar() {
        // The LiveData is turned into a flow once and remembered across recompositions; the
        // current value seeds the first frame.
        val previewState by remember { bookViewModel.previewState.asFlow() }.collectAsStateWithLifecycle(bookViewModel.previewState.value)
        // Null until some state carries a book, which leaves undo and redo disabled.
        val book = previewState?.value
        // The spinner beside the title shows while the book's layouts are still being made.
        BookPreviewTopBar(
            title = "",
            canUndo = book?.undoEnabled ?: false,
            canRedo = book?.redoEnabled ?: false,
            showDivider = book?.bookPreview?.isFullyGenerated == false,
            onUndo = { bookViewModel.undo() },
            onRedo = { bookViewModel.redo() },
            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )
    }

    @Composable
    private fun BookPreviewBannerContent(
        bannerOffset: Float,
        isBannerEnabled: Boolean,
        isBannerExpanded: Boolean
    ) {
    }

    /**
     * Only an OK result for REQUEST_CODE_TEXT is used; missing or blank text is dropped, so an
     * existing inscription is never replaced by an empty one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK &&
                    requestCode == CommonConst.REQUEST_CODE_TEXT -> {
                data?.getStringExtra(CommonConst.EXTRA_TEXT)
                    ?.ifBlank { null }
                    ?.let { text ->
                        bookViewModel.setInscription(text)
                    }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is held by the fragment, so it is detached from the list before the binding
        // is released.
        requireBinding().bookPagesList.removeOnScrollListener(scrollListener)
        // The scroller is bound to the old list and must not be reused with a new view.
        dragTouchHelperInstance = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Returning true for ACTION_DRAG_STARTED keeps this view receiving the rest of the drag's
     * events; a drop returns whether the element was added.
     */
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        // Vertical offset between the root view and the page list
        val yDisplacement = requireBinding().root.bottom - requireBinding().bookPagesList.bottom

        return when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // The scroller reacts only while a drag is in progress.
                dragTouchHelper.setEnabled(true)
                true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Release dragged elements
                dragTouchHelper.setEnabled(false)
                // Whether or not a drop happened, the selection returns to position 0 and all
                // highlights are cleared.
                adapter.setSelectedPosition(0)
                adapter.dragTarget = null
                adapter.setDropTarget(null)
                true
            }
            DragEvent.ACTION_DROP -> {
                // Gets the item containing the dragged data
                val extras = event.clipData
                    .getItemAt(0)
                    .intent.extras
                    ?: throw IllegalStateException("A bundle must exist")

                // The element id must be an Int under "extra_element_id", otherwise the drop
                // throws.
                val imageDrawableId = extras["extra_element_id"] as? Int
                    ?: throw IllegalStateException("expected key: extra_element_id")
                val dropTarget = findDropTarget(event)
                val destPosition = dropTarget.second
                val selected = adapter.selectedPosition

                // Drop only if:
                // - Drop target is known
                // - Drop target != Selected
                // - Drop target is a content or empty content page
                return if (destPosition != null && selected != destPosition && adapter.items?.size ?: 0 > destPosition && adapter.items?.get(
                        destPosition
                    )?.isContentOrEmptyContent == true
                ) {
                    bookViewModel.addElement(listOf(imageDrawableId), destPosition)
                    getTracker().trackEventWithLabel("trigger", "BookPreview_LocalImageDrop")
                    true
                } else false
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Hovering highlights the page under the drag, unless it is the selected position.
                val dropTarget = findDropTarget(event)

                // Recycle view entered = the recycle view that the user is hovering with the dragged item
                val viewEntered = dropTarget.first
                val destPosition = dropTarget.second
                if (viewEntered != null) {
                    // The target position is the same as the selected one? No animation required and no drop
                    val selected = adapter.selectedPosition
                    // Over a holder without a resolved position, dragTarget becomes null but the
                    // holder itself is still marked as the drop target.
                    if (destPosition == null || destPosition != selected) {
                        adapter.dragTarget = destPosition
                        adapter.setDropTarget(viewEntered.bindingAdapterPosition)
                    } else {
                        adapter.dragTarget = null
                        adapter.setDropTarget(null)
                    }
                } else {
                    // Not on view, we may still being dragging the cell on top
                    adapter.dragTarget = null
                    adapter.setDropTarget(null)
                }
                // Trigger the recycler view scroller
                val mutated = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE,
                    event.x, event.y - yDisplacement, 0
                )
                dragTouchHelper.onTouch(requireBinding().bookPagesList, mutated)
                true
            }
            else -> {
                // None of the above
                false
            }
        }
    }

    override fun onShapeClick(shape: ProductSummary, isSelected: Boolean) {
        // Tapping the shape that is already selected does nothing and sends no analytics event.
        if (isSelected) return
        getTracker().trackEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON, "book_change_shape", shape.trackingProperties)
        bookViewModel.changeShape(shape.productId)
    }

    override fun onPageSelected(index: Int) {
        postDispatcher.dispatch { bookViewModel.selectPage(index) }
    }

    override fun onCoverTapped() {
        // The current cover title seeds the editor; the edited text comes back through
        // coverImagePicker.
        coverImagePicker.launch(TextEditContract.Input(bookViewModel.bookContent.coverContent.title, 45))
    }

    override fun onAddInscriptionRequested() {
        // The inscription screen replaces this fragment in the container and goes on the back
        // stack, so Back returns here with the pop animations.
        val fragment = InscriptionFragment.newInstance(EntryPoint.PREVIEW)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.setCustomAnimations(
            app.res.R.anim.present_enter,
            app.res.R.anim.present_exit,
            app.res.R.anim.present_pop_enter,
            app.res.R.anim.present_pop_exit
        )
        transaction.replace(R.id.fragment_container_view, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onClose() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** The book's layouts are still being made: the preview is fetched again. */
    override fun refreshPage() {
        bookViewModel.fetchBookPreview()
    }

    override fun onThemesClick() {
        val fragment = QuanoRioBottomSheetFragment.newInstance()
        // Shown in the child manager, so the sheet belongs to this fragment.
        fragment.show(childFragmentManager, fragment.tag)
    }

    override fun onImageDragStarted() {
        getTracker().trackEventWithLabel("trigger", "BookPreview_ImageDragStarted")
    }

    /**
     * While loading, the preview buttons are disabled and the loading bar is shown; otherwise the
     * reverse.
     */
    private fun setLoading(isLoading: Boolean, delay: Int = 500) {
        if (isLoading) {
            requireBinding().apply {
                bookPreviewButtons.isEnabled = false
                loadingBar.visibility = View.VISIBLE
            }
        } else {
            requireBinding().apply {
                bookPreviewButtons.isEnabled = true
                loadingBar.visibility = View.GONE
            }
        }
    }

    private fun onScrollTargetChanged(index: Int?) {
        // A null index is ignored; the scroll is posted so that it runs after any pending layout.
        index ?: return
        requireBinding().bookPagesList.post { scrollToTarget(index) }
    }

    private fun scrollToTarget(index: Int) {
        // Maps a page index to an adapter position; an unknown index (-1) falls back to position
        // 0.
        val position = adapter.findPosition(index).takeIf { it != -1 } ?: 0
        layoutManager?.let {
            // Scroll only if not already visible
            if (position !in it.findFirstCompletelyVisibleItemPosition()..it.findLastCompletelyVisibleItemPosition()) {
                scrollToPosition(position)
            }
        }
    }

    private fun handleResult(state: UiState<*>) {
        // Handling is posted, so the view may already be destroyed by the time this runs.
        binding ?: return
        // A state without a value leaves the adapter showing the previous book.
        val book = state.value as BookShapeAndPreview?
        book?.let {
            sharedViewModel.setTheme(it.bookPreview)
            // The layout is rebuilt before setBook so that the adapter's orientation and layout
            // manager already match when the pages bind.
            onLayoutChanged()
            adapter.setBook(it, bookViewModel.bookContent.coverContent.title)
            updateWarnings()
        }
    }

    private fun onLayoutChanged() {
        val pagesList = requireBinding().bookPagesList
        // Example: if the list is still 1080x1920, nothing is rebuilt; after rotation to
        // 1920x1080, the layout manager is replaced.
        if (lastWidth == pagesList.width && lastHeight == pagesList.height) return
        lastWidth = pagesList.width
        lastHeight = pagesList.height
        lastOrientation = resources.configuration.orientation
        updateLayout()
        // Applied only after the new layout manager is attached, since the old one no longer
        // drives the list.
        pendingScrollPosition?.let {
            pendingScrollPosition = null
            layoutManager?.scrollToPositionWithOffset(it, 0)
        }
        // Landscape tries the bounce icon; portrait hides it.
        if (!isPortrait()) {
            showBanner()
        } else {
            hideBanner()
        }
    }

    private fun updateWarnings() {
        val book = bookViewModel.previewState.value?.value
        // Without a preview, both counts are zero and the bar fades out.
        val (warnings, emptyPages) = book?.bookPreview?.let {
            Pair(it.previewWarningCount, it.emptyPageWarningCount)
        } ?: Pair(0, 0)
        val count = warnings + emptyPages

        // The warning bar is shown only in portrait, with at least one warning, and when the first
        // shown position is more than 1. Otherwise it fades out (a new fade replaces one
        // still running).
        if (count > 0 && isPortrait() && (layoutManager?.findFirstVisibleItemPosition() ?: 0) > 1) {
            requireBinding().apply {
                warningTitle.text = PluralFormatter.formatResourcePluralFull(
                    requireContext(),
                    R.string.editor_warning_x_warning,
                    R.string.editor_warning_x_warnings,
                    count
                )
                warningDetail.text = listOfNotNull(
                    if (warnings > 0) getString(R.string.editor_warning_low_quality_title) else null,
                    if (emptyPages > 0) getString(R.string.editor_warning_empty_pages_title) else null
                ).joinToString(", ")

                container.fadeIn(manageVisibility = true)
            }
        } else {
            requireBinding().container.fadeOut(manageVisibility = true)
        }
    }

    /**
     * If nothing editable follows the last visible position, the search restarts at 0; when both
     * searches return -1, the list stays put.
     */
    private fun onNextClick() {
        // Scroll to the next editable page after the last visible one, or to the first editable page
        val target = adapter.findNextEditable(layoutManager?.findLastVisibleItemPosition() ?: 0)
            .takeIf { it > -1 }
            ?: adapter.findNextEditable(0)
        if (target > -1) {
            scrollToPosition(target)
        }
    }

    private fun scrollToPosition(position: Int) {
        // In portrait the target lands 84 dp below the list's top; in landscape it lands flush.
        val offset = if (isPortrait()) DimensionUtils.dpToPx(requireContext(), 84) else 0
        layoutManager?.scrollToPositionWithOffset(position, offset)
    }

    private fun showBanner() {
        // Limits the bounce to once per fragment instance; a later landscape layout hides the icon
        // instead.
        if (animationShown) {
            hideBanner()
            return
        }
        animationShown = true

        requireBinding().warningIcon.apply {
            visibility = View.VISIBLE
            // A bounce that is already running is not restarted.
            if (bounceAnimation.hasStarted())
                return
            startAnimation(bounceAnimation)
        }
    }

    /**
     * Stops the bounce only if it started, and always leaves the icon gone.
     */
    private fun hideBanner() {
        // stop animation
        if (bounceAnimation.hasStarted()) {
            bounceAnimation.cancel()
            requireBinding().warningIcon.clearAnimation()
        }
        requireBinding().warningIcon.visibility = View.GONE
    }

    private fun updateLayout() {
        // Bottom padding is applied only in portrait.
        requireBinding().bookPagesList.setPadding(
            0,
            0,
            0,
            if (isPortrait()) resources.getDimensionPixelSize(R.dimen.margin_book_preview_bottom) else 0
        )
        if (isPortrait()) {
            // Both orientations pass half the display height, or 0 without a context; portrait
            // uses the vertical default, landscape a horizontal, non-reversed list.
            layoutManager = PreCachingLayoutManager(
                requireBaseActivity(),
                (context?.resources?.displayMetrics?.heightPixels ?: 0) / 2
            )
            // Passing null detaches the snap helper from the list.
            snapHelper.attachToRecyclerView(null)
        } else {
            layoutManager = PreCachingLayoutManager(
                requireBaseActivity(),
                RecyclerView.HORIZONTAL,
                false,
                (context?.resources?.displayMetrics?.heightPixels ?: 0) / 2
            )
            snapHelper.attachToRecyclerView(requireBinding().bookPagesList)
        }
        requireBinding().bookPagesList.layoutManager = layoutManager
        // Clears the adapter's loading flag and syncs its orientation with the new layout.
        adapter.isLoading = false
        adapter.isPortrait = isPortrait()
    }

    /**
     * Returns the page holder under the drag and the position it resolves from x; both are null
     * when the drag is not over a page holder.
     */
    private fun findDropTarget(event: DragEvent): Pair<BookPagesAdapter.ViewHolder?, Int?> {
        val yDisplacement = requireBinding().root.bottom - requireBinding().bookPagesList.bottom
        // Recycle view entered = the recycle view that the user is hovering with the dragged item
        val viewEntered = requireBinding().bookPagesList.findChildViewUnder(
            event.x,
            event.y - yDisplacement
        )
            ?.let { requireBinding().bookPagesList.getChildViewHolder(it) as? BookPagesAdapter.ViewHolder }
        // The holder decides the destination position from the drag's x coordinate.
        val destPosition = viewEntered?.getPosition(event.x)

        return Pair(viewEntered, destPosition)
    }

    private fun showWaitSnackbar() {
        Snackbar.make(
            requireBinding().root, getString(R.string.snackbar_preview_wait_layout)
                .format(getString(R.string.main_photo_book)), Snackbar.LENGTH_SHORT
        ).setAnchorView(requireBinding().qualityWarningBanner).show()
    }

    private fun updateToolbarVisibility() {
        val isPortrait = isPortrait()
        // The quality warning banner is visible only in portrait.
        requireBinding().qualityWarningBanner.visibility = if (isPortrait)
            View.VISIBLE else View.GONE
    }

    /**
     * Any orientation other than portrait, including undefined, counts as landscape.
     */
    private fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view models.
         */
        fun newInstance() = BookPreviewFragment()
    }

}
