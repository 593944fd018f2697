/*
 * Records an analytics event when the user picks an app from a share chooser. onReceive takes a
 * text template from the intent, finds the package of the chosen component, turns it into a label
 * with resolveShareTarget, and tracks the formatted text with a session built from that label.
 */
package com.evrolor.common.receivers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.receivers.BaseShareReceiver
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.tracking.TrackSession
import javax.inject.Inject

class ShareIntentReceiver : BaseShareReceiver() {

    @Inject
    lateinit var trackingHelper: EventTracker

    // Maps the package of the app picked in the share chooser to its tracking label.
    fun resolveShareTarget(targetPackageName: String): String = when (targetPackageName) {
        "com.whatsapp" -> "whatsapp"
        "com.facebook.orca" -> "fbmessenger"
        "com.facebook.katana" -> "facebook"
        "com.twitter.android" -> "twitter"
        "com.google.android.gm", "com.android.email" -> "email"
        "com.android.mms" -> "sms"
        "com.google.android.apps.docs" -> "copylink"
        else -> targetPackageName
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Nothing is tracked when the template extra is missing or empty.
        intent.getStringExtra(CommonConst.EXTRA_ENTRY)?.let { contentDescription ->
            if (contentDescription.isEmpty()) return@let

            val extras = intent.extras
            val targetPackageName =
                extras?.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName
            intent.getStringExtra(CommonConst.EXTRA_BRANCH_URL)
            // A missing chosen component gives "unknown", and a package outside the table is used
            // as its own label.
            val target = targetPackageName?.let { resolveShareTarget(targetPackageName) } ?: "unknown"

            // The template is a format string, so "shared %s" with com.whatsapp becomes "shared
            // whatsapp".
            trackingHelper.trackEventWithSession(
                CommonConst.ANALYTICS_ACTION_SHARE_BUTTON,
                String.format(contentDescription, target),
                TrackSession(BaseApplication.instance, target, null, null)
            )
        }
    }
}
