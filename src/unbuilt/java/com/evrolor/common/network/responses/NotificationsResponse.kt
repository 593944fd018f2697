package com.evrolor.common.network.responses

import com.evrolor.common.bean.Notification
import po.SerializedName

/**
 * The "notifications" key maps to this list.
 */
class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<Notification>
)
