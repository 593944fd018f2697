/*
 * Supplies a JWT string through the Named interface's getName by calling the common API
 * synchronously. It first requires an own user profile, then returns the token on success. On
 * failure it logs by error type, records most types to Crashlytics and rethrows.
 */
package app.di2

import app.core.Named
import app.gallery.UserProfileRepository
import app.ui.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrolor.common.TypedResult
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.TalretorError
import kotlinx.coroutines.runBlocking

class IterableJwtProvider(
	private val iCommonAPI: ICommonAPI,
	private val userProfileRepo: dagger.Lazy<UserProfileRepository>,
) : Named {

	// Blocks the caller until the Iterable JWT of the signed-in user has been fetched
	override fun getName(): String? = runBlocking {
		// With no signed-in profile this throws before any network call is made.
		userProfileRepo.get().ownUserProfile ?: throw (Exception("Requesting token for no user"))

		// The result is matched as the value of runBlocking, so the success branch's token becomes
		// getName's return value.
		val result = iCommonAPI.getUserIterableJWT()
		when (result) {
			is TypedResult.Success -> result.value.token
			is TypedResult.Failure -> {
				val err = result.error
				when (err) {
					is TalretorError.UnknownError -> {
						Logger.logInfoTagged(
							"RealIterableHelperJWTProvider",
							"iCommonAPI.getUserIterableJWT() unknown error",
							err.e,
						)
						FirebaseCrashlytics.getInstance().recordException(err)
					}
					is TalretorError.ServerError -> {
						Logger.logInfoTagged(
							"RealIterableHelperJWTProvider",
							"iCommonAPI.getUserIterableJWT() http error",
							err,
						)
						FirebaseCrashlytics.getInstance().recordException(err)
					}
					is TalretorError.ConnectivityError -> Logger.logErrorTagged(
						"RealIterableHelperJWTProvider",
						"iCommonAPI.getUserIterableJWT() connectivity error",
						err,
					)
					is TalretorError.GenericError -> {
						Logger.logInfoTagged(
							"RealIterableHelperJWTProvider",
							"iCommonAPI.getUserIterableJWT() generic error",
							err,
						)
						FirebaseCrashlytics.getInstance().recordException(err)
					}
				}
				// Whichever branch ran, the error is rethrown, so callers never get a token on
				// failure. Connectivity errors are only logged as errors and are not recorded to
				// Crashlytics.
				throw err
			}
		}
	}
}
