/*
 * Initializes the Joda-Time Android library with the given context when notified.
 */
package app.startup2

import android.content.Context
import app.di2.CompletionCallback
import net.danlew.android.joda.JodaTimeAndroid

class ImageLoaderInit(private val context: Context) : CompletionCallback {

    override fun notifyDone() {
        JodaTimeAndroid.init(context)
    }
}
