/*
 * Initializes the Facebook SDK when notified; the context must be the Application, or the cast
 * throws.
 */
package app.startup2

import android.app.Application
import android.content.Context
import app.di2.CompletionCallback
import com.facebook.FacebookSdk

class SdkInit(private val context: Context) : CompletionCallback {
    override fun notifyDone() {
        FacebookSdk.sdkInitialize(context as Application)
    }
}
