/*
 * Tracks a long-press drag inside a LazyGridState and reorders items while the drag is in
 * progress. onDragStart picks the visible draggable item under the pointer and records its index
 * and top-left corner. Each onDrag adds the pointer delta and tests the dragged item's centre
 * against the other items. On a hit it calls onMove and takes over the target's index; with no hit
 * it posts an overscroll amount to scrollChannel. onDragEnd clears the drag state and springs the
 * released item from its last offset back to zero, and every position is Compose snapshot state,
 * so graphics layers that read it redraw.
 */
package app.gesture

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class DragDropState(
    private val state: LazyGridState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit
) {
    /**
     * Null when no drag is active; after each swap it becomes the target index, so it follows the
     * item as it moves through the list.
     */
    private var draggingItemIndex by mutableStateOf<Int?>(null)
        private set
    /**
     * A Channel with no capacity is rendezvous, so trySend in onDrag only succeeds while a
     * receiver is already suspended; otherwise the value is dropped.
     */
    private val scrollChannel = Channel<Float>()

    private var dragOffset by mutableStateOf(Offset.Zero)
        private set
    private var initialOffset by mutableStateOf(Offset.Zero)
        private set

    /**
     * Only visible items are searched, so this becomes null once the dragged item scrolls out of
     * the viewport.
     */
    private val draggingItem: LazyGridItemInfo?
        get() = draggingItemIndex?.let { index ->
            state.layoutInfo.visibleItemsInfo.find { it.index == index }
        }

    /**
     * Start position plus pointer movement, minus where layout now places the item. Example:
     * started at (0,200), dragged (0,150), now laid out at (0,300) after a swap, giving (0,50).
     */
    private val draggingItemOffset: Offset
        get() {
            return draggingItem?.let {
                val origin = Offset(it.offset.x.toFloat(), it.offset.y.toFloat())
                initialOffset + dragOffset - origin
            } ?: Offset.Zero
        }

    /**
     * Ranges built from this are inclusive at both ends, so a point on a shared edge matches
     * whichever item the search reaches first.
     */
    private fun LazyGridItemInfo.getItemEndOffset() = IntOffset(
        x = offset.x + size.width,
        y = offset.y + size.height
    )

    /**
     * Index of the released item while it springs back; cleared when the animation finishes.
     */
    private var dropTargetIndex by mutableStateOf<Int?>(null)
        private set

    private var offsetAnimatable = Animatable(Offset.Zero, Offset.VectorConverter)

    internal fun getOffsetAnimatable() = offsetAnimatable

    internal fun getDraggingItem() = draggingItem

    internal fun getInitialOffset() = initialOffset

    internal fun getDraggingItemIndex() = draggingItemIndex

    internal fun getDraggingItemOffset() = draggingItemOffset

    internal fun getScrollChannel() = scrollChannel

    internal fun getDropTargetIndex() = dropTargetIndex

    internal fun getDragOffset() = dragOffset

    internal fun setDropTargetIndex(index: Int?) {
        dropTargetIndex = index
    }

    internal fun setDraggingItemIndex(index: Int?) {
        draggingItemIndex = index
    }

    internal fun setInitialOffset(offset: Offset) {
        initialOffset = offset
    }

    internal fun setDragOffset(offset: Offset) {
        dragOffset = offset
    }

    /**
     * Coordinates are truncated to Int before the hit test; if nothing draggable is hit, no index
     * is set and later onDrag calls only accumulate dragOffset.
     */
    fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull {
                    item -> offset.x.toInt() in item.offset.x..item.getItemEndOffset().x &&
                        offset.y.toInt() in item.offset.y..item.getItemEndOffset().y &&
                        item.contentType == DragMode.DRAGGABLE
            }?.also {
                setDraggingItemIndex(it.index)
                setInitialOffset(Offset(it.offset.x.toFloat(), it.offset.y.toFloat()))
            }
    }

    fun onDragEnd() {
        draggingItemIndex?.let {
            setDropTargetIndex(draggingItemIndex!!)
            // Captured before the reset below, because draggingItemOffset reads state that is
            // zeroed at the end of this method.
            val startOffset = draggingItemOffset
            scope.launch {
                offsetAnimatable.snapTo(startOffset)
                offsetAnimatable.animateTo(
                    Offset.Zero,
                    spring(stiffness = 400f, visibilityThreshold = Offset.VisibilityThreshold)
                )
                // Returns the item from the drop-target rendering to normal placement.
                setDropTargetIndex(null)
            }
        }
        setDragOffset(Offset.Zero)
        setDraggingItemIndex(null)
        setInitialOffset(Offset.Zero)
    }

    fun onDrag(offset: Offset) {
        // Accumulated before the visibility check, so movement is still tracked while the item is
        // off screen.
        setDragOffset(dragOffset + offset)

        val draggingItem = draggingItem ?: return
        // On-screen top-left, which equals initialOffset + dragOffset.
        val startOffset = Offset(draggingItem.offset.x.toFloat(), draggingItem.offset.y.toFloat()) + draggingItemOffset
        val endOffset = startOffset + Offset(
            draggingItem.size.width.toFloat(),
            draggingItem.size.height.toFloat()
        )
        // Example: item at (0,0) sized 100x100 dragged by (0,150) has its centre at (50,200),
        // which selects the item whose bounds contain that point.
        val middleOffset = startOffset + (endOffset - startOffset) / 2f
        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.x.toInt() in item.offset.x..item.getItemEndOffset().x &&
                middleOffset.y.toInt() in item.offset.y..item.getItemEndOffset().y &&
                draggingItem.index != item.index &&
                item.contentType == DragMode.DRAGGABLE
        }
        if (targetItem != null) {
            // When the first visible item takes part in the move, scroll so it stays in place
            var scrollToIndex: Int? = null
            if (targetItem.index == state.firstVisibleItemIndex) {
                scrollToIndex = draggingItem.index
            } else if (draggingItem.index == state.firstVisibleItemIndex) {
                scrollToIndex = targetItem.index
            }
            // With a scroll, onMove runs inside the coroutine after scrollToItem; the index update
            // below happens at once either way.
            if (scrollToIndex != null) {
                scope.launch {
                    state.scrollToItem(scrollToIndex, state.firstVisibleItemScrollOffset)
                    onMove(draggingItem.index, targetItem.index)
                }
            } else {
                onMove(draggingItem.index, targetItem.index)
            }
            setDraggingItemIndex(targetItem.index)
        } else {
            // The sign of the total dragOffset, not the latest delta, picks the direction.
            // Example: viewportEndOffset 1000 and endOffset.y 1040 while dragging down gives 40;
            // dragging up yields zero or a negative amount.
            val overscroll = when {
                dragOffset.y > 0 -> (endOffset.y - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                dragOffset.y < 0 -> (startOffset.y - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) {
                scrollChannel.trySend(overscroll)
            }
        }
    }
}
