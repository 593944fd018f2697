/*
 * Synchronizes trips and entries between the local Room database and the backend API, one
 * background pass at a time. requestSync queues broadcast actions and, unless a pass is already
 * running, launches runSync on the given scope and dispatcher. runSync first posts local trips and
 * edited entries. It then fetches the trip list, picks the trips whose entries must be pulled, and
 * merges remote trips, authors, followers, entries and media into the DAOs. Progress and queued
 * actions go out as broadcasts, and an exception from any step ends the pass and is recorded
 * through the analytics tracker.
 */
package app.reminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import analytics.AnalyticsTracker
import app.journal.EntryHelper
import app.journal.TripHelper
import app.journal.model.TripRequest
import app.mapper.TripAuthor
import app.mapper.TripFollower
import app.mapper.mergeRemoteEntry
import app.mapper.mergeRemoteTrip
import app.mapper.toEntryEntity
import app.mapper.toRemoteEntry
import app.mapper.toTripEntity
import app.mapper.toUserEntity
import app.network.api.TalretorApi
import app.profile2.TripRepository
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.ui.Logger
import com.evrolor.common.network.RetrofitError
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.TripEntity
import com.evrolor.talretor.helpers.JournalImageUpload
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.retrofit.RetrofitException
import com.evrolor.talretor.services.SyncServiceFailureException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.IOException

/**
 * This Service is intended to be the middle man between the API and the Database.
 */
class SyncService(
    private val applicationContext: Context,
    private val talretorApi: TalretorApi,
    private val spManager: AppPrefs,
    private val journalImageUpload: JournalImageUpload,
    private val entryHelper: EntryHelper,
    private val userProfileRepo: UserProfileRepository,
    private val tripRepository: TripRepository,
    private val tripHelper: TripHelper,
    private val talretorDatabaseRoom: TalretorDatabaseRoom,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val loggingHelper: AnalyticsTracker
) {

    /**
     * Actions queued by requestSync, each paired with the extras bundle given with it. This list
     * is also the lock that guards syncing, so both are read and changed together.
     */
    private val pendingBroadcasts = arrayListOf<Pair<String, Bundle>>()
    /**
     * Only ever set to true (requestSync never turns it back off), so once any caller enables
     * broadcasts, every later pass on this instance sends progress intents.
     */
    private var broadcastEnabled = false
    /**
     * Each DAO is taken once from the database at construction and reused by every pass.
     */
    private val tripDao = talretorDatabaseRoom.getTripMediaDao()
    private val entryDao = talretorDatabaseRoom.getTripDao()
    private val userDao = talretorDatabaseRoom.getTaskSyncDao()

    /**
     * True from the moment a pass is claimed in requestSync until that pass has finished and
     * cleared the queue.
     */
    private var syncing = false

    /**
     * Requests with no own user profile are dropped before anything is queued. Otherwise the
     * actions are queued even when a pass is already running, and they are sent only if that pass
     * reaches its broadcast step before it clears the queue.
     */
    fun requestSync(actions: Array<String>?, broadcastIntentExtras: Bundle = Bundle(), enableBroadcast: Boolean = false) {
        Logger.logDebugTagged(TAG, "syncTrips")

        if (userProfileRepo.ownUserProfile == null) {
            return
        }

        if (!broadcastEnabled) {
            broadcastEnabled = enableBroadcast
        }

        if (actions != null) {
            synchronized(pendingBroadcasts) { pendingBroadcasts += actions.map { it to broadcastIntentExtras } }
        }

        // Check-and-set under the same lock that guards the queue, so two concurrent requests
        // cannot both see syncing as false and start parallel passes.
        val startPass = synchronized(pendingBroadcasts) {
            if (syncing) false else { syncing = true; true }
        }
        if (startPass) {
            externalScope.launch(ioDispatcher) {
                // syncing is set under a lock before launch, so only one pass runs at a time.
                runSync()
                // Clearing and resetting happen in one locked block, so a new request sees either
                // the old pass still running or a fully reset state.
                synchronized(pendingBroadcasts) {
                    pendingBroadcasts.clear()
                    syncing = false
                }
            }
        } else {
            Logger.logDebugTagged(TAG, "Ignored sync request as it is already syncing.")
        }
    }

    /**
     * Removes a local entry's media files, media rows and relations, and writes the entry row back
     * through updateEntries. Used when the backend reports the entry deleted, rejects it with a
     * handled error code, or its local trip row no longer exists.
     */
    private fun uploadLocalEntry(localEntry: LocalEntryItem) {
        // The entry's media are found through its row, so they go first.
        entryHelper.deleteEntryMedia(localEntry)
        entryHelper.deleteEntryMediaRows(localEntry)
        entryDao.updateEntries(toEntryEntity(localEntry))
        entryHelper.deleteEntryRelations(localEntry)
    }

    /**
     * Removes the media, media rows and relations of every entry the trip holds, then deletes the
     * trip row. runBlocking makes the caller wait until all of this is done before moving on.
     */
    private fun deleteLocalTrip(localTrip: LocalTripItem) {
        // force delete all of the entries even if they are not deleted
        runBlocking {
            val tripWithEntries = tripDao.getTripWithEntriesById(localTrip.localTripId)

            tripWithEntries?.entries?.forEach { entry ->
                entryHelper.deleteEntryMedia(entry)
                entryHelper.deleteEntryMediaRows(entry)
                entryHelper.deleteEntryRelations(entry)
            }
            tripDao.deleteTripById(localTrip.localTripId)
        }
    }

    /**
     * Pulls remote entries for each trip, one after another. Progress is sent before each trip, so
     * three trips produce (3,0), (3,1) and (3,2), and runSync later sends (0,0).
     */
    private fun updateEntries(localTrips: List<LocalTripItem>) {
        Logger.logDebugTagged(TAG, "Updating entries...")

        val totalCount = localTrips.count()

        localTrips.forEachIndexed { index, trip ->
            val actualCount = index
            sendTripListProgress(totalCount, actualCount)
            syncTripEntries(trip)
        }

        // Called once, after all trips are processed, rather than once per trip.
        TripHelper.notifyEntriesUpdated()
    }

    /**
     * Returns the trips whose entries must be pulled. It returns an empty list when the response
     * is unsuccessful or the call throws IOException, so no entries are pulled in that pass.
     */
    private fun fetchTrips(): List<TripEntity> {
        Logger.logDebugTagged(TAG, "Updating trips...")
        val localTripsToUpdate = mutableListOf<TripEntity>()
        try {
            val response = talretorApi.tripList().execute()
            if (response.isSuccessful) {
                val localTrips = tripDao.getAllTrips()
                // The local list is read once before the loop, so merges written inside the loop
                // do not affect later lookups.
                val remoteTrips = response.body()!!.trips

                remoteTrips.forEach { remoteTrip ->
                    val localTripIndex =
                        localTrips.indexOfFirst { local -> remoteTrip.id == local.tripId }

                    if (localTripIndex != -1) {
                        val localTrip = localTrips[localTripIndex]
                        // local trip has old sync date -> update local trip entity
                        if (remoteTrip.syncDate > localTrip.syncDate) {
                            localTripsToUpdate.add(localTrip)
                        } else { // remote trip is not newer -> merge it into the local trip entity
                            tripDao.insertTripEntities(mergeRemoteTrip(localTrip, remoteTrip))
                        }
                    } else {   // add new remote trip
                        // A trip with no local row is queued with syncDate 0, so its entries are
                        // requested from that date.
                        localTripsToUpdate.add(
                            TripEntity.fromTripItem(remoteTrip).copy(syncDate = 0L)
                        )
                    }
                }
                // Local trips that have a backend id (tripId > 0) but are missing from the remote
                // list are removed. Trips that were never posted have no backend id and are kept.
                localTrips.forEach { localTrip ->
                    val isRemoteTripDeleted =
                        remoteTrips.none { localTrip.tripId == it.id } && localTrip.tripId > 0
                    if (isRemoteTripDeleted) {
                        deleteLocalTrip(localTrip)
                    }
                }
                return localTripsToUpdate
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Returns true only for FORBIDDEN, GONE and UNSUPPORTED_MEDIA_TYPE, which callers treat as
     * "discard the local item". BAD_REQUEST, UNAUTHORIZED, any other code and a null response
     * return false, so the caller throws and the pass ends.
     */
    private fun handleErrorResponse(response: Response<*>?): Boolean {
        when (response?.code()) {
            RetrofitError.BAD_REQUEST -> Logger.logDebugTagged("SYNC_ERROR", "BAD REQUEST")
            RetrofitError.UNAUTHORIZED -> Logger.logDebugTagged("SYNC_ERROR", "UNAUTHORIZED")
            RetrofitError.FORBIDDEN -> {
                Logger.logDebugTagged("SYNC_ERROR", "FORBIDDEN")
                return true
            }

            RetrofitError.GONE -> {
                Logger.logDebugTagged("SYNC_ERROR", "GONE")
                return true
            }

            RetrofitError.UNSUPPORTED_MEDIA_TYPE -> {
                Logger.logDebugTagged("SYNC_ERROR", "UNSUPPORTED-MEDIA-TYPE")
                return true
            }
        }
        return false
    }

    private fun postLocalEntries() {
        // Only entries edited on this device since their last post; the others would overwrite
        // what another device changed since.
        val localEntries = entryDao.getAllEntries().filter { it.isEdited }

        Logger.logDebugTagged(
            TAG, "Posting ${localEntries.size} local entries..."
        )

        localEntries.forEach { localEntry ->
            Logger.logDebugTagged(TAG, "Posting local entry ${localEntry.localEntryId}")

            // A tripId of 0 means the entry has no backend trip id yet. After postLocalTrips has
            // run, it is looked up from the entry's local trip row.
            val entryWithRemoteTripId = if (localEntry.tripId == 0) {
                val tripDbItem = tripDao.get(localEntry.localTripId)
                if (tripDbItem != null && tripDbItem.tripId > 0) {
                    // The backend trip id is saved on the entry before posting, so it survives
                    // even if the post fails.
                    localEntry.copy(tripId = tripDbItem.tripId).also {
                        entryDao.insertEntries(it)
                    }
                } else if (tripDbItem != null) {
                    // local entry with offline trip: kept and posted on a later sync
                    return@forEach
                } else {
                    // The entry's local trip row is gone, so the entry is cleaned up locally
                    // instead of being posted.
                    uploadLocalEntry(localEntry)
                    return@forEach
                }
            } else {
                localEntry
            }

            // Contents are loaded by local id in sorted order. A missing row yields an empty list,
            // and the entry is posted without contents.
            val contents = entryDao.getEntryWithContents(localEntry.localEntryId)?.sortedContents.orEmpty()
            val remoteEntry = toRemoteEntry(entryWithRemoteTripId, contents)
            Logger.logDebugTagged(TAG, "Posting ${contents.size} contents...")
            try {
                val response = talretorApi.postEntry(remoteEntry).execute()

                if (response.isSuccessful) {
                    val responseResource = response.body()!!
                    Logger.logDebugTagged(TAG, "Posted entry ${responseResource.entryId}")
                    // The backend can answer a post with a deleted flag. In that case the local
                    // copy is removed instead of updated.
                    if (responseResource.isDeleted) {
                        Logger.logDebugTagged(TAG, "Entry ${responseResource.entryId} was deleted")
                        uploadLocalEntry(entryWithRemoteTripId)
                    } else {
                        // Clearing isEdited removes the entry from the next pass's filter, and the
                        // returned entryId links it to the backend for later pulls.
                        val updatedLocalEntry = entryWithRemoteTripId.copy(isEdited = false, entryId = responseResource.entryId)
                        entryDao.insertEntries(updatedLocalEntry)
                        Logger.logDebugTagged(
                            TAG, "Entry ${responseResource.entryId} was updated locally for localEntryId=${localEntry.localEntryId}"
                        )
                    }
                } else if (handleErrorResponse(response)) {
                    uploadLocalEntry(localEntry)
                } else {
                    // Any unhandled status aborts the rest of the pass. runSync catches it, with
                    // the status code as the message.
                    throw RetrofitException(response.code().toString())
                }
            } catch (e: IOException) {
                // Network failures become RetrofitException with an empty message, so runSync ends
                // the pass the same way as an HTTP error.
                throw RetrofitException("")
            }
        }
    }

    /**
     * Every stored trip with its authors is sent, not only edited ones. This runs before entries
     * are posted so new trips have backend ids for their entries.
     */
    private fun postLocalTrips() {
        Logger.logDebugTagged(TAG, "Posting local trips...")
        val localTrips = tripDao.getAllTripsWithAuthors()
        localTrips.forEach { trip ->
            Logger.logDebugTagged(TAG, "Posting local trip ${trip.localTripId} - remote trip ${trip.tripId}")
            val tripRequest = TripRequest(trip)

            try {
                val response = talretorApi.updateTrip(tripRequest).execute()
                if (response.isSuccessful) {
                    // A trip marked deleted locally is removed only after the backend accepted the
                    // update.
                    if (trip.isDeleted) {
                        Logger.logDebugTagged(TAG, "Deleting local trip ${trip.id}")
                        deleteLocalTrip(trip)
                    } else {
                        // A successful response without a body skips this trip and leaves it as it
                        // is.
                        val remoteTrip = response.body() ?: return@forEach
                        // Stores the backend id returned for the trip and clears its edited flag.
                        tripDao.insertTripEntities(trip.copy(tripId = remoteTrip.id, isEdited = false))
                        Logger.logDebugTagged(TAG, "Updating local trip ${trip.id} with remote id ${remoteTrip.id}")
                    }
                } else {
                    if (!handleErrorResponse(response)) {
                        Log.e(TAG, "Error posting trip ${trip.tripId} - ${response.code()}")
                        throw RetrofitException(response.code().toString())
                    }
                    // Reached only for the codes handleErrorResponse treats as final, so the local
                    // trip and its entries' media and relations are removed.
                    deleteLocalTrip(trip)
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error posting trip", e)
                throw RetrofitException("")
            }
        }
    }

    /**
     * Does nothing unless broadcastEnabled has been set by some requestSync call.
     */
    private fun sendTripListProgress(totalCount: Int, actualCount: Int) {
        if (broadcastEnabled) {
            val broadcastIntent = Intent(ACTION_INITIALIZED_TRIP_LIST).apply {
                putExtra(EXTRA_TOTAL_COUNT, totalCount)
                putExtra(EXTRA_ACTUAL_COUNT, actualCount)
            }
            applicationContext.sendBroadcast(broadcastIntent)
        }
    }

    /**
     * Pulls the trip and its entries changed since the trip's syncDate, then stores them. An
     * IOException is only printed, and other exceptions propagate out of runBlocking to runSync.
     */
    private fun syncTripEntries(localTrip: LocalTripItem) {
        runBlocking {
            Logger.logDebugTagged(TAG, "Updating remote entries for trip ${localTrip.tripId}...")

            try {
                val response = talretorApi.legacy_getTripAndEntries(localTrip.tripId, localTrip.syncDate).execute()

                if (response.isSuccessful) {
                    val tripAndEntries = response.body()!!
                    // The insert returns the row id, which becomes the local id used for authors,
                    // entries and media below. A trip found new at the sync's start may have been
                    // stored since by the trip list's load, which holds the DAO as this does.
                    val tripToSync = synchronized(tripDao) {
                        // Looks up the trip by its backend id; 0 means no stored row.
                        val stored = tripDao.getTripWithAuthorsByIndex(localTrip.tripId)?.localTripId ?: 0
                        val tripEntityToSync = mergeRemoteTrip(toTripEntity(localTrip), tripAndEntries.remoteTrip)
                            .let { if (it.localTripId == 0 && stored > 0) it.copy(localTripId = stored) else it }
                        // The row id returned by the insert is written back, so tripToSync carries
                        // the local id that new entries below are attached to.
                        tripEntityToSync.copy(localTripId = tripDao.insertTripEntities(tripEntityToSync).first().toInt())
                    }

                    // Clean up the trip's authors and followers (the DAO's deleteTripEntriesById
                    // runs the followers' delete), stored below by the trip's backend id
                    tripDao.deleteTripAuthorsById(tripToSync.tripId)
                    // Authors and followers are replaced, not merged. If the remote list is null,
                    // the trip is left with none.
                    tripDao.deleteTripEntriesById(tripToSync.tripId)

                    tripAndEntries.remoteTrip.authors?.forEach { author ->
                        userDao.insertUsers(author.toUserEntity())
                        val relationship = TripAuthor(tripToSync.tripId, author.userId)
                        tripDao.upsertTripUsers(relationship)
                    }

                    tripAndEntries.remoteTrip.followers?.forEach { follower ->
                        userDao.insertUsers(follower.toUserEntity())
                        val relationship = TripFollower(tripToSync.tripId, follower.userId)
                        tripDao.insertTripRecords(relationship)
                    }

                    tripAndEntries.remoteEntries?.forEach { remoteEntry ->

                        Logger.logDebugTagged(TAG, "Updating remote entry ${remoteEntry.entryId}...")

                        val entryEntity: EntryEntity?
                        var entryEntityLocalId: Int

                        // The stored entry with this backend id (getEntryById takes a local id).
                        val existingEntry = entryDao.getAllEntries().firstOrNull { it.entryId == remoteEntry.entryId }
                        var isDeleted = false
                        //if the entry exists, copy it locally
                        if (existingEntry != null) {
                            // A remote entry marked deleted removes the local copy here.
                            // entryEntity still refers to it, so syncEntryFromRemote below runs
                            // for it as well.
                            isDeleted = !applyRemoteEntryLocally(existingEntry, remoteEntry)
                            Logger.logDebugTagged(
                                TAG, "Remote entry ${remoteEntry.entryId} exists locally with localEntryId=${existingEntry.localEntryId} - isDeleted=$isDeleted"
                            )
                            entryEntity = existingEntry
                            entryEntityLocalId = existingEntry.localEntryId
                        } else {
                            // only create new entry if not deleted
                            if (!remoteEntry.isDeleted) {
                                // A new entry is attached to the trip's local id from tripToSync,
                                // not to the backend id.
                                val newEntryToBeInserted = mergeRemoteEntry(EntryEntity(localTripId = tripToSync.localTripId), remoteEntry)
                                val insertedEntry = entryDao.insertEntries(newEntryToBeInserted)
                                entryEntityLocalId = insertedEntry.first().toInt()
                                entryEntity = newEntryToBeInserted.copy(localEntryId = entryEntityLocalId)
                                Logger.logDebugTagged(
                                    TAG, "Remote entry ${remoteEntry.entryId} is a new entry, so create new local entry $entryEntityLocalId"
                                )
                            } else {
                                // A deleted remote entry with no local copy creates nothing, and
                                // the steps below skip it.
                                entryEntityLocalId = 0
                                entryEntity = null
                            }
                        }

                        Logger.logDebugTagged(TAG, "Deleting all EntryPictures locally from localEntryId=$entryEntityLocalId")

                        // Media are replaced only when the remote entry brings some. An empty or
                        // missing list leaves the stored media in place.
                        val contents = remoteEntry.mediaContent ?: emptyList()
                        //if the entry is not deleted, replace contents
                        if (!isDeleted && entryEntity != null && contents.isNotEmpty()) {
                            entryHelper.replaceMediaContents(spManager, entryEntityLocalId, contents)
                        }
                        entryEntity?.let { entryEntity ->
                            entryHelper.syncEntryFromRemote(remoteEntry, entryEntity)
                        }
                    }

                    // update sync date of trip entity
                    tripDao.insertTripEntities(
                        tripToSync.copy(syncDate = tripAndEntries.remoteTrip.syncDate)
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun uploadPendingImages() {
        journalImageUpload.startUploadServiceIfNeeded()
    }

    /**
     * Order matters: trips are posted first so entries can pick up backend trip ids. Entries are
     * posted before the trip list is fetched so local edits reach the backend before remote data
     * is merged over them.
     */
    private fun runSync() {
        try {
            Logger.logDebugTagged(TAG, "Starting Sync Service")
            postLocalTrips()
            postLocalEntries()
            val localTrips = fetchTrips()
            updateEntries(localTrips)

            // The queue is copied under the lock and sent outside it, so requestSync is not
            // blocked while the broadcasts go out.
            synchronized(pendingBroadcasts) { pendingBroadcasts.toList() }.forEach { (first, second) ->
                applicationContext.sendBroadcast(Intent(first).apply {
                    putExtras(second)
                })
            }

            // Image uploads start only when every earlier step succeeded.
            uploadPendingImages()
            Logger.logDebugTagged(TAG, "Syncing notifyCompletion successfully")
        } catch (e: RetrofitException) {
            StringBuilder().append("Cancelled due to offline mode, status ").append(e.message)
            loggingHelper.recordException(SyncServiceFailureException(e))
        } catch (e: Exception) {
            StringBuilder().append("Cancelled due to offline mode ").append(e)
            loggingHelper.recordException(SyncServiceFailureException(e))
        } finally {
            // Runs whether the pass succeeded or failed, sending a (0,0) progress broadcast when
            // broadcasts are enabled.
            sendTripListProgress(0, 0)
        }
    }

    // Returns false when the remote entry was deleted and the local one removed.
    private fun applyRemoteEntryLocally(localEntry: LocalEntryItem, remoteEntry: RemoteEntry): Boolean {
        // A remote deletion removes the local entry. Otherwise the remote fields are merged over
        // the local row.
        return if (remoteEntry.isDeleted) {
            uploadLocalEntry(localEntry)
            false
        } else {
            entryDao.insertEntries(mergeRemoteEntry(toEntryEntity(localEntry), remoteEntry))
            true
        }
    }

    companion object {
        private const val TAG = "\u2601\ufe0f\ud83d\udd01SyncService"
        /**
         * Progress broadcast action, sent with the total trip count and the index of the trip
         * being processed as extras.
         */
        private const val ACTION_INITIALIZED_TRIP_LIST = "action_initialized_trip_list"
        private const val EXTRA_TOTAL_COUNT = "extra_total_count"
        private const val EXTRA_ACTUAL_COUNT = "extra_actual_count"
    }
}
