/*
 * Gson-mapped notification settings: three trip-related statuses read from snake_case JSON keys,
 * while recommendation and offer are handed to the Notifications base constructor.
 */
package com.evrolor.talretor.network.entities.user

import com.google.gson.annotations.SerializedName
import com.evrolor.auth.bean.NotificationStatus
import com.evrolor.auth.bean.Notifications

class JournalNotifications(
        @SerializedName("trip_invite") val tripInvite: NotificationStatus,
        @SerializedName("trip_update") val tripUpdate: NotificationStatus,

        @SerializedName("trip_like") val tripLike: NotificationStatus, recommendation: NotificationStatus,
        offer: NotificationStatus

) : Notifications(recommendation, offer)
