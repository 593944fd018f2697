/*
 * A parcelable user record that implements UserItem.
 */
package com.evrolor.common.network.entities

import android.os.Parcelable
import com.evrolor.common.bean.UserItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteUser(
    override val userId: Int,
    override val firstName: String,
    override val lastName: String,
    override val pictureGuid: String,
    override var status: Int,
    override val trips: Int
) : Parcelable, UserItem {

    override fun clone(
        userId: Int,
        firstName: String,
        lastName: String,
        pictureGuid: String,
        status: Int,
        trips: Int
    ): UserItem {
        // The data class copy returns a new instance built only from the arguments, so a later
        // change to the var status of either object leaves the other unchanged.
        return copy(
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            pictureGuid = pictureGuid,
            status = status,
            trips = trips
        )
    }
}
