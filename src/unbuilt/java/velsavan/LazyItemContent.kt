/*
 * Indexed lazy-list item content that draws items[index] with showCaptureTaskItem, using 16dp
 * vertical padding and item animation. The row is always shown unselected. A click calls onClick
 * with the UiTask, and a status change calls onSelect with the task the UiTask holds.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.OrderStatus

class LazyItemContent(
    private val items: List<CaptureViewModel.UiTask>,
    private val modifier: Modifier,
    private val onClick: (CaptureViewModel.UiTask) -> Unit,
    private val onSelect: (com.evrolor.talretor.model.Task, OrderStatus) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int): Unit = scope.run {
        // The index comes from the lazy list, so its item count must not exceed items.size or this
        // lookup throws.
        val task = items[index]
        val itemModifier = modifier.padding(vertical = 16.dp).animateItem()
        showCaptureTaskItem(
            itemModifier,
            task,
            selected = false,
            onClick = ItemClickAction(onClick, task),
            onSelectChange = ItemSelectionHandler(onSelect, task),
        )
    }
}
