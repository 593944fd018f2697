/*
 * Stores the injected context in a process-wide static field when notified; reading the field
 * earlier throws UninitializedPropertyAccessException.
 */
package app.startup2

import android.content.Context
import app.di2.CompletionCallback

class ApplicationContextHolder(private val context: Context) : CompletionCallback {

    override fun notifyDone() {
        applicationContext = context
    }

    companion object {
        lateinit var applicationContext: Context
            private set
    }
}
