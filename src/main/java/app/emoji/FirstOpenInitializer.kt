/*
 * While the session preferences say the app has not been opened, notifyDone reports a first-open
 * event and then sets that flag, so later calls report nothing.
 */
package app.emoji

import analytics.EventTracker
import app.di2.CompletionCallback
import app.ui.SessionPrefs

class FirstOpenInitializer(
    private val trackingHelper: EventTracker,
    private val commonSPManager: SessionPrefs,
) : CompletionCallback {

    override fun notifyDone() {
        if (!commonSPManager.isAppOpened) {
            trackingHelper.trackEventWithLabel("trigger", "firstAppOpen")
            commonSPManager.setAppOpened(true)
        }
    }
}
