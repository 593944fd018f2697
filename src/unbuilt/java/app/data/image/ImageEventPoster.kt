/*
 * Coroutine body that posts a ViewEvent wrapping one image to helper.videosLiveData;
 * InvalidImageHandler runs it on the main dispatcher.
 */
package app.data.image

import app.res.ViewEvent
import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.CoroutineScope

class ImageEventPoster(
    private val helper: SmartImageSyncHelper,
    private val img: SystemImage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.videosLiveData.q(ViewEvent(img))
    }
}
