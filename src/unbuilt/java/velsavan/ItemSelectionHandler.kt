/*
 * Adapts onSelect to a one-argument status callback by supplying uiTask.task as the first argument
 * on every call.
 */
package velsavan

import model.OrderStatus

class ItemSelectionHandler(
    private val onSelect: (com.evrolor.talretor.model.Task, OrderStatus) -> Unit,
    private val uiTask: CaptureViewModel.UiTask,
) : (OrderStatus) -> Unit {
    override fun invoke(status: OrderStatus) = onSelect(uiTask.task, status)
}
