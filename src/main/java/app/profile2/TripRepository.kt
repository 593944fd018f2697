package app.profile2

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The trips of the own user: stored locally, refreshed from the server when forced.
 */
interface TripRepository {

    /**
     * The trip with the given local id as a one-item list (the shape the trip list loads); with
     * force it is refreshed from the server first.
     */
    suspend fun fetchTrip(tripLocalId: Int, force: Boolean): TypedResult<List<TripItem>, TalretorError>

    suspend fun getTrip(tripLocalId: Int, force: Boolean = false): TypedResult<TripItem, TalretorError>

    suspend fun getTrips(force: Boolean = false): TypedResult<List<TripItem>, TalretorError>

    /**
     * The latest trip (null when there is none), replayed to every new collector.
     */
    fun getTripsFlow(): SharedFlow<TripItem?>

    suspend fun insertTripItem(item: LocalTripItem)

    suspend fun updateTripItem(item: LocalTripItem)

    suspend fun createTrip(title: String, category: TripItem.Category?, location: String?, templateGuid: String?, coverGuid: String?, startDate: Long?): TypedResult<TripItem, TalretorError>

    suspend fun saveTrip(trip: TripItem): TypedResult<TripItem, TalretorError>

    /**
     * The trip with its entries; with force its entries are fetched from the server first.
     */
    fun observeTrip(tripLocalId: Int, force: Boolean = false): Flow<Pair<TripItem, List<EntryItem>>>
}
