package app.startup2

import android.app.Application
import android.content.Context
import app.di2.CompletionCallback
import sdk.SdkLoader

class SdkInit(private val context: Context) : CompletionCallback {
    override fun notifyDone() {
        // The context must be the Application instance, otherwise the cast throws.
        SdkLoader.initialize(context as Application)
    }
}
