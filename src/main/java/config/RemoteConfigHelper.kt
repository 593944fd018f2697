package config

import app.ui.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetches the remote config values and activates them. A fetch that fails or takes longer than the
 * limit leaves the values in place, so the start goes on without them.
 */
class RemoteConfigHelper @Inject constructor() {

    suspend fun fetch(timeoutMillis: Long): Boolean =
        try {
            withTimeoutOrNull(timeoutMillis) {
                FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
            } ?: false
        } catch (e: FirebaseException) {
            Logger.logWarningTagged("RemoteConfigHelper", "Remote config fetch failed", e)
            false
        }
}
