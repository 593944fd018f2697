/*
 * Joins a TripEntity with its author and follower UserEntity rows and an entry count, and exposes
 * them as a LocalTripItem that can be sent through a Parcel. Class delegation forwards trip fields
 * to the wrapped trip, while authors, followers and entryCount come from this object. clone
 * rebuilds the inner trip and the wrapper through data-class copy. writeToParcel and
 * TripWithAuthorsParcelCreator share one field order.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.TripItem

/**
 * Through delegation, any LocalTripItem member not overridden here returns the wrapped trip's
 * value, not one computed from this object.
 */
data class TripWithAuthors(
    val trip: TripEntity,
    val users: List<UserEntity>,
    override val followers: List<UserEntity>?,
    override val entryCount: Int
) : LocalTripItem by trip, Parcelable {

    /**
     * clone fills users from its authors argument, so authors and users always read the same list.
     */
    override val authors: List<UserEntity>
        get() = users

    // These use the interface's default implementations on this object instead of forwarding to trip
    override val id get() = super<LocalTripItem>.id

    override val uniqueContent get() = super<LocalTripItem>.uniqueContent

    override fun getUniqueId() = super<LocalTripItem>.getUniqueId()

    override val isFollowing get() = super<LocalTripItem>.isFollowing

    override val isPublicTrip get() = super<LocalTripItem>.isPublicTrip

    override val isSecretTrip get() = super<LocalTripItem>.isSecretTrip

    override val isSupportedCategory get() = super<LocalTripItem>.isSupportedCategory

    override val isTravel get() = super<LocalTripItem>.isTravel

    /**
     * entryCount is not a parameter, so it carries over unchanged. Null visibility becomes PUBLIC
     * and null category becomes OTHER. Every author and follower is cast to UserEntity, so any
     * other UserItem type throws ClassCastException. The clone's followers is never null, even
     * when this object's followers was.
     */
    override fun clone(
        localTripId: Int,
        tripId: Int,
        userId: Int,
        title: String,
        places: String,
        countryCode: String?,
        pictureGuid: String?,
        pictureColor: Int,
        createDate: Long,
        startDate: Long,
        userStartDate: Long?,
        endDate: Long,
        syncDate: Long,
        isPublic: Boolean,
        visibility: TripItem.Visibility?,
        isDeleted: Boolean,
        status: Int,
        showComments: Boolean,
        followerCount: Int,
        category: TripItem.Category?,
        authors: List<UserItem>,
        followers: List<UserItem>,
        addEntrySuggestionDone: Boolean,
        editCoverSuggestionDone: Boolean,
        inviteFriendsSuggestionDone: Boolean,
        inviteCollaboratorsSuggestionDone: Boolean
    ) =
        copy(
            trip = trip.copy(
                localTripId = localTripId,
                tripId = tripId,
                userId = userId,
                title = title,
                places = places,
                countryCode = countryCode,
                pictureGuid = pictureGuid,
                pictureColor = pictureColor,
                createDate = createDate,
                startDate = startDate,
                userStartDate = userStartDate,
                endDate = endDate,
                syncDate = syncDate,
                isPublic = isPublic,
                visibility = visibility ?: TripItem.Visibility.PUBLIC,
                isDeleted = isDeleted,
                status = status,
                showComments = showComments,
                followerCount = followerCount,
                category = category ?: TripItem.Category.OTHER,
                addEntrySuggestionDone = addEntrySuggestionDone,
                editCoverSuggestionDone = editCoverSuggestionDone,
                inviteFriendsSuggestionDone = inviteFriendsSuggestionDone,
                inviteCollaboratorsSuggestionDone = inviteCollaboratorsSuggestionDone
            ),
            users = authors.map { it as UserEntity },
            followers = followers.map { it as UserEntity }
        )

    //region Parcelable
    override fun describeContents() = 0

    /**
     * Order: trip, author count, authors, a 0/1 followers flag, follower count and followers,
     * entryCount. Null followers writes 0 directly before entryCount, while an empty list writes 1
     * then 0, so null and empty stay distinct after reading back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        trip.writeToParcel(dest, flags)

        dest.writeInt(users.size)
        for (author in users) {
            author.writeToParcel(dest, flags)
        }

        if (followers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(followers.size)
            for (follower in followers) {
                follower.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(entryCount)
    }

    class TripWithAuthorsParcelCreator : Parcelable.Creator<TripWithAuthors> {
        override fun createFromParcel(parcel: Parcel): TripWithAuthors {
            val trip = TripEntity.CREATOR.createFromParcel(parcel)

            val authors = ArrayList<UserEntity>()
            // size is reused below for the follower count.
            var size = parcel.readInt()
            for (i in 0 until size) {
                authors.add(UserEntity.CREATOR.createFromParcel(parcel))
            }

            // Any nonzero flag is read as present, matching the 1 written by writeToParcel.
            val followers = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val followers = ArrayList<UserEntity>()
                    size = parcel.readInt()
                    for (i in 0 until size) {
                        followers.add(UserEntity.CREATOR.createFromParcel(parcel))
                    }
                    followers
                }
            }

            val entryCount = parcel.readInt()

            return TripWithAuthors(trip, authors, followers, entryCount)
        }

        override fun newArray(size: Int): Array<TripWithAuthors?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripWithAuthors> =
            TripWithAuthorsParcelCreator()
    }
    //endregion
}
