/*
 * Keeps images in the SmartImageQueries DAO. Load, delete and save all go through that DAO. Sync
 * instead queries the media store through MediaStoreHelper with the application context. This
 * class serves as the image half of the combined repository. Its results are typed as SystemImage
 * lists.
 */
package app.data3

import android.content.Context
import app.data.image.SmartImageQueries
import app.media.MediaStoreHelper
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemMedia
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MediaStoreSyncRepository @Inject constructor(
    private val mediaStoreHelper: MediaStoreHelper,
    private val systemImageDao: SmartImageQueries,
    @ApplicationContext private val context: Context
) : EntryService {

    override suspend fun loadEntries(): List<SystemImage> {
        return systemImageDao.loadAllImages()
    }

    /**
     * Reads from the media store rather than the DAO; changesOnly is passed straight through.
     */
    override suspend fun syncEntries(changesOnly: Boolean): List<SystemImage> {
        return mediaStoreHelper.queryImages(context, changesOnly)
    }

    override suspend fun deleteEntries(entries: List<SystemMedia>) {
        // Non-image entries are skipped, so a mixed list can be passed as is; saveEntries filters
        // the same way.
        systemImageDao.deleteImages(entries.filterIsInstance<SystemImage>())
    }

    override suspend fun saveEntries(entries: List<SystemMedia>) {
        systemImageDao.insertImages(entries.filterIsInstance<SystemImage>())
    }
}
