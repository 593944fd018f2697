/*
 * Indexed lazy-list item content that draws the task at the given index with showCaptureTaskItem,
 * using 16dp vertical padding and item animation. A click goes to onDismiss and a status change
 * goes to onAction, through wrapper objects that are built again on each composition.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.OrderStatus

class KeyedLazyItemContent(
    private val items: List<CaptureViewModel.UiTask>,
    private val modifier: Modifier,
    private val onDismiss: (CaptureViewModel.UiTask) -> Unit,
    private val onAction: (com.evrolor.talretor.model.Task, OrderStatus) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int): Unit = scope.run {
        // An index outside items throws, so the lazy list's item count must not exceed items.size.
        val task = items[index]
        val itemModifier = modifier.padding(vertical = 16.dp).animateItem()
        showCaptureTaskItem(
            itemModifier,
            task,
            onClick = ItemDismissAction(onDismiss, task),
            onSelectChange = ItemActionHandler(onAction, task),
        )
    }
}
