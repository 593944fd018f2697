/*
 * Wraps Geocoder reverse lookup as a suspending call that yields at most one Address, or null. On
 * Android 13 (TIRAMISU) and newer it uses the listener API; older versions use the blocking call.
 * observeAddress turns this into a flow with a single emission.
 */
package app.geocode

import analytics.AnalyticsTracker
import android.location.Address
import android.location.Geocoder
import android.os.Build
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

class ReverseGeocoder @Inject constructor(
	private val geocoder: Geocoder,
	private val loggingHelper: AnalyticsTracker
) {
	// Only the first result of the geocoder is used
	suspend fun fetchAddress(latitude: Double, longitude: Double): Address? {
		// Each path resumes the continuation: the listener on new APIs, the direct result on old
		// ones, or null after a logged exception.
		return suspendCancellableCoroutine { continuation ->
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					geocoder.getFromLocation(
						latitude,
						longitude,
						1,
						GeocodeListenerCast.asGeocodeListener(GeocodeCallback(continuation))
					)
				} else {
					// This blocks the calling thread. A null or empty result list gives null.
					@Suppress("DEPRECATION")
					val addresses = geocoder.getFromLocation(latitude, longitude, 1)
					continuation.resume(addresses?.firstOrNull())
				}
			} catch (ex: Exception) {
				loggingHelper.recordException(ex)
				continuation.resume(null)
			}
		}
	}

	fun observeAddress(latitude: Double, longitude: Double) = flow {
		emit(fetchAddress(latitude, longitude))
	}

	class GeocodeCallback(private val continuation: CancellableContinuation<Address?>) : Geocoder.GeocodeListener {
		override fun onGeocode(address: MutableList<Address>) {
			continuation.resume(address.firstOrNull())
		}

		/**
		 * Errors also resolve to null, so callers cannot tell a failure from a location with no
		 * match.
		 */
		override fun onError(errorMessage: String?) {
			continuation.resume(null)
		}
	}
}
