/*
 * Sends tracking events when the process lifecycle calls d: an open_app event on every call, and a
 * one-time event listing the device languages. register must be called first, because it adds this
 * object as an observer of ProcessLifecycleOwner.
 */
package com.evrolor.common.di.initializers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dq.CommonSpManager
import lp.Initializer
import r2.DeviceLanguageProvider
import yp.TrackingHelper

class TrackingInitializer(
    private val trackingHelper: TrackingHelper,
    private val commonSpManager: CommonSpManager,
) :
    DefaultLifecycleObserver,
    Initializer {
    override fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun trackDeviceLanguages(){
        // The stored flag is set only after the event is sent, so if anything fails before that
        // point the languages are tracked on a later call.
        if (!commonSpManager.hasTrackedDeviceLanguages()){
            val languages = DeviceLanguageProvider.getInstance().getDeviceLanguages()
            trackingHelper.trackEventWithProperties("trigger", "DeviceLanguages",mapOf(
                "device_languages" to languages,
                "device_language_count" to languages.size
            ))
            commonSpManager.setHasTrackedDeviceLanguages(true)
        }
    }

    override fun d(owner: LifecycleOwner) {
        super.d(owner)
        // open_app is sent on every call, before the one-time language check.
        trackingHelper.trackEvent("acquisition", "open_app")
        trackDeviceLanguages()
    }
}
