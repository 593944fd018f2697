/*
 * Holds the current user's own profile for both the UserProfile and OwnUserProfile interfaces.
 * Non-null properties start empty, zero or false, and the nullable ones start null.
 */
package com.evrolor.common.bean

import com.google.gson.annotations.SerializedName

class OwnUserProfileImpl : UserProfile, OwnUserProfile {
    /**
     * Gson fills userId from the JSON key "id".
     */
    @SerializedName("id")
    override var userId: Int = 0

    override var email: String = ""
    override var birthdate: Long = 0
    override var isMetric: Boolean = false
    override var testGroup: Int = 0
    override var newEmail: String? = null
    override var pictureGuid: String = ""
    override var hasPicture: Boolean = false
    override var firstName: String = ""
    override var lastName: String = ""
    override var gender = 0
    override var authentications: List<OwnUserProfile.Authentication>? = null
    override var features: List<String>? = null
}
