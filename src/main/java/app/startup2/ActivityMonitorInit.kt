/*
 * Registers the activity monitor with the application when the completion callback fires, and does
 * nothing else.
 */
package app.startup2

import android.app.Application
import app.di2.CompletionCallback
import app.ui.ActivityMonitor

class ActivityMonitorInit(private val application: Application, private val activityMonitor: ActivityMonitor) : CompletionCallback {

    override fun notifyDone() {
        activityMonitor.register(application)
    }
}
