/*
 * Once notified, observes the process lifecycle. Each time the app comes to the foreground, it
 * logs an open-app acquisition event. If the session flag is still unset, it then logs the device
 * languages and their count, and sets the flag so later starts skip that step.
 */
package app.startup2

import analytics.EventTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.CompletionCallback
import locale.LanguageProvider
import app.ui.SessionPrefs
import com.evrolor.common.CommonConst

class DeviceLanguageTracker(private val trackingHelper: EventTracker,
                                     private val commonSpManager: SessionPrefs) : DefaultLifecycleObserver, CompletionCallback {

    override fun notifyDone() {
        // Adding the observer to the process lifecycle makes onStart fire on every foregrounding,
        // and right away if the process is already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        trackingHelper.trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_ACQUISITION, CommonConst.ANALYTICS_LABEL_OPEN_APP)
        trackDeviceLanguages()
    }

    fun trackDeviceLanguages() {
        if (!commonSpManager.hasTrackedLanguage) {
            val deviceLanguages: List<String> = LanguageProvider.getInstance().getDeviceLanguages()
            // The list and its size go out together, e.g. ["en", "de"] gives device_language_count
            // 2.
            trackingHelper.trackNonInteractionEventWithProperties("trigger", "DeviceLanguages",
                mapOf("device_languages" to deviceLanguages,
                "device_language_count" to deviceLanguages.size))
            // The flag is set only after the tracking call returns, so an exception from the
            // tracker leaves it unset and the next start tries again.
            commonSpManager.hasTrackedLanguage = true
        }
    }
}
