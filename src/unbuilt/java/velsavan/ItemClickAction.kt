/*
 * Zero-argument callback that hands its captured task to onClick each time it runs.
 */
package velsavan

class ItemClickAction(
    private val onClick: (CaptureViewModel.UiTask) -> Unit,
    private val task: CaptureViewModel.UiTask,
) : () -> Unit {
    override fun invoke() = onClick(task)
}
