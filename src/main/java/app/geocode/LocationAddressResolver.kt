/*
 * Loads the stored suggestion groups and exposes them as a flow that emits twice: first the raw
 * list, then a copy where each group's country code and place name come from reverse geocoding the
 * first located image in that group. Single lookups delegate to the reverse geocoder's flow and
 * take its first emission.
 */
package app.geocode

import android.location.Address
import android.location.Location
import app.media.PictureHelper
import app.profile2.SuggestionRepository
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.location.toPlaceName
import javax.inject.Inject

class LocationAddressResolver @Inject constructor(
	private val reverseGeocodingUseCase: ReverseGeocoder,
	private val repo: SuggestionRepository,
) {
	suspend fun resolveAddress(location: Location): Address? {
		return reverseGeocodingUseCase.observeAddress(
			latitude = location.latitude,
			longitude = location.longitude
		).first()
	}

	fun observeAddresses() = flow {
		val tripItems = repo.loadSuggestions()
		emit(tripItems)
		// Collectors get the unchanged list immediately; this second list arrives only after every
		// group has been geocoded in turn.
		emit(enrichTripItems(tripItems))
	}

	private suspend fun enrichTripItems(tripItems: List<SuggestedSystemImagesGroup>): List<SuggestedSystemImagesGroup> {
		return withContext(Dispatchers.IO) {
			tripItems.map { tripItem ->
				val address = withTimeoutOrNull(TimeConstants.defaultDelay) {
					val location = PictureHelper.getFirstLocation(tripItem.images)
					if (location == null) {
						return@withTimeoutOrNull null
					}
					resolveAddress(location)
				}
				tripItem.copy(
					countryCode = address?.countryCode ?: tripItem.countryCode,
					locationName = address?.toPlaceName() ?: tripItem.locationName
				)
			}
		}
	}
}
