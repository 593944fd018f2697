/*
 * Shows a book's pages in a two-column grid under a text header and lets the user drag pages into
 * a new order, then turns that order into page moves for the shared BookViewModel. Data flows from
 * the view model's state observer into the adapter as a slice of the full page list, and drags
 * from the ItemTouchHelper callback reorder that slice in place. On save, collectPageMoves
 * compares each page's stored index with its new slot, offset by firstRearrangeableIndex, which
 * the observer must have set first. Adapter position 0 is always the header, so page list index
 * equals adapter position minus one throughout.
 */
package app.print.book

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.RearrangePageInstruction
import app.book.preview.BookPreview
import app.book.preview.BookShapeAndPreview
import app.resources3.ColorResourceIds
import app.resources3.LayoutIds
import app.resources3.StringIds
import app.resources3.StyleIds
import app.theme2.ButtonSize
import app.theme2.TalretorTheme
import app.ui.DimensionUtils
import app.ui.binding3.BookDetailPageBinding
import app.ui.binding3.RearrangePagesBinding
import app.ui.popup.PopupBuilderHost
import com.evrolor.print.beans.PageModel
import com.evrolor.print.ui.article.book.BookViewModel
import com.evrolor.print.ui.article.book.RearrangeableCardView
import dagger.hilt.android.AndroidEntryPoint
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorToolbarWithBackButton

@AndroidEntryPoint
class BookRearrangePagesFragment : HiltBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws through
     * checkNotNull outside that window.
     */
    private var _binding: RearrangePagesBinding? = null
    private val bookViewModel by activityViewModels<BookViewModel>()

    private lateinit var bookRearrangePagesAdapter: BookRearrangePagesAdapter

    /**
     * Absolute index in the full page list of the first page in the adapter's slice; stays -1
     * until the state observer runs, and collectPageMoves adds it to each adapter list index.
     */
    private var firstRearrangeableIndex: Int = -1
    /**
     * Main-thread handler that holds only the delayed reject haptic; every path that accepts a
     * target or ends a drag clears it with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding get() = checkNotNull(_binding)

    override fun getScreenName(): String = "BookRearrangePages"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RearrangePagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Counted each time the view is created, so returning to this screen counts again.
        bookViewModel.bookPreviewSummary.rearrangePagesViewedCount++

        binding.rearrangePagesAppbarComposeView.run {
            // Ties the composition to the fragment's view lifecycle rather than the fragment, so
            // it is disposed along with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                TalretorTheme {
                    TalretorToolbarWithBackButton(
                        title = getString(app.resources3.StringIds.book_preview_rearrange_pages_title),
                        onBackClicked = { requireActivity().onBackPressed() },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }
        }

        binding.rearrangeAddButtonComposeView.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                TalretorTheme {
                    TalretorPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        text = getString(app.resources3.StringIds.button_save),
                        buttonSize = app.theme2.ButtonSize.MEDIUM,
                        onClick = {
                            val pageMoves = collectPageMoves()

                            if (pageMoves.isNotEmpty()) {
                                // The view model is called only when at least one page changed
                                // place; the screen closes either way, and collectPageMoves also
                                // bumps the rearranged-pages counter as it runs.
                                bookViewModel.rearrangePages(pageMoves)
                            }

                            requireActivity().onBackPressed()
                        },
                    )
                }
            }
        }

        val context = requireContext()

        // Configure RecyclerView
        binding.rvPages.layoutManager = GridLayoutManager(context, 2).apply {
            // The header at position 0 spans both columns, and each page takes one column, so
            // pages sit in rows of two.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
            }
        }
        // This padding in pixels is reused when the page width ratio is computed in the state
        // observer.
        val padding = DimensionUtils.dp(requireContext(), 8)
        binding.rvPages.setPadding(padding, padding, padding, padding)

        // Add drag and drop to RecyclerView
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
                // Only rearrangeable pages get drag directions; the header and fixed pages get 0,
                // which makes them undraggable, and swipe flags are always 0.
                val flags = if (bookRearrangePagesAdapter.isRearrangeable(vh.bindingAdapterPosition)) {
                    ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                } else {
                    0
                }
                return makeMovementFlags(flags, 0)
            }

            // Drags never start from a long press; they start only from the card's onMediumPress
            // set in PageViewHolder.bind.
            override fun isLongPressDragEnabled() = false

            override fun onMove(
                rv: RecyclerView,
                srcVh: RecyclerView.ViewHolder,
                targetVh: RecyclerView.ViewHolder,
            ): Boolean {
                // Runs each time the dragged holder passes an accepted target, so the adapter list
                // is reordered live and its final order is what collectPageMoves reads.
                bookRearrangePagesAdapter.movePage(srcVh.bindingAdapterPosition, targetVh.bindingAdapterPosition)
                return true
            }

            // Non-null from the first drag frame until clearView; it keeps the lift animation from
            // restarting and lets clearView find the card to settle.
            private var draggedCard: RearrangeableCardView? = null
            private var runningAnimator: AnimatorSet? = null

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean,
            ) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                // onChildDraw runs on every frame of the drag, so the lift starts only once: over
                // 175 ms the card goes from its current values to 16dp elevation, 1.05 scale and
                // 8dp corners.
                if (draggedCard == null && isCurrentlyActive) {
                    viewHolder.asPageViewHolder().binding.card.run {
                        val targetElevation = DimensionUtils.dp(recyclerView.context, 16).toFloat()
                        val targetCornerRadius = DimensionUtils.dp(recyclerView.context, 8).toFloat()
                        runningAnimator = AnimatorSet().setDuration(175).apply {
                            playTogether(
                                ValueAnimator.ofFloat(cardElevation, targetElevation).apply {
                                    addUpdateListener { cardElevation = it.animatedValue as Float }
                                },
                                ValueAnimator.ofFloat(scaleX, 1.05f).apply {
                                    addUpdateListener { scaleX = it.animatedValue as Float }
                                },
                                ValueAnimator.ofFloat(scaleY, 1.05f).apply {
                                    addUpdateListener { scaleY = it.animatedValue as Float }
                                },
                                ValueAnimator.ofFloat(radius, targetCornerRadius).apply {
                                    addUpdateListener { radius = it.animatedValue as Float }
                                },
                            )
                            start()
                        }
                        draggedCard = this
                    }
                }
            }

            // Swipe directions are 0 in getMovementFlags, so this has nothing to handle.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swiping is not enabled, see getMovementFlags
            }

            override fun chooseDropTarget(
                selected: RecyclerView.ViewHolder,
                dropTargets: MutableList<RecyclerView.ViewHolder>,
                curX: Int,
                curY: Int,
            ): RecyclerView.ViewHolder? {
                // The default choice is filtered: no target restores full alpha and drops any
                // pending haptic; a header target becomes null without fading; a rearrangeable
                // page is accepted; a fixed page is refused with a fade.
                return super.chooseDropTarget(selected, dropTargets, curX, curY).let { maybeTarget ->
                    selected.asPageViewHolder().binding.card.run {
                        if (maybeTarget == null) {
                            alpha = 1f
                            handler.removeCallbacksAndMessages(null)
                            null
                        } else {
                            val target = maybeTarget as? BookRearrangePagesAdapter.PageViewHolder
                            // The safe cast yields null for the header, so this branch returns
                            // null for it, which ItemTouchHelper treats as no move.
                            if (target == null || target.binding.detailPage.page.pageTypeConfig.rearrangable) {
                                alpha = 1f
                                handler.removeCallbacksAndMessages(null)
                                target
                            } else {
                                // Fade the dragged page and give haptic feedback, the target is not accepted
                                if (alpha != 0.4f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    handler.postDelayed(
                                        {
                                            performHapticFeedback(HapticFeedbackConstants.REJECT)
                                        },
                                        500,
                                    )
                                }
                                alpha = 0.4f
                                null
                            }
                        }
                    }
                }
            }

            // Runs when the drag ends: it stops a lift still in progress, animates the card back
            // to 4dp elevation, scale 1 and 1dp corners over 175 ms, and resets draggedCard so the
            // next drag lifts again.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                runningAnimator?.cancel()
                runningAnimator = null
                draggedCard?.run {
                    val targetElevation = DimensionUtils.dp(recyclerView.context, 4).toFloat()
                    val targetCornerRadius = DimensionUtils.dp(recyclerView.context, 1).toFloat()
                    alpha = 1f
                    AnimatorSet().setDuration(175).apply {
                        playTogether(
                            ValueAnimator.ofFloat(cardElevation, targetElevation).apply {
                                addUpdateListener { cardElevation = it.animatedValue as Float }
                            },
                            ValueAnimator.ofFloat(scaleX, 1f).apply {
                                addUpdateListener { scaleX = it.animatedValue as Float }
                            },
                            ValueAnimator.ofFloat(scaleY, 1f).apply {
                                addUpdateListener { scaleY = it.animatedValue as Float }
                            },
                            ValueAnimator.ofFloat(radius, targetCornerRadius).apply {
                                addUpdateListener { radius = it.animatedValue as Float }
                            },
                        )
                        start()
                    }
                }
                handler.removeCallbacksAndMessages(null)
                draggedCard = null
            }

            // The cast holds because only page holders get movement flags and can be dragged.
            private fun RecyclerView.ViewHolder.asPageViewHolder() =
                this as BookRearrangePagesAdapter.PageViewHolder
        })
        itemTouchHelper.attachToRecyclerView(binding.rvPages)

        // Set adapter
        bookRearrangePagesAdapter = BookRearrangePagesAdapter(requireActivity().window, itemTouchHelper)
        binding.rvPages.adapter = bookRearrangePagesAdapter

        val bookPreview = bookViewModel.state
        bookPreview.observe(viewLifecycleOwner) {
            // Posted so the RecyclerView has been laid out and its width, needed for the page
            // width ratio, is known.
            binding.rvPages.post {
                // A failed state is passed to handleError and leaves the adapter unchanged.
                if (!it.isSuccess) {
                    it.handleError()
                    return@post
                }
                // A successful state without preview pages throws IllegalStateException.
                val pages =
                    (it.data as BookShapeAndPreview?)?.bookPreview?.pages
                        ?: error("Rearrange called without book preview pages")

                // The slice starts on a LEFT page so each grid row keeps a page pair together: if
                // the first rearrangeable page is at 5 and index 5 is not LEFT, the slice starts
                // at 4 and shows one fixed page before it.
                firstRearrangeableIndex = pages
                    .indexOfFirst { it.pageTypeConfig.rearrangable }
                    .let {
                        if (BookPreview.pageTypeForIndex(it) != BookPreview.Factory.PageType.LEFT) {
                            it - 1
                        } else {
                            it
                        }
                    }
                // Inclusive bound, hence the +1 in subList below; fixed pages between the first
                // and last rearrangeable ones stay in the slice but cannot move or be dropped on.
                val lastRearrangeableIndex = pages
                    .indexOfLast { it.pageTypeConfig.rearrangable }

                val rearrangablePages =
                    pages.subList(firstRearrangeableIndex, lastRearrangeableIndex + 1)

                // Two pages' width over the grid width minus six paddings; for page width 1000,
                // grid width 1080px and padding 24px this gives 2000 / 936 ≈ 2.14, passed to every
                // page's setPage.
                val pageWidthRatio = 2f * pages.first().width /
                        (binding.rvPages.width - 6 * padding)

                // Set before setPages so the full rebind below already uses the new ratio.
                bookRearrangePagesAdapter.pageWidthRatio = pageWidthRatio
                bookRearrangePagesAdapter.setPages(rearrangablePages)
            }
        }
    }

    /**
     * Treats page.index as the page's position in the full page list: with firstRearrangeableIndex
     * 4, a page with index 5 now at list index 2 lands at 6 and yields an instruction from 5 to 6,
     * while unmoved pages yield nothing.
     */
    private fun collectPageMoves(): List<RearrangePageInstruction> {
        return bookRearrangePagesAdapter
            .getPagesCopy()
            .mapIndexedNotNull { currentIndex, page ->
                val originalIndex = page.index
                val newIndex = currentIndex + firstRearrangeableIndex

                if (originalIndex != newIndex) {
                    // A side effect inside the mapping, so every call of this method adds to the
                    // counter again.
                    bookViewModel.bookPreviewSummary.rearrangedPagesCount++

                    RearrangePageInstruction(originalIndex, newIndex)
                } else {
                    null
                }
            }
    }

    /**
     * Position 0 is the header and positions 1..n show pages[position - 1]; the window feeds each
     * page's touch popup, and the ItemTouchHelper lets a page card start its own drag.
     */
    class BookRearrangePagesAdapter(
        private val window: Window,
        private val itemTouchHelper: ItemTouchHelper,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_ITEM = 1
        }

        /**
         * Replaced as a whole by setPages and reordered in place by movePage.
         */
        private var pages: MutableList<PageModel> = mutableListOf()
        /**
         * 0 until the fragment sets it from the measured grid width.
         */
        var pageWidthRatio: Float = 0f

        /**
         * A snapshot, so later drags do not change the list the caller is reading.
         */
        fun getPagesCopy(): List<PageModel> = pages.toList()

        /**
         * Takes an adapter position; the header is never rearrangeable and every other position
         * maps to its page's own flag.
         */
        fun isRearrangeable(position: Int): Boolean {
            return if (position == 0) {
                false
            } else {
                pages[position - 1].pageTypeConfig.rearrangable
            }
        }

        fun movePage(fromPosition: Int, toPosition: Int) {
            // Both positions count the header, hence the -1: moving from 3 to 5 removes pages[2]
            // and inserts it at index 4, then notifies the move with the adapter positions 3 and
            // 5.
            pages.add(toPosition - 1, pages.removeAt(fromPosition - 1))
            notifyItemMoved(fromPosition, toPosition)
        }

        fun setPages(updatedPages: List<PageModel>) {
            pages = updatedPages.toMutableList()
            // Rebinds every row, header included, since the whole list may have changed.
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) TYPE_HEADER else TYPE_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // The header is a plain TextView built in code in the small caption style, gray,
                // with balanced line breaks on API 29 and later, and 8dp side and 16dp top and
                // bottom padding.
                TYPE_HEADER -> HeaderViewHolder(
                    TextView(
                        ContextThemeWrapper(parent.context, StyleIds.TextCaptionSmall),
                    ).apply {
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorResourceIds.middle_gray,
                            ),
                        )
                        text = parent.context.getString(
                            StringIds.book_preview_rearrange_pages_text,
                        )

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            breakStrategy = android.text.Layout.BREAK_STRATEGY_BALANCED
                        }

                        val horizontalPadding = DimensionUtils.dp(context, 8)
                        val verticalPadding = horizontalPadding * 2
                        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    },
                )

                TYPE_ITEM -> PageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        LayoutIds.item_single_page_rearrange,
                        parent,
                        false,
                    ),
                )

                else -> error("Unexpected viewType=$viewType")
            }
        }

        /**
         * One extra row for the header.
         */
        override fun getItemCount() = pages.size + 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The header's text is set once at creation, so binding skips it.
            if (position != 0) {
                (holder as PageViewHolder)
                    .bind(pages[position - 1], window, pageWidthRatio)
            }
        }

        class HeaderViewHolder(
            view: TextView,
        ) : RecyclerView.ViewHolder(view)

        inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Built once per holder; the page view is made not selectable here rather than on each
             * bind.
             */
            val binding: BookDetailPageBinding = BookDetailPageBinding.bind(itemView).apply {
                detailPage.isSelectable = false
            }

            fun bind(page: PageModel, window: Window, widthRatio: Float) {
                binding.detailPage.setPage(widthRatio, page)
                // Pages not shown as content are dimmed to 0.4 alpha and drawn flat, while content
                // pages get full alpha and 4 units of elevation.
                binding.card.alpha = if (page.pageTypeConfig.shownAsContent) 1f else 0.4f
                binding.card.cardElevation = if (page.pageTypeConfig.shownAsContent) 4f else 0f
                // Attached again on each bind, since recycled holders receive a different page.
                PopupBuilderHost.PageTouchBuilder(window)
                    .attach(binding.detailPage)
                    .build()

                // Inner class so this can reach the adapter's ItemTouchHelper; here this is the
                // holder, which startDrag takes.
                binding.card.onMediumPress = { itemTouchHelper.startDrag(this) }
            }
        }
    }
}
