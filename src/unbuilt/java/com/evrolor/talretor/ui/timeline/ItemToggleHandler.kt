/*
 * Pairs a timeline entry with a handler, so a toggle only needs to report its checked state.
 */
package com.evrolor.talretor.ui.timeline

private class ItemToggleHandler(
    private val handler: (TimelineViewModel.TimelineEntry, Boolean) -> Unit,
    private val entry: TimelineViewModel.TimelineEntry,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = handler(entry, checked)
}
