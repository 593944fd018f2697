package crop

import android.graphics.Rect
import javax.inject.Inject
import javax.inject.Singleton

/** How a book photo was cropped: the uncropped original, the area kept and the rotation. */
data class CropData(val originalGuid: String, val cropRect: Rect, val rotation: Int)

/**
 * The crops made in the page editor by the photo's guid on the page, held only in memory, so a
 * photo edited again opens on its original with the same crop.
 */
@Singleton
class CropCache @Inject constructor() {
    val crops = HashMap<String, CropData>()
}
