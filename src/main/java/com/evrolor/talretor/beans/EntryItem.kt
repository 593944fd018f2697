/*
 * Defines the read-only fields of a parcelable, uniquely identifiable entry and derives checks
 * from them: location presence from the coordinates, visibility from an integer code and special
 * status from the activity type id. Identity comes from entryId, which also provides the unique id
 * string.
 */
package com.evrolor.talretor.beans

import android.os.Parcelable
import com.evrolor.common.bean.UserItem
import app.ui.delegates.UniqueContent
import com.google.gson.annotations.SerializedName

interface EntryItem : UniqueContent, Parcelable {
    val activityTypeId: Int
    val authorId: Int
    val body: String
    val commentCount: Int
    val createDate: Long
    val createdAt: Long
    val editors: List<UserItem>
    val entryId: Int
    /**
     * A coordinate of exactly 0.0 counts as no location, so lat 51.5 with lng 0.0 gives false.
     */
    val hasLocation: Boolean
        get() = lat != 0.0 && lng != 0.0
    val id: Int
        get() = entryId
    val isDeleted: Boolean
    val isPublic: Boolean
        get() = visibility == PUBLIC
    /**
     * True only for activity type ids 100 to 103; the generic id 0 and any other id are not
     * special.
     */
    val isSpecialEntry: Boolean
        get() = activityTypeId == CATEGORY_ID_STICKER || activityTypeId ==
                CATEGORY_ID_FLIGHT || activityTypeId == CATEGORY_ID_WEATHER || activityTypeId == CATEGORY_ID_STAMP
    val lat: Double
    val likeCount: Int
    val lng: Double
    val location: String?
    val syncDate: Long
    val timezone: String
    val title: String
    val top1LikeId: Int
    val top2LikeId: Int
    val topReacted: List<UserItem>?
    val tripId: Int
    val uniqueContent: UniqueContent
        get() = UniqueContent.IdentifiableHelper.wrap(this)
    /**
     * For example, entryId 42 gives the id "42".
     */
    override fun getUniqueId(): String = id.toString()
    val userLikeId: Int
    val visibility: Int

    /**
     * Enum class as a known Visibility
     */
    enum class EntryVisibility(val value: Int) {
        /**
         * Gson reads and writes these constants as the strings "0" and "1" rather than by their
         * names.
         */
        @SerializedName("0")
        PRIVATE(0),

        @SerializedName("1")
        PUBLIC(1),
    }

    companion object {
        const val CATEGORY_ID_GENERIC: Int = 0
        const val CATEGORY_ID_STICKER: Int = 101
        const val CATEGORY_ID_FLIGHT: Int = 102
        const val CATEGORY_ID_WEATHER: Int = 103
        const val CATEGORY_ID_STAMP: Int = 100

        const val PRIVATE: Int = 0
        const val PUBLIC: Int = 1
    }
}
