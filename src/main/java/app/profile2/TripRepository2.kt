package app.profile2

import app.data4.TripDao
import app.journal.EntryHelper
import app.journal.TripHelper
import app.journal.model.TripRequest
import app.mapper.mergeRemoteEntry
import app.network.api.TalretorApi
import app.reminders.AppPrefs
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.TripEntity
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The trip repository of the app: trips live in the local database (the trip DAO), the server's
 * trip list and trip syncs refresh them, and every local change is published to the observers.
 * Edited trips are stored with isEdited set, which the sync service uploads; a new trip is posted
 * as it is made (the sync posts it when that fails).
 */
class TripRepository2(
    private val talretorApi: TalretorApi,
    private val tripDao: TripDao,
    private val userRepository: UserProfileRepository,
    private val tripHelper: TripHelper,
    private val entryHelper: EntryHelper,
    private val spManager: AppPrefs
) : TripRepository {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The latest trip, loaded on first use and again after each change. */
    private val latestTrip = MutableSharedFlow<TripItem?>(replay = 1)

    /** A signal after each change of the stored trips. */
    private val tripChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override suspend fun fetchTrip(tripLocalId: Int, force: Boolean): TypedResult<List<TripItem>, TalretorError> =
        getTrip(tripLocalId, force).mapValue { listOf(it) }

    override suspend fun getTrip(tripLocalId: Int, force: Boolean): TypedResult<TripItem, TalretorError> =
        withContext(Dispatchers.IO) {
            if (force) {
                val synced = syncTrip(tripLocalId)
                if (synced is TypedResult.Failure) return@withContext synced
            }
            val trip = tripHelper.getTrip(tripLocalId)
            if (trip != null) TypedResult.Success(trip) else TypedResult.Failure(TalretorError.GenericError())
        }

    override suspend fun getTrips(force: Boolean): TypedResult<List<TripItem>, TalretorError> =
        withContext(Dispatchers.IO) {
            if (force) {
                val result = talretorApi.tripList().typedResult()
                if (result is TypedResult.Failure) return@withContext result
                (result as TypedResult.Success).value?.trips?.forEach { storeRemoteTrip(it) }
                publishChanges()
            }
            TypedResult.Success(localTrips())
        }

    override fun getTripsFlow(): SharedFlow<TripItem?> {
        if (latestTrip.replayCache.isEmpty()) {
            scope.launch { latestTrip.emit(tripHelper.getLatestTrip()) }
        }
        return latestTrip
    }

    override suspend fun insertTripItem(item: LocalTripItem) {
        withContext(Dispatchers.IO) {
            tripDao.insertTripEntities(TripEntity.fromTripItem(item).copy(isEdited = false))
            publishChanges()
        }
    }

    override suspend fun updateTripItem(item: LocalTripItem) {
        withContext(Dispatchers.IO) {
            tripHelper.updateTrip(TripEntity.fromTripItem(item))
            publishChanges()
        }
    }

    override suspend fun createTrip(
        title: String,
        category: TripItem.Category?,
        location: String?,
        templateGuid: String?,
        coverGuid: String?,
        startDate: Long?
    ): TypedResult<TripItem, TalretorError> = withContext(Dispatchers.IO) {
        val profile = userRepository.ownUserProfile ?: return@withContext TypedResult.Failure(TalretorError.GenericError())
        val now = System.currentTimeMillis()
        val entity = TripEntity(
            userId = profile.userId,
            title = title,
            places = location ?: "",
            // The onboarding hands the chosen country's code as templateGuid.
            countryCode = templateGuid,
            pictureGuid = coverGuid,
            createDate = now,
            startDate = startDate ?: now,
            userStartDate = startDate,
            endDate = startDate ?: now,
            syncDate = 0,
            category = category ?: TripItem.Category.OTHER
        )
        // Posted first, so the trip is stored with its backend id, under which its reminder
        // settings are kept; without a connection it is stored without one and the sync posts it.
        val posted = (talretorApi.updateTrip(TripRequest(entity)).typedResult() as? TypedResult.Success)?.value
        val localTripId = tripDao.insertTripEntities(posted?.let { entity.copy(tripId = it.tripId, isEdited = false) } ?: entity).first()
        publishChanges()
        val trip = tripHelper.getTrip(localTripId.toInt())
        if (trip != null) TypedResult.Success(trip) else TypedResult.Failure(TalretorError.GenericError())
    }

    override suspend fun saveTrip(trip: TripItem): TypedResult<TripItem, TalretorError> = withContext(Dispatchers.IO) {
        tripHelper.updateTrip(TripEntity.fromTripItem(trip))
        publishChanges()
        val localTripId = (trip as? LocalTripItem)?.localTripId
        val stored = localTripId?.let { tripHelper.getTrip(it) } ?: tripHelper.getTripByRemoteId(trip.tripId)
        if (stored != null) TypedResult.Success(stored) else TypedResult.Failure(TalretorError.GenericError())
    }

    override fun observeTrip(tripLocalId: Int, force: Boolean): Flow<Pair<TripItem, List<EntryItem>>> = flow {
        if (force) {
            val synced = syncTrip(tripLocalId)
            if (synced is TypedResult.Failure) throw TripLoadException.FetchEntryError(synced.error)
        }
        loadTripWithEntries(tripLocalId)?.let { emit(it) }
        tripChanges.collect {
            loadTripWithEntries(tripLocalId)?.let { emit(it) }
        }
    }.flowOn(Dispatchers.IO)

    private fun loadTripWithEntries(tripLocalId: Int): Pair<TripItem, List<EntryItem>>? {
        val trip = tripHelper.getTrip(tripLocalId) ?: return null
        val entries: List<EntryItem> = tripDao.getTripWithEntriesById(tripLocalId)?.entries
            ?.filter { !it.isDeleted }
            ?: emptyList<EntryEntity>()
        return trip to entries
    }

    private fun localTrips(): List<TripItem> = tripDao.getAllTripEntities()

    /**
     * Refreshes one stored trip and its entries from the server; a trip the server does not know
     * yet (no remote id) is left as it is.
     */
    private suspend fun syncTrip(tripLocalId: Int): TypedResult<Unit, TalretorError> {
        val trip = tripHelper.getTrip(tripLocalId) ?: return TypedResult.Success(Unit)
        if (trip.tripId <= 0) return TypedResult.Success(Unit)
        val result = talretorApi.getTripAndEntries(trip.tripId, 0)
        if (result is TypedResult.Failure) return result
        (result as TypedResult.Success).value?.remoteTrip?.let { storeRemoteTrip(it) }
        result.value?.remoteEntries?.forEach { storeRemoteEntry(tripLocalId, it) }
        publishChanges()
        return TypedResult.Success(Unit)
    }

    /**
     * Stores a trip of the server under its local id; a trip with unsent local edits keeps them.
     */
    // The check and the insert hold the DAO, as the sync's store of a trip does: else both could
    // store one trip as new, in two rows.
    private fun storeRemoteTrip(remoteTrip: RemoteTrip) {
        synchronized(tripDao) {
            val local = tripDao.getTripWithAuthorsByIndex(remoteTrip.tripId)
            if (local != null && local.trip.isEdited) return
            tripDao.insertTripEntities(
                TripEntity.fromTripItem(remoteTrip).copy(localTripId = local?.localTripId ?: 0, syncDate = local?.trip?.syncDate ?: 0L, isEdited = false)
            )
        }
    }

    /**
     * Stores an entry of the server under its local id with its media, editors and reactions, as
     * the sync does; an entry with unsent local edits keeps them, one deleted and not stored here
     * is left out.
     */
    private suspend fun storeRemoteEntry(tripLocalId: Int, remoteEntry: RemoteEntry) {
        val local = tripDao.getTripWithEntriesById(tripLocalId)?.entries?.firstOrNull { it.entryId == remoteEntry.entryId }
        if (local?.isEdited == true || (local == null && remoteEntry.isDeleted)) return
        val entry = entryHelper.insertEntry(mergeRemoteEntry(local ?: EntryEntity(localTripId = tripLocalId), remoteEntry))
        val contents = remoteEntry.mediaContent.orEmpty()
        if (!remoteEntry.isDeleted && contents.isNotEmpty()) entryHelper.replaceMediaContents(spManager, entry.localEntryId, contents)
        entryHelper.syncEntryFromRemote(remoteEntry, entry)
    }

    private suspend fun publishChanges() {
        latestTrip.emit(tripHelper.getLatestTrip())
        tripChanges.tryEmit(Unit)
    }

    private fun <T> Call<T>.typedResult(): TypedResult<T?, TalretorError> = try {
        val response = execute()
        if (response.isSuccessful) TypedResult.Success(response.body())
        else TypedResult.Failure(TalretorError.fromResponse(response))
    } catch (e: Exception) {
        TypedResult.Failure(TalretorError.fromFailure(this, e) ?: throw e)
    }
}
