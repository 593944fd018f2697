package com.evrolor.print.ui.article.calendar

import com.evrolor.print.beans.Page
import j00.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Starts one async thumbnail load per frame in the receiver scope and passes the awaited results
 * on together.
 */
class FrameThumbnailsLoader(
    private val frames: List<Page.Frame>,
    private val calendarViewModel: CalendarViewModel2,
) {
    // Loads all frame thumbnails in parallel and waits for every one of them.
    suspend fun CoroutineScope.loadThumbnails() =
        z_2.n0(
            frames.map {
                // A failing load makes awaitAll throw, and the other loads in the scope are
                // cancelled.
                async { FrameThumbnailLoader(calendarViewModel, it).invoke() }
            }.awaitAll(),
        )
}
