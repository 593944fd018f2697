/*
 * Holds the signed-in user's profile as parsed by Gson, where the JSON key "id" fills userId, and
 * lets it pass between Android components as a Parcelable. The parcel constructor and
 * writeToParcel handle the same five fields in the same order, so any new field must go into both
 * at the same position. The authentications list is never written, so a restored copy has an empty
 * list.
 */
package com.evrolor.auth.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class AuthOwnUserProfile() : Parcelable {
    var firstName: String = ""
    var lastName: String = ""
    var pictureGuid: String = ""
    var authentications: List<Authentication> = ArrayList()

    @SerializedName("id")
    var userId: Int = 0
    var gender: Int = 0

    constructor(parcel: Parcel) : this() {
        userId = parcel.readInt()
        firstName = parcel.readString()
        lastName = parcel.readString()
        pictureGuid = parcel.readString()
        gender = parcel.readInt()
    }

    /**
     * Joins with one space, so two empty names give " ".
     */
    fun getFullName() = "$firstName $lastName"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(pictureGuid)
        parcel.writeInt(gender)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthOwnUserProfile> {
        override fun createFromParcel(parcel: Parcel): AuthOwnUserProfile {
            return AuthOwnUserProfile(parcel)
        }

        override fun newArray(size: Int): Array<AuthOwnUserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
