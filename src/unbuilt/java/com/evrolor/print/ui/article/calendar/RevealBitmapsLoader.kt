package com.evrolor.print.ui.article.calendar

import android.graphics.Bitmap
import com.evrolor.print.beans.Page
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class RevealBitmapsLoader(
    private val frames: List<Page.Frame>,
    private val model: CalendarViewModel,
) {

    // Loads all frame bitmaps in parallel and drops the ones that could not be loaded.
    suspend fun load(): List<Bitmap> = coroutineScope {
        // Output order follows the frame order, and a null load just shortens the list.
        frames.map { async { FrameBitmapLoader(model, it).load() } }.awaitAll().filterNotNull()
    }

}
