/*
 * Parcelable view of a user; clone returns a copy with any passed fields replaced.
 */
package com.evrolor.common.bean

import android.os.Parcelable

interface UserItem : Parcelable {

    val userId: Int
    val firstName: String
    val lastName: String
    val fullName: String get() = "$firstName $lastName"
    /**
     * Anonymous here means an empty first name, unlike OwnUserProfile, which checks email.
     */
    val isAnonymous: Boolean get() = firstName.isEmpty()
    val pictureGuid: String
    /**
     * Number of user's trips.
     */
    val trips: Int
    val status: Int

    fun clone(userId: Int = this.userId,
              firstName: String = this.firstName,
              lastName: String = this.lastName,
              pictureGuid: String = this.pictureGuid,
              status: Int = this.status,
              trips: Int = this.trips): UserItem

    companion object {
        /**
         * Named values for status.
         */
        const val NOT_FOLLOWING = 0
        const val FOLLOWING = 3
    }
}
