package app.share2

import android.app.Activity
import android.content.Context
import app.ui.Logger
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(val context: Context) {

    companion object {
        /**
         * Passed with the error dialog; it must stay distinct from this activity's other request
         * codes so onActivityResult can tell this result apart.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }

    /**
     * Checks the availability of the Google Play Services API and if it's not available displays an error dialog.
     * The result can be caught in onActivityResult.
     *
     * @param activity The Activity we use to check for the API
     */
    fun checkPlayServices(activity: Activity) {
        val playServicesAvailability = GoogleApiAvailability.getInstance()
        val connectionStatusCode = playServicesAvailability.isGooglePlayServicesAvailable(activity)
        // 0 means the services are available
        if (connectionStatusCode != 0) {
            if (playServicesAvailability.isUserResolvableError(connectionStatusCode)) {
                val dialog = playServicesAvailability.getErrorDialog(
                    activity, connectionStatusCode, PLAY_SERVICES_RESOLUTION_REQUEST)

                if (dialog != null) {
                    dialog.show()
                } else {
                    Logger.logWarningTagged("check Play Services", "Couldn't load the error dialog.")
                }
            } else {
                Logger.logWarningTagged("check Play Services", "This device is not supported.")
                // When the status code fails this check, the calling activity is closed instead of
                // showing a dialog.
                activity.finish()
            }
        }
    }

    /**
     * Same zero-means-available rule, but uses the stored context and never shows UI.
     */
    fun isAvailable() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
}
