package com.evrolor.talretor.receivers

import analytics.EventTracker
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import notification.receiver.InjectingReceiver
import com.evrolor.common.CommonConst

/**
 * Receives the delete intent of the trip reminder notification: the user swiped it away, which
 * is tracked like its firing.
 */
class NotificationDismissedReceiver : InjectingReceiver() {

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        eventTracker.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACQUISITION, "push_reminder_dismissed")
    }
}
