/*
 * Loads one image per frame at the same time in the caller's scope. Each load goes through the
 * image element for that frame's guid, with a 112 by 112 custom shape. awaitAll waits for every
 * load. Null results are dropped, so the list can be shorter than frames.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.print.beans.Page
import app.image.glide.ImageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class LoadAllFrameImagesTask(
    private val frames: List<Page.Frame>,
    private val model: BookViewModel,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): List<Any> {
        return frames
            .map { frame ->
                coroutineScope.async {
                    val imageSize = ImageUtil.ImageSize(112, 112)
                    val shape = ImageUtil.CustomShape(imageSize)
                    model.imageElementsHelper.getElement(frame.guid)
                        .loadImage(model.imageUtil, ImageUtil.ImageFormat.FORMAT_RET, shape)
                }
            }
            .awaitAll()
            .filterNotNull()
    }

}
