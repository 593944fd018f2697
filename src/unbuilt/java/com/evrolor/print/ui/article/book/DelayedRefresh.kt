/*
 * Suspends for 250 ms, attaches the touch helper to the recycler view, then saves selected frames.
 */
package com.evrolor.print.ui.article.book

import kotlinx.coroutines.delay

internal suspend fun BookDetailsFragment.delayedRefresh() {
    delay(250)

    itemTouchHelper.attachToRecyclerView(requireBinding().recyclerView)

    viewModel.saveSelectedFrames()
}
