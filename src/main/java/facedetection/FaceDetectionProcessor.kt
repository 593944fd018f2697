package facedetection

import android.graphics.Bitmap
import android.graphics.PointF
import android.media.FaceDetector
import app.data.image.SyncQueue
import app.image.glide.ImageUtil
import com.evrolor.image.beans.Face
import com.evrolor.image.beans.RelativeRectangle
import com.evrolor.image.beans.SystemImage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queue worker that finds the faces of system images, one item per uri, with the platform's face
 * detector; each face is stored on the image as a box relative to the image size.
 */
class FaceDetectionProcessor @Inject constructor(
    private val imageUtil: ImageUtil,
) : SyncQueue<SystemImage>() {

    override fun keyOf(item: SystemImage): String = item.uri.toString()

    /**
     * An image whose faces were already set, even to an empty list, is skipped.
     */
    override fun isDuplicate(item: SystemImage): Boolean = item.faces != null

    override suspend fun sendItem(item: SystemImage): Boolean = withContext(Dispatchers.Default) {
        val bitmap = item.loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_MOB)
        // A failed load stores an empty list, so the item counts as done and is not retried.
        item.faces = if (bitmap == null) listOf() else detectFaces(bitmap)
        true
    }

    private fun detectFaces(source: Bitmap): List<Face> {
        // The detector takes an RGB_565 bitmap of even width.
        val width = source.width - source.width % 2
        if (width <= 0 || source.height <= 0) return listOf()
        val bitmap = Bitmap.createBitmap(source, 0, 0, width, source.height)
            .copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
        val count = FaceDetector(width, bitmap.height, MAX_FACES).findFaces(bitmap, found)
        val midPoint = PointF()
        return found.take(count).filterNotNull().map { face ->
            face.getMidPoint(midPoint)
            // The detector gives the distance between the eyes; the face box is taken as twice
            // that, centred on the point between the eyes.
            val size = face.eyesDistance() * 2.0
            Face(
                RelativeRectangle(
                    top = ((midPoint.y - size / 2) / bitmap.height).coerceIn(0.0, 1.0),
                    left = ((midPoint.x - size / 2) / width).coerceIn(0.0, 1.0),
                    width = (size / width).coerceAtMost(1.0),
                    height = (size / bitmap.height).coerceAtMost(1.0),
                ),
                yaw = face.pose(FaceDetector.Face.EULER_Y).toDouble(),
                roll = face.pose(FaceDetector.Face.EULER_Z).toDouble(),
            )
        }
    }

    companion object {
        private const val MAX_FACES = 10
    }
}
