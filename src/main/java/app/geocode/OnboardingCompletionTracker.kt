/*
 * Records the end of onboarding. It maps the chosen trip list type to a profile decision, saves
 * that decision, and then sends a non-interaction analytics event describing the outcome. All of
 * this runs on the IO dispatcher.
 */
package app.geocode

import analytics.EventTracker
import app.profile.JournalOwnUserProfile.BlogOnboardingDecision
import app.profile2.UserProfileRepository
import com.evrolor.common.CommonConst
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.beans.TripListType
import com.evrolor.talretor.beans.TripListTypeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingCompletionTracker @javax.inject.Inject constructor(
	private val trackingHelper: EventTracker,
	private val userProfileRepo: UserProfileRepository
) {

	/**
	 * Any type other than the four listed, including null, becomes SKIP.
	 */
	private fun mapTripType(tripType: TripListType?): BlogOnboardingDecision {
		return when (tripType) {
			TripListType.TRIP_PAST -> BlogOnboardingDecision.PAST
			TripListType.TRIP_FUTURE -> BlogOnboardingDecision.FUTURE
			TripListType.DIARY -> BlogOnboardingDecision.DIARY
			TripListType.INVITE -> BlogOnboardingDecision.INVITE
			else -> BlogOnboardingDecision.SKIP
		}
	}

	suspend fun recordOnboardingComplete(tripType: TripListType?, trip: TripItem?) {
		withContext(Dispatchers.IO) {
			val onboardingDecision = mapTripType(tripType)
			userProfileRepo.updateProfile(blogOnboardingDecision = onboardingDecision)
			// This is true only when a profile exists and is not anonymous; a null profile counts
			// as not logged in. The profile is read after the update above.
			val isLoggedIn = userProfileRepo.ownUserProfile?.isAnonymous == false
			val type = TripListTypeUtil.getIdentifier(tripType)
			// The "trip_entry_date" property carries the trip title, or an empty string when no
			// trip is given.
			trackingHelper.trackNonInteractionEventWithProperties(
				CommonConst.ANALYTICS_ACTION_ACQUISITION,
				"onboarding_complete",
				mapOf(
					Pair("account-created", isLoggedIn.toString()),
					Pair("trip_entry_date", trip?.title ?: ""),
					Pair("type", type)
				)
			)
		}
	}

}
