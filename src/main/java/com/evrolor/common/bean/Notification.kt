/*
 * Models a notification as a Gson-mapped data class, with SerializedName renaming create,
 * start_date and deleted. A short constructor builds local entries from a key, message, flag and
 * date, with zeros and nulls for everything else. Boolean properties classify a notification by
 * its key or its tripEntryId and pictureGuid.
 */
package com.evrolor.common.bean

import app.ui.delegates.UniqueContent
import com.evrolor.common.network.entities.RemoteUser
import com.google.gson.annotations.SerializedName

data class Notification(
    val id: Int,
    val userId: Int,
    val key: String,
    val friendUserId: Int,
    val tripId: Int,
    var tripEntryId: Int,
    val message: String,
    val isNew: Boolean,
    @SerializedName("create")
    val createDate: Long,
    @SerializedName("start_date")
    val startDate: Long,
    @SerializedName("deleted")
    val isDeleted: Boolean,
    val friendUser: RemoteUser?,
    val pictureGuid: String?,
    val tripEntryLikeIconId: Int,
    val content: Notification.Content?,
    val campaign: String?,
    val url: String?
)
    : UniqueContent {

    /**
     * None of these onboarding keys contains _INVITE, so isRequest is false for each of them.
     */
    companion object {
        const val KEY_FOLLOW_FRIENDS = "ONBOARD_FOLLOW_FRIENDS"
        const val KEY_ADD_PROFILE_DESC = "ONBOARD_ADD_PROFILE_DESC"
        const val KEY_ADD_PROFILE_PICTURE = "ONBOARD_ADD_PROFILE_PICTURE"
        const val KEY_CHANGE_EMAIL = "ONBOARD_CHANGE_EMAIL"
        const val KEY_LIKE_COMMENT = "ONBOARD_LIKE_COMMENT"
    }

    /**
     * With tripEntryId 0 and pictureGuid null, both isNoteContent and isPhotoContent come out
     * false.
     */
    constructor(key: String, message: String, isNew: Boolean, createDate: Long) : this(
        id = 0,
        userId = 0,
        key = key,
        friendUserId = 0,
        tripId = 0,
        tripEntryId = 0,
        message = message,
        isNew = isNew,
        createDate = createDate,
        startDate = 0,
        isDeleted = false,
        friendUser = null,
        pictureGuid = null,
        tripEntryLikeIconId = 0,
        content = null,
        campaign = null,
        url = null
    )

    inner class Content {
        var users: ArrayList<RemoteUser>? = null
        var entries: ArrayList<ContentEntry>? = null

        val isUserGroup: Boolean
            get() = (users?.isNotEmpty() == true)

        // An entry group needs at least two entries, so a null list (0) or a single entry is
        // false.
        val isEntryGroup: Boolean
            get() = ((entries?.size ?: 0) > 1)

        val isGroup: Boolean
            get() = isUserGroup || isEntryGroup

        inner class ContentEntry {
            var entryId: Int = 0
            var pictureGuid: String? = null
        }
    }

    /**
     * The short constructor sets id to 0, so all such notifications share the unique id "0".
     */
    override fun getUniqueId(): String = id.toString()

    /**
     * A like needs both the like key and a positive icon id, so an icon id of 0 gives false.
     */
    val isLike: Boolean
        get() = key == ActionKey.TRIP_ENTRY_LIKE && tripEntryLikeIconId > 0

    /**
     * This is a substring match, so any key containing _INVITE anywhere counts as a request.
     */
    val isRequest: Boolean
        get() = key.contains("_INVITE")

    val isContent: Boolean
        get() = key == ActionKey.TRIP || key == ActionKey.TRIP_ACCEPT || key == ActionKey.AUTHOR_ACCEPT || key == ActionKey.TRIP_ENTRY_LIKE || key == ActionKey.TRIP_ENTRY || key == ActionKey.ENTRY_COMMENT

    /**
     * For example, tripEntryId 5 with a null pictureGuid gives true, while any pictureGuid makes
     * it photo content.
     */
    val isNoteContent: Boolean
        get() = tripEntryId > 0 && pictureGuid == null

    val isPhotoContent: Boolean
        get() = pictureGuid != null

    val isEntryAdded: Boolean
        get() = key == ActionKey.TRIP_ENTRY

    val isFollowerAdded: Boolean
        get() = key == ActionKey.FOLLOWER_ADDED

    val isFeatured: Boolean
        get() = key == ActionKey.FEATURED_TRIP
}
