/*
 * Flow collector that writes each emitted SystemImage back through the helper's systemImageDao as
 * soon as it arrives.
 */
package app.data.image

import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.flow.FlowCollector

class FaceDetectionCollector(
    val helper: SmartImageSyncHelper,
) : FlowCollector<SystemImage> {

    override suspend fun emit(value: SystemImage) {
        processImage(value)
    }

    suspend fun processImage(systemImage: SystemImage) {
        helper.systemImageDao.updateImage(systemImage)
    }
}
