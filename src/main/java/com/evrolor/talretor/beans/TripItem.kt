/*
 * Defines the shared contract for trip records, covering dates, owner, category, visibility,
 * followers and a numeric status. Defaults derive the id and the unique id from tripId and turn
 * status, visibility and category into boolean checks. entryCount has no usable default, so each
 * implementing type must override it.
 */
package com.evrolor.talretor.beans

import android.os.Parcelable
import app.ui.delegates.UniqueContent
import com.evrolor.common.bean.UserItem
import com.google.gson.annotations.SerializedName

interface TripItem : Parcelable, UniqueContent {

    /**
     * These are values of status; isFollowing is true only when status is 3.
     */
    companion object {
        const val NOT_FOLLOWING = 0
        const val REQUESTED = 1
        const val FOLLOWING = 3
    }

    /**
     * Gson maps the JSON strings "1" to "9" onto these constants, each with a matching id.
     */
    enum class Category(@JvmField val id: Int) {
        @SerializedName("1")
        TRAVEL(1),
        @SerializedName("2")
        GETAWAY(2),
        @SerializedName("3")
        DAILY(3),
        @SerializedName("4")
        FAMILY(4),
        @SerializedName("5")
        BABY(5),
        @SerializedName("6")
        PETS(6),
        @SerializedName("7")
        OTHER(7),
        @SerializedName("8")
        TUTORIAL(8),
        @SerializedName("9")
        SMART_ALBUM(9)
    }

    val tripId: Int
    val title: String

    val createDate: Long
    val syncDate: Long

    @Deprecated("Use visibility")
    val isPublic: Boolean

    val startDate: Long
    val endDate: Long

    val userStartDate: Long?

    val userId: Int

    val category: Category?

    val countryCode: String?

    val places: String

    val pictureColor: Int
    val pictureGuid: String?

    val visibility: Visibility?

    val status: Int

    val isDeleted: Boolean
    val authors: List<UserItem>?

    val followers: List<UserItem>?
    val followerCount: Int

    val showComments: Boolean

    val entryCount: Int
        get() {
        // Throws IllegalStateException naming the concrete class whenever a type does not override
        // entryCount.
        error("This method should be called from sub types. Type:${this::class.java.simpleName}")
    }

    val id: Int
        get() = tripId

    val uniqueContent: UniqueContent
        get() = this

    /**
     * Uses the trip id as text, so tripId 42 gives "42".
     */
    override fun getUniqueId(): String = id.toString()

    val isFollowing: Boolean
        get() = status == FOLLOWING

    val isPublicTrip: Boolean
        get() = visibility == Visibility.PUBLIC

    val isSecretTrip: Boolean
        get() = visibility == Visibility.SECRET

    /**
     * A null category is false here, as is any category outside these three.
     */
    val isTravel: Boolean
        get() = category == Category.SMART_ALBUM || category == Category.GETAWAY || category == Category.TRAVEL

    val isSupportedCategory: Boolean
        get() {
            // Every non-null category equals one of the constants, so the result is false only
            // when category is null.
            Category.values().forEach {
                if (it == category)
                    return true
            }

            return false
        }

    /**
     * Gson maps the JSON strings "0", "1" and "2" onto these constants; a null visibility matches
     * neither isPublicTrip nor isSecretTrip.
     */
    enum class Visibility(@JvmField val value: Int) {
        @SerializedName("0")
        PRIVATE(0),
        @SerializedName("1")
        PUBLIC(1),
        @SerializedName("2")
        SECRET(2)
    }
}
