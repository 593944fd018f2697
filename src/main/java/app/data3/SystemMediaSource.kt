/*
 * Implements the EntryService contract for videos only. It loads stored videos through the video
 * DAO, queries MediaStore videos through the helper, and writes changes back through the same DAO.
 */
package app.data3

import android.content.Context
import com.evrolor.image.beans.SystemMedia
import com.evrolor.image.beans.SystemVideo
import app.media.MediaStoreHelper
import app.data.image.SmartVideoQueries
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SystemMediaSource @Inject constructor(
    private val mediaStoreHelper: MediaStoreHelper,
    private val systemVideoDao: SmartVideoQueries,
    @ApplicationContext private val context: Context,
) : EntryService {
    override suspend fun loadEntries() = systemVideoDao.loadAllVideos()

    override suspend fun syncEntries(changesOnly: Boolean): List<SystemMedia> = mediaStoreHelper.queryVideos(context, changesOnly)

    override suspend fun deleteEntries(entries: List<SystemMedia>) {
        // filterIsInstance silently drops entries that are not SystemVideo. A mixed list therefore
        // changes only video rows, and the same holds when saving.
        systemVideoDao.deleteVideos(entries.filterIsInstance<SystemVideo>())
    }

    override suspend fun saveEntries(entries: List<SystemMedia>) {
        systemVideoDao.insertVideos(entries.filterIsInstance<SystemVideo>())
    }
}
