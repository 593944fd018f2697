/*
 * When notified, initializes the Amplitude analytics singleton with one of two API keys from
 * string resources, chosen by the user-agent prefix. It then turns on foreground tracking and
 * location listening and limits logging to errors.
 */
package app.startup2

import android.app.Application
import android.content.Context
import android.util.Log
import app.di2.CompletionCallback
import com.amplitude.api.Amplitude
import com.evrolor.common.CommonConst
import app.res.StringResources

class AmplitudeInit(private val context: Context, private val appUserAgentPrefix: String) : CompletionCallback {

    override fun notifyDone() {
        // Only the exact prefix "talretor" selects the journal key; any other prefix gets the book
        // key.
        val isJournal = appUserAgentPrefix == CommonConst.APP_TALRETOR
        val amplitudeInstance = Amplitude.getInstance()
        amplitudeInstance.initialize(context, context.getString(if (isJournal)
            StringResources.amplitude_api_key_journal else StringResources.amplitude_api_key_book))
        // The cast requires the supplied context to be the Application itself; any other Context
        // type throws ClassCastException here.
        amplitudeInstance.enableForegroundTracking(context as Application).enableLocationListening()
        amplitudeInstance.setLogLevel(Log.ERROR)
    }
}
