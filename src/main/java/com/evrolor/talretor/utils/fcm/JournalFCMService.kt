/*
 * Handles Firebase Cloud Messaging callbacks for the app. onMessageReceived first offers each
 * message to the PushHandler obtained through FcmEntryPoint. Only if that returns false and the
 * data map is non-empty does showNotification turn the data into a PushNotification and post a
 * notification whose tap opens MainActivity. Invite keys also get accept and ignore buttons that
 * open MainActivity with an action extra. onNewToken passes a refreshed token to the PushHandler
 * and then to the AuthHelper for registration.
 */
package com.evrolor.talretor.utils.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import app.auth.AuthHelper
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.ActionKey
import com.evrolor.talretor.Const
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evrolor.common.utils.PushNotification
import com.evrolor.talretor.ui.main.MainActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.EntryPointAccessors
import app.core.PushHandler
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.ui.Logger
import app.ui.PendingIntentFactory

class JournalFCMService : FirebaseMessagingService() {

    /**
     * Entry point resolved through Hilt's EntryPointAccessors, since the platform creates this service and cannot pass
     * dependencies in.
     */
    interface FcmEntryPoint {
        /**
         * Used by both callbacks; its handleMessage result decides whether this service posts its
         * own notification.
         */
        fun getMessageHandler(): PushHandler

        /**
         * Used only by onNewToken, after the PushHandler has seen the token.
         */
        fun getTokenRegistrar(): AuthHelper
    }

    companion object {
        /**
         * Applies the shared small icon, badge icon type and accent color; the color is resolved
         * through the given context.
         */
        private fun setIconAndColor(builder: NotificationCompat.Builder, context: Context): NotificationCompat.Builder {
            return builder.setSmallIcon(DrawableIds.logo)
                .setBadgeIconType(1)
                .setColor(ContextCompat.getColor(context, ColorResources.primary))
        }
    }

    /**
     * Adds accept and ignore buttons only for TRIP_INVITE and AUTHOR_INVITE keys; for any other
     * key it returns before touching the builder, even though the caller already checked
     * hasActions.
     */
    private fun addNotificationActions(
        builder: NotificationCompat.Builder,
        notification: PushNotification
    ) {
        // The accept and ignore intents carry identical extras and differ only in the
        // EXTRA_NOTIFICATION_ACTION value set below.
        val acceptIntent = Intent(application, MainActivity::class.java).apply {
            putExtra(CommonConst.EXTRA_FROM_NOTIFICATION, true)
            putExtra(CommonConst.EXTRA_NOTIFICATION, notification)
            putExtra(CommonConst.EXTRA_ACTION_KEY, "")
        }

        val ignoreIntent = Intent(application, MainActivity::class.java).apply {
            putExtra(CommonConst.EXTRA_FROM_NOTIFICATION, true)
            putExtra(CommonConst.EXTRA_NOTIFICATION, notification)
            putExtra(CommonConst.EXTRA_ACTION_KEY, "")
        }

        when (notification.key) {
            ActionKey.TRIP_INVITE -> {
                acceptIntent.putExtra(CommonConst.EXTRA_NOTIFICATION_ACTION, "ACCEPT_TRIP_INVITE")
                ignoreIntent.putExtra(CommonConst.EXTRA_NOTIFICATION_ACTION, "DENY_TRIP_INVITE")
            }

            ActionKey.AUTHOR_INVITE -> {
                acceptIntent.putExtra(CommonConst.EXTRA_NOTIFICATION_ACTION, "ACCEPT_AUTHOR_INVITE")
                ignoreIntent.putExtra(CommonConst.EXTRA_NOTIFICATION_ACTION, "DENY_AUTHOR_INVITE")
            }

            else -> return // Do nothing
        }

        // Each button gets its own request code, so the four invite actions (trip 1 and 2, author
        // 3 and 4) and the content tap (0) never share one.
        val acceptPendingIntent = PendingIntentFactory.createActivity(
            context = application,
            requestCode = if (notification.key == ActionKey.TRIP_INVITE) {
                1
            } else {
                3
            },
            intent = acceptIntent,
            flags = PendingIntent.FLAG_UPDATE_CURRENT
        )

        val ignorePendingIntent = PendingIntentFactory.createActivity(
            context = application,
            requestCode = if (notification.key == ActionKey.TRIP_INVITE) {
                2
            } else {
                4
            },
            intent = ignoreIntent,
            flags = PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Only the accept label depends on the key; the ignore label is the same for both invites.
        val acceptText = if (notification.key == ActionKey.TRIP_INVITE) {
            application.getString(StringIds.main_accept)
        } else {
            application.getString(StringIds.main_collaborate)
        }

        builder.addAction(
            DrawableIds.notification_check,
            acceptText,
            acceptPendingIntent
        )

        builder.addAction(
            DrawableIds.notification_close,
            application.getString(StringIds.main_ignore),
            ignorePendingIntent
        )
    }

    private fun createContentIntent(notification: PushNotification): PendingIntent {
        val intent = Intent(application, MainActivity::class.java).apply {
            putExtra(CommonConst.EXTRA_FROM_NOTIFICATION, true)
            putExtra(CommonConst.EXTRA_NOTIFICATION, notification)
            putExtra(CommonConst.EXTRA_ACTION_KEY, notification.key)
        }

        return PendingIntentFactory.createActivity(
            context = application,
            requestCode = 0,
            intent = intent,
            flags = PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Creates notification object by data and triggers it.
     *
     * @param groupKey optional tag under which the notification is posted
     */
    private fun showNotification(groupKey: String?, data: Map<String, String>) {
        Logger.logDebugTagged("JournalFCMService", "Data: $data")

        // A push missing message or key is dropped without any notification.
        val message = data["message"] ?: return
        val key = data["key"] ?: return
        val campaign = data["campaign"]
        // Missing or non-numeric ids become 0, e.g. tripId "12a" gives 0 while "12" gives 12.
        val tripId = data["tripId"]?.toIntOrNull() ?: 0
        val friendUserId = data["friendUserId"]?.toIntOrNull() ?: 0
        val tripEntryId = data["tripEntryId"]?.toIntOrNull() ?: 0
        val url = data["url"]
        val infoMessage = data["infoMessage"]

        val notification = PushNotification(
            message = message,
            key = key,
            campaign = campaign,
            tripId = tripId,
            friendUserId = friendUserId,
            tripEntryId = tripEntryId,
            url = url,
            infoMessage = infoMessage
        )

        val soundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Posts on the common channel, whose id is read from a string resource.
        val notificationBuilder = NotificationCompat
            .Builder(
                this,
                application.getString(
                    StringIds.notification_channel_id_common
                )
            ).let {
                // The message appears both as the collapsed text and as the expanded big text;
                // auto-cancel removes the notification once it is tapped.
                setIconAndColor(it, applicationContext)
                    .setContentTitle(applicationContext.getString(StringIds.app_name))
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(notification.message)
                    )
                    .setContentText(notification.message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(createContentIntent(notification))
            }

        // Buttons are added only when hasActions is true, and even then only for the two invite
        // keys.
        if (notification.hasActions()) {
            addNotificationActions(
                builder = notificationBuilder,
                notification = notification
            )
        }

        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // The tag falls back to "others", which is what every call from onMessageReceived gets,
        // and the id is constant, so each new push replaces the one posted before it.
        notificationManager.notify(
            groupKey ?: "others",
            Const.FCM_NOTIFY_ID,
            notificationBuilder.build()
        )
    }

    /**
     * Called when message is received.
     *
     * @param message Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The handler gets the first chance; a true result means it consumed the message and
        // nothing more happens here.
        val hasHandledDataMessage = EntryPointAccessors.fromApplication(
            applicationContext,
            FcmEntryPoint::class.java
        )
            .getMessageHandler()
            .handleMessage(this, message)

        if (hasHandledDataMessage) {
            return
        }

        // An empty data map is treated like no data, so such a message posts nothing.
        val data = message.data.takeIf { it.isNotEmpty() }

        if (data != null) {
            showNotification(null, data)
        }
    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // The handler learns of the token before the registrar registers it; the entry point is
        // looked up again for each call.
        EntryPointAccessors.fromApplication(
            applicationContext,
            FcmEntryPoint::class.java
        )
            .getMessageHandler()
            .onNewToken(newToken)

        Logger.logDebugTagged("JournalFCMService", "Refreshed token")
        EntryPointAccessors.fromApplication(
            applicationContext,
            FcmEntryPoint::class.java
        )
            .getTokenRegistrar()
            .registerFcmToken(newToken)
    }
}
