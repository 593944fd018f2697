/*
 * Binds one timeline entry to a callback, giving a no-argument function that passes it.
 */
package com.evrolor.talretor.ui.timeline

private class ItemCallbackInvokerM(
    private val callback: (TimelineViewModel.TimelineEntry) -> Unit,
    private val entry: TimelineViewModel.TimelineEntry,
) : () -> Unit {
    override fun invoke() = callback(entry)
}
