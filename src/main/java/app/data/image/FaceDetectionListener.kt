/*
 * Coroutine body that collects helper.faceDetectionHelper.listen(4) into a FaceDetectionCollector,
 * suspending until that flow completes and only then logging the stop.
 */
package app.data.image

import app.ui.Logger
import kotlinx.coroutines.CoroutineScope

class FaceDetectionListener(
    private val helper: SmartImageSyncHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.faceDetectionHelper.listen(4).collect(FaceDetectionCollector(helper))
        Logger.logWithTag("Smart_ImageSyncHelper", "stopped listening face detection")
    }
}
