/*
 * Passes each event to the AnalyticsTracker, then debug-logs its name and, if non-null, the
 * bundle's contents under one tag.
 */
package analytics

import android.os.Bundle
import app.ui.Logger

class FirebaseEventLogger(private val loggingHelper: AnalyticsTracker) : EventLogger {

    private val TAG = "FirebaseLogger"

    override fun log(eventName: String, bundle: Bundle?) {
        loggingHelper.logEvent(eventName, bundle)
        Logger.logDebugTagged(TAG, eventName)
        bundle?.let { Logger.logDebugTagged(TAG, it.toString()) }
    }
}
