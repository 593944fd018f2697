/*
 * Binds one UiTask to a two-argument action callback, so a status change calls onAction with
 * uiTask.task and that status.
 */
package velsavan

import model.OrderStatus

class ItemActionHandler(
    private val onAction: (com.evrolor.talretor.model.Task, OrderStatus) -> Unit,
    private val uiTask: CaptureViewModel.UiTask,
) : (OrderStatus) -> Unit {
    override fun invoke(status: OrderStatus) = onAction(uiTask.task, status)
}
