package ui.triplist

import app.profile2.TripRepository
import javax.inject.Inject

class TripListLoader @Inject constructor(private val tripRepository: TripRepository) {

    /**
     * A non-null tripId fetches just that trip; null fetches the full list.
     */
    suspend fun fetchTrips(tripId: Int?, allTrips: Boolean) =
        if (tripId != null) {
            tripRepository.fetchTrip(tripId, allTrips)
        } else {
            tripRepository.getTrips(allTrips)
        }
}
