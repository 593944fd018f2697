package ui.triplist

import app.network.api.TalretorApi
import app.profile2.TripRepository
import app.profile2.UserProfileRepository
import com.evrolor.talretor.beans.TripItem
import javax.inject.Inject

class TripListLoader @Inject constructor(
    private val tripRepository: TripRepository,
    private val talretorApi: TalretorApi,
    private val userProfileRepository: UserProfileRepository,
) {

    /**
     * Another user's id fetches that user's trips (those their profile shows); null or the own id
     * fetches the own list.
     */
    suspend fun fetchTrips(userId: Int?, following: Boolean) =
        if (userId != null && userId != userProfileRepository.ownUserProfile?.userId) {
            talretorApi.getUser(userId).mapValue<List<TripItem>> { it.trips }
        } else {
            tripRepository.getTrips(following)
        }
}
