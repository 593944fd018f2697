package app.startup2

import app.di2.CompletionCallback
import remoteconfig.FetchSettings
import remoteconfig.RemoteConfig
import app.res.Xml

class RemoteConfigInit : CompletionCallback {
    override fun notifyDone() {
        val firebaseRemoteConfig = RemoteConfig.getInstance()
        // Bundled XML defaults are applied first; the fetch settings keep the builder's defaults.
        firebaseRemoteConfig.setDefaults(Xml.remote_config_defaults)
        val firebaseRemoteConfigSettings = FetchSettings.Builder().build()
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings)
    }
}
