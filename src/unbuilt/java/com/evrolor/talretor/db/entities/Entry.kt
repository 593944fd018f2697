/*
 * Entry is a locally stored trip entry that implements EntryItem. It loads its pictures and
 * editors on demand through DBFlow queries keyed on localEntryId, and it travels between Android
 * components as a Parcelable. The local ids and the isEdited flag sit beside the server-side
 * fields. completeNewEntry or copyRemoteEntry attaches an entry to a trip, and the companion
 * factories build fresh public entries. writeToParcel and CREATOR must handle the same twenty
 * fields in the same order.
 */
package com.evrolor.talretor.db.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.util.TimeZone

import database.EntryEditor
import database.EntryEditorProperties
import database.EntryPictureProperties
import database.UserProperties

class Entry(var localEntryId: Int = 0, var localTripId: Int = 0, var isEdited: Boolean = false, @field:SerializedName("id") override var entryId: Int = 0, override var tripId: Int = 0, override var authorId: Int = 0,
		override var categoryId: Int = 0, override var visibility: Int = 0, override var comment: String = "", override var lat: Double = 0.0, override var lng: Double = 0.0, @field:SerializedName("create") override var createDate: Long = 0,
		@field:SerializedName("sync") override var syncDate: Long = 0, override var timezone: String = TimeZone.getDefault().id, @field:SerializedName("deleted") override var isDeleted: Boolean = false,
		override var likeCount: Int = 0, override var top1LikeId: Int = 0, override var top2LikeId: Int = 0, override var userLikeId: Int = 0, override var commentCount: Int = 0) : EntryItem() {
	/**
	 * Identity comes from the local id, not the server entryId, so two unsynced entries that both
	 * have entryId 0 still differ.
	 */
	override val id: Int
		get() = localEntryId

	/**
	 * The query runs again on every call and sorts by index ascending, so results follow the
	 * current database rows; with no matching rows it returns an empty list.
	 */
	fun pictures(): List<EntryPicture> = SQLite.select().from(EntryPicture::class.java)
			.where(EntryPictureProperties.localEntryId.eq(localEntryId))
			.orderBy(EntryPictureProperties.index, true).queryList()

	// Users linked to this entry through EntryEditor, ordered by orderId descending
	override var editors: List<User>
		get() = SQLite.select().from(User::class.java)
				.join(EntryEditor::class.java, Join.JoinType.INNER)
				.on(UserProperties.userId.withTable().eq(EntryEditorProperties.userId.withTable()))
				.where(EntryEditorProperties.localEntryId.withTable().eq(localEntryId))
				.orderBy(EntryEditorProperties.orderId.withTable(), false).queryList()
		set(editors) {
			// A value set here goes only to the superclass, and reading editors runs the join
			// query again rather than returning that value.
			super.editors = editors
		}

	/**
	 * Setting isEdited to true and isDeleted to false marks the entry as a live local change,
	 * while entryId keeps its current value.
	 */
	fun completeNewEntry(localTripId: Int, tripId: Int, timezone: String, authorId: Int) {
		this.localTripId = localTripId
		this.tripId = tripId
		this.timezone = timezone
		this.isDeleted = false
		this.isEdited = true
		this.authorId = authorId
	}

	fun copyRemoteEntry(remoteEntry: RemoteEntry, localTripId: Int) {
		this.localTripId = localTripId
		// Only localTripId is set here, and the rest of the copying is left to copyChild.
		super.copyChild(remoteEntry)
	}

	/**
	 * Booleans are written as 1 or 0, and createFromParcel reads them back as != 0.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(localEntryId)
		out.writeInt(localTripId)
		out.writeInt(if (isEdited) 1 else 0)
		out.writeInt(entryId)
		out.writeInt(tripId)
		out.writeInt(authorId)
		out.writeInt(categoryId)
		out.writeInt(visibility)
		out.writeString(comment)
		out.writeDouble(lat)
		out.writeDouble(lng)
		out.writeLong(createDate)
		out.writeLong(syncDate)
		out.writeString(timezone)
		out.writeInt(if (isDeleted) 1 else 0)
		out.writeInt(likeCount)
		out.writeInt(top1LikeId)
		out.writeInt(top2LikeId)
		out.writeInt(userLikeId)
		out.writeInt(commentCount)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Entry> = object : Parcelable.Creator<Entry> {
			override fun createFromParcel(parcel: Parcel): Entry {
				// Named arguments are evaluated in the order they are written, so the reads follow
				// writeToParcel's order; readString()!! throws if comment or timezone comes back
				// null.
				return Entry(
						localEntryId = parcel.readInt(),
						localTripId = parcel.readInt(),
						isEdited = parcel.readInt() != 0,
						entryId = parcel.readInt(),
						tripId = parcel.readInt(),
						authorId = parcel.readInt(),
						categoryId = parcel.readInt(),
						visibility = parcel.readInt(),
						comment = parcel.readString()!!,
						lat = parcel.readDouble(),
						lng = parcel.readDouble(),
						createDate = parcel.readLong(),
						syncDate = parcel.readLong(),
						timezone = parcel.readString()!!,
						isDeleted = parcel.readInt() != 0,
						likeCount = parcel.readInt(),
						top1LikeId = parcel.readInt(),
						top2LikeId = parcel.readInt(),
						userLikeId = parcel.readInt(),
						commentCount = parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<Entry?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Fields not set here keep their constructor defaults, for example the device's default
		 * timezone id; createDate is in epoch milliseconds.
		 */
		fun publicGenericInstance(isEdited: Boolean) = Entry().apply {
			this.isEdited = isEdited
			this.categoryId = 0
			this.visibility = 1
			this.createDate = System.currentTimeMillis()
		}

		/**
		 * Unlike publicGenericInstance, this leaves isEdited at its default of false.
		 */
		fun publicInstance(categoryId: Int) = Entry().apply {
			this.categoryId = categoryId
			this.visibility = 1
			this.createDate = System.currentTimeMillis()
		}
	}
}
