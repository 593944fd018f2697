package reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Drag-and-drop reordering of a lazy grid's items: a long press picks up the item under the
 * finger, and each time the finger crosses another reorderable item onMove gets the two grid
 * indices (the caller moves its data, the grid follows).
 */
class ReorderableGridState(val gridState: LazyGridState, private val onMove: () -> (Int, Int) -> Unit) {
    var draggedIndex by mutableStateOf<Int?>(null)
        private set
    internal var range: IntRange = IntRange.EMPTY
    private var pointer = Offset.Zero

    internal fun start(at: Offset) {
        pointer = at
        draggedIndex = itemAt(at)?.index?.takeIf { it in range }
    }

    internal fun drag(delta: Offset) {
        val from = draggedIndex ?: return
        pointer += delta
        val to = itemAt(pointer)?.index ?: return
        if (to != from && to in range) {
            onMove()(from, to)
            draggedIndex = to
        }
    }

    internal fun end() {
        draggedIndex = null
    }

    private fun itemAt(at: Offset): LazyGridItemInfo? = gridState.layoutInfo.visibleItemsInfo.firstOrNull {
        at.x >= it.offset.x && at.x < it.offset.x + it.size.width &&
            at.y >= it.offset.y && at.y < it.offset.y + it.size.height
    }
}

/** What an item's content knows: whether it is the one being dragged. */
class ReorderableItemScope(val isDragging: Boolean)

@Composable
fun rememberReorderableGridState(gridState: LazyGridState, onMove: (from: Int, to: Int) -> Unit): ReorderableGridState {
    val move by rememberUpdatedState(onMove)
    return remember(gridState) { ReorderableGridState(gridState) { move } }
}

fun Modifier.reorderable(state: ReorderableGridState): Modifier = pointerInput(state) {
    detectDragGesturesAfterLongPress(
        onDragStart = { state.start(it) },
        onDragEnd = { state.end() },
        onDragCancel = { state.end() },
        onDrag = { change, amount ->
            change.consume()
            state.drag(amount)
        }
    )
}

/** The items that can be reordered; firstIndex is the grid index of the first of them. */
fun <T> LazyGridScope.reorderableItems(
    state: ReorderableGridState,
    items: List<T>,
    firstIndex: Int,
    content: @Composable ReorderableItemScope.(T) -> Unit
) {
    state.range = firstIndex until firstIndex + items.size
    itemsIndexed(items) { index, item ->
        ReorderableItemScope(state.draggedIndex == firstIndex + index).content(item)
    }
}
