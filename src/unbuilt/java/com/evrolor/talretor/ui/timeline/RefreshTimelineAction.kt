/*
 * Asks the view model to reload the timeline and does nothing else.
 */
package com.evrolor.talretor.ui.timeline

internal fun refreshTimelineAction(viewModel: TimelineViewModel) {
    viewModel.refreshTimeline()
}
