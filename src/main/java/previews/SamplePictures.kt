package previews

import android.net.Uri
import com.evrolor.image.beans.SystemImage

/** A system image for compose previews and sample items: no file behind it, taken at time 0. */
fun sampleSystemImage(): SystemImage = SystemImage(
    uri = Uri.parse("content://media/external/images/media/1"),
    taken_date = 0L,
    added_date = 0L,
    date = 0L,
    mediaStoreRotation = 0,
    bucketName = "Camera",
    isFavorite = false,
)
