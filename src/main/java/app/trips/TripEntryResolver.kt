package app.trips

import app.reminders.AppPrefs
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.profile2.TripLoadException.FetchEntryError
import app.profile2.TripRepository

class TripEntryResolver @Inject constructor(
    private val tripsRepository: TripRepository,
    private val spManager: AppPrefs,
) {
    // Loads the trip with the given id together with its non-special entries;
    // a FetchEntryError yields null instead of failing.
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun findItemPair(index: Int): Pair<LocalTripItem, List<EntryItem>>? =
        withContext(Dispatchers.IO) {
            // Only the first emission is taken, so observation stops after one snapshot.
            tripsRepository.observeTrip(index, false)
                .map { (tripItem, entries) ->
                    (tripItem as LocalTripItem) to entries.filter { !it.isSpecialEntry }
                }
                .flatMapLatest { (item, entries) ->
                    flow<Pair<LocalTripItem, List<EntryItem>>?> { emit(item to entries) }
                }
                .catch { cause ->
                    if (cause !is FetchEntryError) {
                        // Any other failure still propagates to the caller.
                        throw cause
                    }
                    // A failed entry fetch becomes null so first() returns instead of throwing,
                    // letting the caller try the next source.
                    emit(null)
                }
                .first()
        }

    // Tries the given item, then the stored trip id, then the first trip of the repository,
    // and remembers the id of the trip that was found.
    suspend fun resolveAdjacentPair(item: LocalTripItem?): Pair<LocalTripItem, List<EntryItem>>? {
        return withContext(Dispatchers.IO) {
            // Each source is tried only when the one before gave null; a stored id of zero or
            // below is never looked up.
            val pair =
                item?.let { findItemPair(it.localId) }
                    ?: spManager.getLocalTripIdForTasks()
                        .takeIf { it > 0 }
                        ?.let { findItemPair(it) }
                    ?: (tripsRepository.getTripsFlow().first() as LocalTripItem?)?.let { findItemPair(it.localId) }
            // The stored id changes only when a trip was found, so a null result leaves it as it
            // was.
            pair
                ?.also { spManager.setLocalTripIdForTasks(it.first.localId) }
        }
    }
}
