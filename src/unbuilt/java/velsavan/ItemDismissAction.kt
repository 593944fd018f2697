/*
 * Binds one task to onDismiss, so invoking it without arguments calls onDismiss with that task.
 */
package velsavan

class ItemDismissAction(
    private val onDismiss: (CaptureViewModel.UiTask) -> Unit,
    private val task: CaptureViewModel.UiTask,
) : () -> Unit {
    override fun invoke() = onDismiss(task)
}
