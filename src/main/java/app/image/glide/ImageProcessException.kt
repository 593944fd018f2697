/*
 * Defines two image-processing errors that differ in when they log. UnexpectedError sends its text
 * to the analytics tracker as soon as it is constructed, while PermanentError logs only when
 * logPermanentError is called with a context. Both look up the tracker through a Hilt entry point
 * on the application-wide component.
 */
package app.image.glide

import android.content.Context
import app.res.AppException
import analytics.AnalyticsTracker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

sealed class ImageProcessException(override val message: String) : AppException() {

    data class UnexpectedError(val context: Context, val guid: String?, val reason: String) : ImageProcessException(reason) {
        constructor(context: Context, guid: String?, e: Exception) : this(context, guid, e.toString())

        /**
         * This runs on every construction, including instances made by copy(), so each one sends a
         * log line.
         */
        init {
            loggerFrom(context).logText("Image Process Unexpected Error(guid: $guid) due to $message")
        }
    }

    data class PermanentError(val guid: String?, val reason: String) : ImageProcessException(reason) {
        constructor(guid: String?, e: Exception) : this(guid, e.toString())

        fun logPermanentError(context: Context) {
            loggerFrom(context).logText("Image Process Permanent Error(guid: $guid) due to $message")
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoggerProvider {
        val logger: AnalyticsTracker
    }

    fun loggerFrom(context: Context): AnalyticsTracker {
        return EntryPointAccessors.fromApplication(context, LoggerProvider::class.java).logger
    }
}
