/*
 * Defines the locally stored form of a journal entry. It adds the local entry and trip ids to the
 * shared EntryItem fields, plus a clone that rebuilds an item with selected fields changed.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcelable
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.EntryItem

interface LocalEntryItem : EntryItem, Parcelable {
    val localEntryId: Int
    val localTripId: Int

    /**
     * Defaults to localEntryId, so code that handles local items can key on localId alone.
     */
    val localId: Int
        get() = localEntryId

    /**
     * Every parameter defaults to the current value, so callers pass only the fields that change,
     * for example clone(localTripId = 7).
     */
    fun clone(
        localEntryId: Int = this.localEntryId,
        localTripId: Int = this.localTripId,
        entryId: Int = this.entryId,
        tripId: Int = this.tripId,
        authorId: Int = this.authorId,
        activityTypeId: Int = this.activityTypeId,
        visibility: Int = this.visibility,
        body: String = this.body,
        lat: Double = this.lat,
        lng: Double = this.lng,
        createDate: Long = this.createDate,
        syncDate: Long = this.syncDate,
        isDeleted: Boolean = this.isDeleted,
        timezone: String = this.timezone,
        likeCount: Int = this.likeCount,
        top1LikeId: Int = this.top1LikeId,
        top2LikeId: Int = this.top2LikeId,
        userLikeId: Int = this.userLikeId,
        commentCount: Int = this.commentCount,
        title: String = this.title,
        location: String? = this.location,
        editors: List<UserItem> = this.editors,
        topReacted: List<UserItem>? = this.topReacted,
        createdAt: Long = this.createdAt
    ): LocalEntryItem
}
