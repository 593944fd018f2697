/*
 * Sets Firebase Remote Config in-app defaults from an XML resource and applies settings built with
 * all builder defaults; no fetch or activation happens here.
 */
package app.startup2

import app.di2.CompletionCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.res.Xml

class RemoteConfigInit : CompletionCallback {
    override fun notifyDone() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setDefaults(Xml.remote_config_defaults)
        val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings)
    }
}
