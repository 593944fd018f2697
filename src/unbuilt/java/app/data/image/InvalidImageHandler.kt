/*
 * Flow collector that first writes each emitted image through systemImageDao, then, only when
 * isValid is false, switches to the main dispatcher to post it via ImageEventPoster.
 */
package app.data.image

import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class InvalidImageHandler(
    val helper: SmartImageSyncHelper,
) : FlowCollector<SystemImage> {

    override suspend fun emit(value: SystemImage) {
        refreshIfInvalid(value)
    }

    suspend fun refreshIfInvalid(img: SystemImage) {
        helper.systemImageDao.updateImage(img)
        val isValid = img.isValid
        if (isValid) {
            return
        } else {
            // Invalid images are reported on the main thread
            withContext(Dispatchers.Main, ImageEventPoster(helper, img))
        }
    }
}
