/*
 * Zero-argument callback bound to one entry item, so invoking it passes item.entry to onClick.
 */
package velsavan

class DelegatedClickAction(
    private val onClick: (LocalJournalEntry) -> Unit,
    private val item: CaptureViewModel.UiEntryItem,
) : () -> Unit {
    override fun invoke() = onClick(item.entry)
}
