/*
 * On/off flags for one kind of notification, read by Gson from the keys mobile and email.
 */
package com.evrolor.auth.bean

import com.google.gson.annotations.SerializedName

class NotificationStatus(@SerializedName("mobile") var isMobile: Boolean, @SerializedName("email") var isEmail: Boolean) {

    override fun toString(): String {
        return "mobile: $isMobile, email: $isEmail"
    }
}
