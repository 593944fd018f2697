package com.evrolor.common.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.evrolor.common.bean.ActionKey

/**
 * A push message as the FCM service reads it from the payload; it travels in the intents that
 * open the app from the notification. Ids that the payload lacks are 0.
 */
@Parcelize
data class PushNotification(
    val message: String,
    val key: String,
    val campaign: String?,
    val tripId: Int,
    val friendUserId: Int,
    val tripEntryId: Int,
    val url: String?,
    val infoMessage: String?,
) : Parcelable {

    /** Only the two invitations get accept and deny buttons. */
    fun hasActions(): Boolean = key == ActionKey.TRIP_INVITE || key == ActionKey.AUTHOR_INVITE
}
