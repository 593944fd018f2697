/*
 * Loads every trip from the repository on the IO dispatcher and keeps only the LocalTripItem
 * instances, dropping any other TripItem kinds.
 */
package app.geocode

import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.profile2.TripRepository2
import ui.extensions.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLocalTripItemsUseCase @javax.inject.Inject constructor(private val tripRepository: TripRepository2) {
  suspend fun getLocalTrips(): List<LocalTripItem> {
    return withContext(Dispatchers.IO) {
      tripRepository.getTrips().unwrap<List<TripItem>>().filterIsInstance<LocalTripItem>()
    }
  }
}
