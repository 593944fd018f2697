/*
 * Runs as a SyncQueue of videos keyed by their URI string. sendItem loads the video's location on
 * the IO dispatcher, then completes the item's isExifMetadataExtractionFinished signal.
 * isDuplicate skips items whose signal is already complete.
 */
package app.data.image

import android.content.Context
import com.evrolor.image.beans.SystemVideo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.MediaStoreHelper

class VideoExifExtractor @Inject constructor(
  @ApplicationContext private val context: Context, private val mediaStoreHelper: MediaStoreHelper
) : SyncQueue<SystemVideo>() {

  override fun keyOf(item: SystemVideo): String {
    return item.uri.toString()
  }

  override fun isDuplicate(item: SystemVideo): Boolean {
    return item.isExifMetadataExtractionFinished.isCompleted
  }

  override suspend fun sendItem(item: SystemVideo): Boolean {
    return withContext(Dispatchers.IO) {
      mediaStoreHelper.loadVideoLocation(context, item)
      // Completion happens only after loadVideoLocation returns. If that call throws, the signal
      // stays open and the item is not treated as a duplicate.
      item.isExifMetadataExtractionFinished.complete(Unit)
      true
    }
  }
}
