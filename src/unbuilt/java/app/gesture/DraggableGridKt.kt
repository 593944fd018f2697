/*
 * Connects grid items and pointer input to DragDropState. draggableGestures forwards long-press
 * drag start, movement, end and cancel to the state. draggableItems emits items keyed by their own
 * value and wraps each in DraggableItem with its index shifted by indexOffset, so indices match
 * the grid's. DraggableItem renders one of three ways: following the pointer, following the
 * release spring, or animating placement changes.
 */
package app.gesture

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

@Composable
internal fun LazyGridItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit
) {
    // The index compared here must be the grid-wide index, which is why draggableItems adds
    // indexOffset.
    val dragging = index == dragDropState.getDraggingItemIndex()
    // zIndex 1 draws the item above its neighbours, and the translations are read inside
    // graphicsLayer so offset changes update the layer.
    val draggingModifier = when {
        dragging -> Modifier
            .zIndex(1f)
            .graphicsLayer { applyItemGraphicsLayer(dragDropState, this) }
        dragDropState.getDropTargetIndex() == index -> Modifier
            .zIndex(1f)
            .graphicsLayer { applyDragGraphicsLayer(dragDropState, this) }
        else -> Modifier.animateItemPlacement()
    }
    // propagateMinConstraints passes the cell's minimum size on to the content.
    Box(modifier = modifier.then(draggingModifier), propagateMinConstraints = true) {
        content(dragging)
    }
}

internal fun applyDragGraphicsLayer(dragDropState: DragDropState, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.translationX = dragDropState.getOffsetAnimatable().value.x
    graphicsLayer.translationY = dragDropState.getOffsetAnimatable().value.y
}

internal fun applyItemGraphicsLayer(dragDropState: DragDropState, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.translationX = dragDropState.getDraggingItemOffset().x
    graphicsLayer.translationY = dragDropState.getDraggingItemOffset().y
}

/**
 * Keyed on dragDropState, so the gesture detector restarts when a different state object is
 * supplied.
 */
internal fun Modifier.draggableGestures(dragDropState: DragDropState) = pointerInput(dragDropState) {
    detectDragGesturesAfterLongPress(
        onDragStart = { offset -> dragDropState.onDragStart(offset) },
        onDragEnd = { dragDropState.onDragEnd() },
        onDragCancel = { dragDropState.onDragEnd() },
        onDrag = { change, dragAmount ->
            change.consume()
            dragDropState.onDrag(dragAmount)
        }
    )
}

/**
 * Each item is its own key, so items must be distinct and must not clash with other keys in the
 * same grid.
 */
internal fun <T : Any> LazyGridScope.draggableItems(
    dragDropState: DragDropState,
    items: List<T>,
    indexOffset: Int,
    content: @Composable (item: T, isDragging: Boolean) -> Unit,
) = this.items(
    count = items.size,
    key = { index -> items[index] },
    contentType = { index -> items[index].let { DragMode.DRAGGABLE } },
    itemContent = { index ->
        val item = items[index]
        DraggableItem(dragDropState, indexOffset + index) { dragging -> content(item, dragging) }
    },
)
