package com.evrolor.common.di.module

import android.util.Log
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.crashlytics.android.Crashlytics
import com.evrolor.common.R
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.utils.Logjourni
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import kotlin.jvm.JvmStatic

@Module object InitModule {

    /**
     * Contributes a deferred action to the set of init actions; nothing runs until the lambda is
     * invoked.
     */
    @Provides @IntoSet @InitAction @JvmStatic internal fun initTrackers(app: BaseApplication): () -> Unit {
        return {
            Logjourni.d("InitModule", "initTrackers()")

            // Crashlytics
            Fabric.with(app, Crashlytics())

            // Branch
            Branch.getAutoInstance(app)

            // The user agent prefix picks the tracking project: "talretor" uses the journal key,
            // every other prefix uses the book key.
            val amplitudeApiKey = if (app.appUserAgentPrefix() == "talretor") {
                app.getString(R.string.amplitude_api_key_journal) // Journal API KEY
            } else {
                app.getString(R.string.amplitude_api_key_book) // Book API KEY
            }
            // Initialize must come before the foreground tracking and log level calls that use the
            // same instance.
            Amplitude.getInstance().initialize(app, amplitudeApiKey)
            Amplitude.getInstance().enableForegroundTracking(app).trackSessionEvents(true)
            Amplitude.getInstance().setLogLevel(Log.ERROR)

            // AppsFlyer
            AppsFlyerLib.getInstance().startTracking(app, app.getString(R.string.appsflyer_api_key))
        }
    }

}
