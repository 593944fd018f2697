package app.data.image

import android.content.Context
import app.media.MediaStoreHelper
import com.evrolor.image.beans.SystemImage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A SyncQueue that extracts EXIF metadata for queued system images, keyed by their URI.
 */
class ExifMetadataExtractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mediaStoreHelper: MediaStoreHelper
) : SyncQueue<SystemImage>() {

    /**
     * Keying by URI means two SystemImage objects with the same URI count as one queue entry.
     */
    override fun keyOf(item: SystemImage): String = item.uri.toString()

    // An image whose extraction has already finished needs no further work.
    override fun isDuplicate(item: SystemImage): Boolean =
        item.isExifMetadataExtractionFinished.isCompleted

    /**
     * Runs on the IO dispatcher because decoding reads through the content resolver.
     */
    override suspend fun sendItem(item: SystemImage) = withContext(Dispatchers.IO) {
        mediaStoreHelper.decodeImage(
            context.contentResolver,
            item
        )
        // The image is marked complete only after decodeImage returns, so if decoding throws, the
        // item is not treated as a duplicate later.
        item.isExifMetadataExtractionFinished.complete(Unit)
        return@withContext true
    }
}
