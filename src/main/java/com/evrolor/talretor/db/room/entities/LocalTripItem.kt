package com.evrolor.talretor.db.room.entities

import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.TripItem

/**
 * A locally stored trip; localId always equals localTripId, while id is left to the
 * implementation.
 */
interface LocalTripItem : TripItem {
    val localTripId: Int

    /**
     * If Local True, there already has been made a suggestion to Add Entry
     * to the trip. That will not happen again.
     *
     * True means the suggestion has been done.
     */
    val addEntrySuggestionDone: Boolean

    /**
     * If Local True, there already has been made a suggestion to Edit Cover
     * to the trip. That will not happen again.
     *
     * True means the suggestion has been done.
     */
    val editCoverSuggestionDone: Boolean

    /**
     * If Local True, there already has been made a suggestion to Invite Friends
     * to the trip. That will not happen again.
     *
     * True means the suggestion has been done.
     */
    val inviteFriendsSuggestionDone: Boolean

    /**
     * If Local True, there already has been made a suggestion to Invite Collaborators
     * to the trip. That will not happen again.
     *
     * True means the suggestion has been done.
     */
    val inviteCollaboratorsSuggestionDone: Boolean

    /**
     * Local id and trip id are separate fields, so a trip not yet known to the server still has a
     * stable local key.
     */
    val localId: Int
        get() = localTripId

    /**
     * Copy with selected fields replaced; every other field keeps its current value. Null authors
     * or followers become empty lists, so the copy never carries null for them. The four
     * suggestion flags carry over unchanged unless passed, so a suggestion already marked done
     * stays done after cloning.
     */
    fun clone(
        localTripId: Int = this.localTripId,
        tripId: Int = this.tripId,
        userId: Int = this.userId,
        title: String = this.title,
        places: String = this.places,
        countryCode: String? = this.countryCode,
        pictureGuid: String? = this.pictureGuid,
        pictureColor: Int = this.pictureColor,
        createDate: Long = this.createDate,
        startDate: Long = this.startDate,
        userStartDate: Long? = this.userStartDate,
        endDate: Long = this.endDate,
        syncDate: Long = this.syncDate,
        isPublic: Boolean = this.isPublic,
        visibility: TripItem.Visibility? = this.visibility,
        isDeleted: Boolean = this.isDeleted,
        status: Int = this.status,
        showComments: Boolean = this.showComments,
        followerCount: Int = this.followerCount,
        category: TripItem.Category? = this.category,
        authors: List<UserItem> = this.authors ?: emptyList(),
        followers: List<UserItem> = this.followers ?: emptyList(),
        addEntrySuggestionDone: Boolean = this.addEntrySuggestionDone,
        editCoverSuggestionDone: Boolean = this.editCoverSuggestionDone,
        inviteFriendsSuggestionDone: Boolean = this.inviteFriendsSuggestionDone,
        inviteCollaboratorsSuggestionDone: Boolean = this.inviteCollaboratorsSuggestionDone
    ): LocalTripItem
}
