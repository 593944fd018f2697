/*
 * Supplies the general and upload notification channel names from string resources, using the
 * context held by the NotificationChannelConfig base class.
 */
package app.reminders

import android.content.Context
import app.resources6.StringIds
import app.ui.NotificationChannels as NotificationChannelConfig

class NotificationChannels(context: Context) : NotificationChannelConfig(context) {

    override fun getGeneralChannelName(): String {
        return context.getString(StringIds.notification_channel_id_common)
    }

    override fun getUploadChannelName(): String {
        return context.getString(StringIds.notification_channel_id_upload)
    }

}
