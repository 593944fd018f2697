/*
 * Creates two notification channels when the completion callback fires. One is a general channel
 * at default importance, with lights, vibration, a badge and public lock-screen content. The other
 * is an upload channel at low importance, with those features off and private lock-screen content.
 * Subclasses supply each channel id through the abstract getters, and the system
 * NotificationManager registers both channels.
 */
package app.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import app.di2.CompletionCallback
import app.res.ColorResources

/**
 * Manages the creation of notification channels.
 */
abstract class NotificationChannels(val context: Context): CompletionCallback {

    override fun notifyDone() {
        // NotificationChannel exists only from API 26 (O), so older devices create nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels()
        }
    }

    /**
     * This method has no version check of its own, so a direct caller must be on API 26 or higher.
     */
    fun createChannels() {
        val notificationCenter = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationCenter.createNotificationChannel(createGeneralChannel())
        notificationCenter.createNotificationChannel(createUploadChannel())
    }

    abstract fun getGeneralChannelName(): String

    fun createGeneralChannel(): NotificationChannel {
        // The subclass value becomes the channel id; the fixed string is the name the user sees.
        return NotificationChannel(
            getGeneralChannelName(),
            "General Notifications",
            NotificationManager.IMPORTANCE_DEFAULT,
        )
            .apply {
                enableLights(true)
                enableVibration(true)
                lightColor = ContextCompat.getColor(context, ColorResources.primary)
                setShowBadge(true)
                // Shows full content on the lock screen.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
    }

    abstract fun getUploadChannelName(): String

    fun createUploadChannel(): NotificationChannel {
        // The id comes from the subclass as well, so it must differ from the general channel's id
        // or the two would share one channel.
        return NotificationChannel(
            getUploadChannelName(),
            "Photo Upload Status",
            NotificationManager.IMPORTANCE_LOW,
        )
            .apply {
                enableLights(false)
                enableVibration(false)
                lightColor = ContextCompat.getColor(context, ColorResources.primary)
                setShowBadge(false)
                // Hides content on a secure lock screen.
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }
    }

    companion object
}
