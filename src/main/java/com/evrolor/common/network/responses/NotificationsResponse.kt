/*
 * Holds the list of Notification objects, read from the JSON key notifications.
 */
package com.evrolor.common.network.responses

import com.evrolor.common.bean.Notification
import com.google.gson.annotations.SerializedName

class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<Notification>
)
