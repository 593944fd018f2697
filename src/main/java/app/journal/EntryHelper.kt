/*
 * Stores journal entries in the local Room database and manages their picture and video rows,
 * upload queue records, editor links and reaction links, as well as local media files. A new entry
 * goes from createEntryTracked to createEntryWithPictures, then to insertEntry, which also records
 * the current user as an editor, and then gets one image row and possibly one upload record per
 * picture. Later media edits go through saveMediaContents or replaceMediaContents; both write rows
 * with updateMediaContent and queue local videos together with a JPEG thumbnail taken from a
 * frame. Deletion helpers remove upload records and files for a guid only when at most one entry
 * still counts it.
 */
package app.journal

import analytics.EventTracker
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.analytics.AddMomentEvent
import app.analytics.EntryPoint
import app.data.image.SmartImageQueries
import app.data4.EntryDao
import app.data4.EntryDeleteCase
import app.data4.TripDao
import app.data4.TripUpdateStartEndDatesCase
import app.data4.UserDao
import app.image.glide.ImageUtil
import app.talretor.db.JournalUploadingPictureDao
import app.mapper.AuthEntity
import app.mapper.EntryMapper
import app.mapper.EntryReacted
import app.mapper.MediaContentMapper
import app.mapper.UserMapper
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.ui.ImageFiles
import app.ui.Logger
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.db.entities.JournalUploadingPicture
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

class EntryHelper @javax.inject.Inject constructor(
    private val trackingHelper: EventTracker,
    private val profileRepo: UserProfileRepository,
    private val spManager: AppPrefs,
    private val talretorUploadingPictureDao: JournalUploadingPictureDao,
    private val systemImageDao: SmartImageQueries,
    private val talretorDatabaseRoom: TalretorDatabaseRoom,
    private val imageUtil: ImageUtil,
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: Context,
) {
    /**
     * All entry, trip and user reads and writes in this class go through these three DAOs, fetched
     * once at construction from the shared database.
     */
    private val userDao: UserDao = talretorDatabaseRoom.getTaskSyncDao()
    private val tripDao: TripDao = talretorDatabaseRoom.getTripMediaDao()
    private val entryDao: EntryDao = talretorDatabaseRoom.getTripDao()

    /**
     * Logs the id, then deletes the entry through an EntryDeleteCase keyed by its local id;
     * moveEntryToTrip calls it before inserting the replacement row.
     */
    private fun logDeleteEntry(entryID: Int) {
        Logger.logDebugTagged("EntryHelper", "Deleted Entry $entryID")
        entryDao.deleteEntryCases(EntryDeleteCase(localEntryId = entryID))
    }

    /**
     * Stores the entry and its pictures first, then, unless isQuiet is set, sends an analytics
     * event built from the stored entry. The multiUpload flag is true when more than one picture
     * is passed: three pictures give true, one gives false.
     */
    suspend fun createEntryTracked(
        pictures: List<Picture>,
        tripId: Int,
        creationTimestamp: Long,
        location: Location?,
        isQuiet: Boolean,
        entryPoint: EntryPoint,
    ): LocalEntryItem {
        val entry = createEntryWithPictures(spManager, creationTimestamp, location, tripId, pictures)
        if (!isQuiet) {
            val event = AddMomentEvent(
                entry,
                pictures,
                emptyList<Any>(),
                multiUpload = pictures.size > 1,
                entryPoint = entryPoint,
            )
            trackingHelper.trackNonInteractionEventWithProperties(
                Const.ANALYTICS_ACTION_RETENTION,
                event.label,
                event.properties,
            )
        }
        return entry
    }

    /**
     * Delegates with isQuiet set to false, so the analytics event is sent exactly as with
     * createEntryTracked called that way.
     */
    suspend fun createEntryUntracked(
        pictures: List<Picture>,
        tripId: Int,
        creationTimestamp: Long,
        location: Location?,
        entryPoint: EntryPoint,
    ): LocalEntryItem = createEntryTracked(
        pictures,
        tripId,
        creationTimestamp,
        location,
        false,
        entryPoint,
    )

    /**
     * A missing location is stored as latitude 0.0 and longitude 0.0, and a missing user as author
     * id 0. Each picture gets an image row whose index is its position in the list, so the list
     * order becomes the stored order. Only UnknownImage pictures also get an upload record.
     */
    private suspend fun createEntryWithPictures(
        spManager: AppPrefs,
        creationTimestamp: Long,
        location: Location?,
        tripId: Int,
        pictures: List<Picture>,
    ): LocalEntryItem {
        val lat = location?.latitude ?: 0.0
        val lng = location?.longitude ?: 0.0
        val userInformation = profileRepo.mutableUserInformation.user
        val userId = userInformation?.userId ?: 0
        val entry = insertEntry(
            EntryEntity(
                localTripId = tripId,
                isEdited = true,
                authorId = userId,
                visibility = 1,
                lat = lat,
                lng = lng,
                createDate = creationTimestamp,
            ),
        )
        pictures.forEachIndexed { index, pictureItem ->
            val guid = insertImageContent(entry.localEntryId, index, pictureItem).guid
            saveUnknownPicture(spManager, guid, pictureItem)
        }
        return entry
    }

    /**
     * insertEntries returns the new row ids, and the last one becomes localEntryId; for example, a
     * result of [42] yields a copy with id 42. The editor row is written after this, because it
     * needs that id.
     */
    fun insertEntry(entry: EntryEntity): EntryEntity {
        val localEntryId = entryDao.insertEntries(entry).last().toInt()
        val entryEntity = entry.copy(localEntryId = localEntryId)
        addCurrentUserEditor(entryEntity)
        return entryEntity
    }

    /**
     * The row is built from the entry id, list index and picture and written with updateImages;
     * callers read its guid to key the upload record.
     */
    private fun insertImageContent(entryId: Int, index: Int, picture: Picture): ImageContentEntity {
        val image = ImageContentEntity(entryId, index, picture)
        entryDao.updateImages(image)
        return image
    }

    /**
     * Clones the content with the given entry id and index before writing, and returns that clone
     * so callers see the stored guid and concrete type.
     */
    fun updateMediaContent(
        entryId: Int,
        index: Int,
        mediaContent: LocalEntryMediaContent,
    ): LocalEntryMediaContent {
        val updatedMediaContentEntity = mediaContent.clone(entryId, index)
        entryDao.updateLocalMedia(updatedMediaContentEntity)
        return updatedMediaContentEntity
    }

    /**
     * Only UnknownImage pictures are queued; other kinds return without writing. The record
     * carries the current time, the picture's type, address and metadata, and the ENTRY resolution
     * type read from the prefs.
     */
    private suspend fun saveUnknownPicture(spManager: AppPrefs, guid: String, picture: Picture) {
        if (picture is UnknownImage) {
            val uploadingPicture =
                JournalUploadingPicture(guid, System.currentTimeMillis(), picture.pictureType, picture.address)
            uploadingPicture.metadata = picture.metadata
            uploadingPicture.setResolutionType(UploadingPicture.ResolutionType.ENTRY, spManager)
            talretorUploadingPictureDao.insertOne(uploadingPicture)
        }
    }

    /**
     * Writes nothing when a record with this guid already exists, so saving the same video twice
     * leaves one record. The record is marked as a video with LOCAL source and carries no
     * metadata.
     */
    private fun saveSystemVideo(spManager: AppPrefs, guid: String, systemVideo: SystemVideo) {
        if (talretorUploadingPictureDao.getByGuid(guid) == null) {
            val uploadingPicture = JournalUploadingPicture(
                guid,
                System.currentTimeMillis(),
                Picture.PictureSource.LOCAL.value,
                systemVideo.address,
                isVideo = true,
            )
            uploadingPicture.setResolutionType(UploadingPicture.ResolutionType.ENTRY, spManager)
            talretorUploadingPictureDao.insertOne(uploadingPicture)
        }
    }

    /**
     * Contents are looked up twice, once for images and once for videos; a missing entry leaves
     * both null and nothing happens. File cleanup runs before the rows are deleted, while this
     * entry's rows are still counted, which is why the helpers treat a count of one as unused.
     */
    fun deleteEntryMedia(entry: LocalEntryItem) {
        val imageContents = entryDao.getEntryWithContents(entry.localEntryId)?.imageContents
        val videoContents = entryDao.getEntryWithContents(entry.localEntryId)?.videoContents
        imageContents?.forEach {
            deleteImageIfUnused(it)
        }
        imageContents?.let { entryDao.deleteImages(*it.toTypedArray()) }
        videoContents?.forEach { deleteVideoIfUnused(it) }
        videoContents?.let { entryDao.deleteVideos(*it.toTypedArray()) }
    }

    /**
     * A count of one or less means no other entry references the guid. In that case the upload
     * record, the full file and the original file are removed, and the log reports whether the
     * full file went. A count of two, for a picture shared with another entry, leaves everything
     * in place.
     */
    fun deleteImageIfUnused(imageContent: ImageContentEntity): Unit {
        val size = entryDao.countEntriesByGuid(imageContent.guid)
        if (size <= 1) {
            val picture = talretorUploadingPictureDao.getByGuid(imageContent.guid)
            picture?.let {
                talretorUploadingPictureDao.delete(it)
            }
            val fullDeleted = ImageFiles.deleteFile(imageUtil.fullFile(imageContent.guid))
            ImageFiles.deleteFile(imageUtil.originalFile(imageContent.guid))
            Logger.logWarningTagged(
                "JournalUploadingPicture",
                "picture(" + imageContent.guid + ") is " + (if (fullDeleted) "deleted as well." else "not deleted."),
            )
        }
    }

    /**
     * Uses the same count rule as for images, but only the upload record is removed; no files are
     * deleted here.
     */
    private fun deleteVideoIfUnused(videoContent: VideoContentEntity): Unit {
        val size = entryDao.countEntriesByGuid(videoContent.video.guid)
        if (size <= 1) {
            val picture = talretorUploadingPictureDao.getByGuid(videoContent.video.guid)
            picture?.let {
                talretorUploadingPictureDao.delete(it)
            }
        }
    }

    /**
     * If no frame can be read, nothing is written and the video row keeps no thumbnail.
     */
    private fun createVideoThumbnail(videoContent: VideoContentEntity, spManager: AppPrefs) {
        // The retriever is released in the finally block even if setDataSource throws, and the
        // exception still propagates to the caller.
        val retriever = MediaMetadataRetriever()
        val image: Bitmap? = try {
            retriever.setDataSource(context, videoContent.localVideo?.uri)
            retriever.frameAtTime
        } finally {
            retriever.release()
        }
        if (image == null) return
        val thumbnailGuid = ImageUtil.generateGuid()
        // The JPEG is written at quality 100 into a temporary file in the cache directory whose
        // name starts with the new thumbnail guid.
        val file = File.createTempFile(thumbnailGuid, ".jpg", context.cacheDir)
        FileOutputStream(file).use { bos ->
            image.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
        }

        // The file URI is wrapped in JSON and stored as the upload record's address.
        val payload =
            JSONObject().apply {
                put("uri", Uri.fromFile(file))
            }.toString()
        val uploadingPicture =
            JournalUploadingPicture(
                thumbnailGuid,
                System.currentTimeMillis(),
                Picture.PictureSource.LOCAL.value,
                payload,
            )
        uploadingPicture.setResolutionType(UploadingPicture.ResolutionType.ENTRY, spManager)
        talretorUploadingPictureDao.insertOne(uploadingPicture)

        // The stored video content keeps its video guid and gets the thumbnail's guid.
        val updatedEntity =
            VideoContentEntity(
                localEntryId = videoContent.localEntryId,
                index = videoContent.index,
                video = videoContent.video.copy(thumbnailGuid = thumbnailGuid),
            )
        entryDao.updateVideos(updatedEntity)
    }

    /**
     * Each content is re-keyed to its list position. Images with an unknownImage are queued, and
     * videos with a local video are queued and get a thumbnail. Existing rows and files are not
     * removed.
     */
    suspend fun saveMediaContents(
        spManager: AppPrefs,
        entryId: Int,
        mediaContent: List<LocalEntryMediaContent>,
    ) {
        mediaContent.forEachIndexed { index, content ->
            val newMediaContent = updateMediaContent(entryId, index, content)
            if (newMediaContent is ImageContentEntity) {
                val picture = newMediaContent.unknownImage
                if (picture != null) {
                    saveUnknownPicture(spManager, newMediaContent.guid, picture)
                }
            } else if (newMediaContent is VideoContentEntity) {
                val vid = newMediaContent.localVideo
                if (vid != null) {
                    saveSystemVideo(spManager, newMediaContent.video.guid, vid)
                    createVideoThumbnail(newMediaContent, spManager)
                }
            }
        }
    }

    /**
     * Remote beans are mapped to local rows by position, and keptGuids collects each new row's
     * guid. Old contents whose guid is absent are then cleaned up: old A and B with new A and C
     * clean up only B.
     */
    suspend fun replaceMediaContents(
        spManager: AppPrefs,
        entryId: Int,
        mediaContent: List<EntryMediaContent>,
    ) {
        // The old contents are read and their rows dropped before the new rows are written, so
        // the comparison below sees the previous state.
        val entryWithContents = entryDao.getEntryWithContents(entryId)
        val oldMediaContent = entryWithContents?.sortedContents ?: emptyList()
        entryDao.deleteLocalMedia(*oldMediaContent.toTypedArray())
        // Update
        val keptGuids = mutableSetOf<String>()
        mediaContent.forEachIndexed { index, content ->
            val newMediaContent =
                updateMediaContent(entryId, index, MediaContentMapper.toLocalMediaContent(content, entryId, index))
            contentGuid(newMediaContent)?.let { keptGuids += it }
            // For a KnownPicture, the type comes from its existing upload record, or GUID when
            // there is none. A GUID type means no record is written. Any other type goes to
            // saveUnknownPicture, which still writes only for UnknownImage.
            if (newMediaContent is ImageContentEntity) {
                newMediaContent.unknownImage?.let {
                    val pictureType =
                        if (it is KnownPicture) {
                            talretorUploadingPictureDao.getByGuid(it.guid)?.pictureType ?: Picture.PictureSource.GUID.value
                        } else {
                            it.pictureType
                        }
                    return@let if (pictureType == Picture.PictureSource.GUID.value) {
                        null
                    } else {
                        it
                    }
                }?.let {
                    saveUnknownPicture(spManager, newMediaContent.guid, it)
                }
            } else if (newMediaContent is VideoContentEntity) {
                val vid = newMediaContent.localVideo
                if (vid != null) {
                    saveSystemVideo(spManager, newMediaContent.video.guid, vid)
                    createVideoThumbnail(newMediaContent, spManager)
                }
            }
        }
        // Delete files from db
        val oldContentsToRemove =
            oldMediaContent.filter {
                contentGuid(it) !in keptGuids
            }
        // Cleanup runs after the new rows are written, so a guid still used by this or another
        // entry counts above one and its files are kept.
        oldContentsToRemove
            .filterIsInstance<ImageContentEntity>()
            .forEach {
                deleteImageIfUnused(it)
            }
        oldContentsToRemove
            .filterIsInstance<VideoContentEntity>()
            .forEach {
                deleteVideoIfUnused(it)
            }
    }

    /** A stored picture's or video's guid (the new contents are remote beans, never equal to them). */
    private fun contentGuid(content: LocalEntryMediaContent): String? =
        (content as? ImageContentEntity)?.guid ?: (content as? VideoContentEntity)?.video?.guid

    /**
     * Does nothing without a logged-in user. The new editor index is one past the highest index
     * among the other editors, or 0 when there are none: other editors at 0 and 2 give 3. A user
     * row is also added if the user is not stored yet.
     */
    fun addCurrentUserEditor(entry: LocalEntryItem) {
        val userInformation = profileRepo.mutableUserInformation.user ?: return
        val editors = entryDao.getEditorsOfEntry(entry.localEntryId).filter { it.userId != userInformation.userId }
        entryDao.insertLocations(
            AuthEntity(
                entry.localEntryId,
                userInformation.userId,
                (editors.maxByOrNull { it.index }?.index ?: -1) + 1,
            ),
        )
        if (userDao.get(userInformation.userId) == null) {
            userDao.insertUsers(UserMapper.toUserEntityFromSummary(userInformation))
        }
    }

    /**
     * Stamp entries are ignored. A missing trip or an empty remaining list writes nothing. Entries
     * created at 100, 300 and 200 give a range from 100 to 300, written through insertTripAuthors.
     */
    fun updateTripDateRange(localTripId: Int) {
        val allEntries =
            tripDao.getTripWithEntriesById(localTripId)
                ?.entries
                ?.filter { it.activityTypeId != EntryItem.CATEGORY_ID_STAMP }
        allEntries?.let { entryEntities ->
            if (entryEntities.isNotEmpty()) {
                val localStartEntry = entryEntities.minByOrNull { it.createDate }
                val localEndEntry = entryEntities.maxByOrNull { it.createDate }
                tripDao.insertTripAuthors(
                    TripUpdateStartEndDatesCase(
                        localTripId,
                        localStartEntry?.createDate ?: 0,
                        localEndEntry?.createDate ?: 0,
                    ),
                )
            }
        }
    }

    /**
     * Only SystemImage pictures are marked, and they are identified by the string form of their
     * URI.
     */
    suspend fun saveMomentPictures(pictureItems: List<Picture>) {
        systemImageDao.markProcessed(
            pictureItems.mapNotNull { it as? SystemImage }.map { pictureItem -> pictureItem.uri.toString() },
        )
    }

    fun syncEntryFromRemote(entry: RemoteEntry, localEntry: LocalEntryItem) {
        // The entry's editors and reactions are cleared first, so the remote lists replace the old
        // ones instead of merging with them; the entry row itself stays.
        entryDao.deleteEditors(*entryDao.getEditorsOfEntry(localEntry.localEntryId).toTypedArray())
        entryDao.deleteReactionsOfEntry(localEntry.localEntryId)
        // distinct drops equal editors before indexing, so the indexes follow the deduplicated
        // remote order starting at 0.
        entry.editors.distinct().forEachIndexed { index, editor ->
            userDao.insertUsers(UserMapper.toUserEntity(editor))
            entryDao.insertLocations(AuthEntity(localEntry.localEntryId, editor.userId, index))
        }
        // A null topReacted list leaves the entry without reactions; each reactor is stored as a
        // user and then linked.
        entry.topReacted?.forEach {
            userDao.insertUsers(UserMapper.toUserEntity(it))
            entryDao.insertTrips(EntryReacted(localEntry.localEntryId, it.userId))
        }
    }

    fun getEntryItem(entryId: Int): LocalEntryItem = entryDao.getEntryWithEditors(entryId)

    /**
     * Returns an empty list when the entry is not found.
     */
    fun getEntryMediaContents(entryId: Int): List<LocalEntryMediaContent> = entryDao.getEntryWithContents(entryId)?.sortedContents ?: emptyList()

    fun getEntryImageContents(entryId: Int): List<ImageContentEntity> {
        return entryDao.getEntryWithContents(entryId)?.imageContents ?: emptyList()
    }

    /**
     * Deletes only the entry row by local id; files and upload records are not touched here.
     */
    fun deleteEntryMediaRows(entry: LocalEntryItem) {
        entryDao.deleteEntryById(entry.localEntryId)
    }

    /**
     * Removes the entry's reaction links only.
     */
    fun deleteEntryRelations(entry: LocalEntryItem) {
        entryDao.deleteReactionsOfEntry(entry.localEntryId)
    }

    /**
     * Checks dates lazily in list order and returns the first positive one, falling back to the
     * current time. Dates [0, 1700, 1500] give 1700.
     */
    fun getFirstPictureDate(pictureItems: List<Picture>): Long {
        return pictureItems
            .asSequence()
            .map {
                it.metadata.date
            }
            .firstOrNull { it > 0 } ?: System.currentTimeMillis()
    }

    /**
     * Setting the id to 0 makes the insert create a new row under the new trip, marked edited. The
     * old row is deleted first. A null mapping deletes nothing and returns null. Unlike
     * insertEntry, no editor row is added.
     */
    fun moveEntryToTrip(oldEntry: LocalEntryItem, newTrip: LocalTripItem): EntryEntity? {
        var newEntry: EntryEntity? = EntryMapper.toEntryEntity(oldEntry)
        newEntry =
            newEntry?.copy(
                localEntryId = 0,
                localTripId = newTrip.localTripId,
                isEdited = true,
                tripId = newTrip.tripId,
            )
        var result: EntryEntity? = null
        if (newEntry != null) {
            logDeleteEntry(oldEntry.localEntryId)
            result = newEntry.copy(localEntryId = entryDao.insertEntries(newEntry).last().toInt())
        }
        return result
    }

    /**
     * Passes the entity to insertEntries and ignores the returned ids.
     */
    fun removeEntry(entry: EntryEntity) {
        entryDao.insertEntries(entry)
    }

    fun count(): Int {
        return entryDao.count()
    }

    companion object
}
