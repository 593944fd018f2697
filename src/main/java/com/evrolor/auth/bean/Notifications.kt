/*
 * Groups the NotificationStatus for recommendations and offers, each read by Gson from its
 * matching key; toString nests each status's own text.
 */
package com.evrolor.auth.bean

import com.google.gson.annotations.SerializedName

open class Notifications(@SerializedName("recommendation") val recommendation: NotificationStatus,
                         @SerializedName("offer") val offer: NotificationStatus) {

    override fun toString(): String {
        return "recommendation: $recommendation, offer: $offer"
    }
}
