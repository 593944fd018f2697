/*
 * Carries a user profile; Gson reads userId from the JSON key "id".
 */
package com.evrolor.common.bean

import com.google.gson.annotations.SerializedName

class TrackingUserProfile(
        @SerializedName("id") val userId: Int,
        val firstName: String,
        val lastName: String,
        val features: List<String>,
        val testGroup: Int = 0,
        val gender: Int = 0,
        val hasFollowedUser: Boolean = false,
        val hasFollowedTrip: Boolean = false
) {
    /**
     * Returns 1 when either follow flag is set, else 0.
     */
    fun isFollower() = if (hasFollowedUser || hasFollowedTrip) 1 else 0
}
