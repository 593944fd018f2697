/*
 * Converts entries, trips, users and media between stored items, Room rows and server objects.
 * Items bound for the tables go through the mapper objects. These return an item that already is a
 * row unchanged and otherwise build a new one; an entry built this way is marked edited, so it
 * counts as not yet synced. Server data comes back through the merge functions, which keep the
 * stored local ids and mark the row synced. toRemoteEntry goes the other way, sending media in the
 * order of the list it is given. The top-level functions only forward to the mapper objects.
 */
package app.mapper

import app.profile.JournalOwnUserProfile
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.beans.FlightContent
import com.evrolor.talretor.beans.ImageContent
import com.evrolor.talretor.beans.StampContent
import com.evrolor.talretor.beans.StickerContent
import com.evrolor.talretor.beans.VideoContent
import com.evrolor.talretor.beans.WeatherContent
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.EntryWithEditors
import com.evrolor.talretor.db.room.entities.FlightContentEntity
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.StampContentEntity
import com.evrolor.talretor.db.room.entities.StickerContentEntity
import com.evrolor.talretor.db.room.entities.TripEntity
import com.evrolor.talretor.db.room.entities.UserEntity
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.db.room.entities.WeatherContentEntity
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.user.People

/**
 * Entries as rows of the entry table.
 */
object EntryMapper {

    /** The entry row itself, or a row with the entry's values for any other local entry. */
    fun toEntryEntity(entry: LocalEntryItem): EntryEntity = when (entry) {
        is EntryEntity -> entry
        is EntryWithEditors -> entry.entry
        else -> EntryEntity(
            localEntryId = entry.localEntryId,
            localTripId = entry.localTripId,
            isEdited = true,
            entryId = entry.entryId,
            tripId = entry.tripId,
            authorId = entry.authorId,
            activityTypeId = entry.activityTypeId,
            visibility = entry.visibility,
            body = entry.body,
            lat = entry.lat,
            lng = entry.lng,
            createDate = entry.createDate,
            syncDate = entry.syncDate,
            timezone = entry.timezone,
            isDeleted = entry.isDeleted,
            likeCount = entry.likeCount,
            top1LikeId = entry.top1LikeId,
            top2LikeId = entry.top2LikeId,
            userLikeId = entry.userLikeId,
            commentCount = entry.commentCount,
            title = entry.title,
            location = entry.location,
            createdAt = entry.createdAt
        )
    }
}

/**
 * Media of an entry as rows of the content tables.
 */
object MediaContentMapper {

    /** The content row at the given place of the given entry. */
    fun toLocalMediaContent(content: EntryMediaContent, localEntryId: Int, index: Int): LocalEntryMediaContent = when (content) {
        is LocalEntryMediaContent -> content.clone(localEntryId, index)
        is ImageContent -> ImageContentEntity(localEntryId, index, content.guid, content.width, content.height, content.createDate, content.lat, content.lng)
        is VideoContent -> VideoContentEntity(localEntryId, index, content)
        is FlightContent -> FlightContentEntity(localEntryId, index, content)
        is WeatherContent -> WeatherContentEntity(localEntryId, index, content)
        is StickerContent -> StickerContentEntity(localEntryId, index, content)
        is StampContent -> StampContentEntity(localEntryId, index, content.countryCode, content.picture)
        else -> throw IllegalArgumentException("Unknown media content type: $content")
    }
}

/**
 * Users as rows of the user table.
 */
object UserMapper {

    /**
     * Copies the user's six values straight into the row's constructor in that order. The trip
     * value is taken as the item holds it, whereas the summary variant below counts the profile's
     * trip list, so a profile holding three trips stores 3.
     */
    fun toUserEntity(user: UserItem): UserEntity =
        UserEntity(user.userId, user.firstName, user.lastName, user.pictureGuid, user.status, user.trips)

    /** The own user's row; its trip count is the number of trips in the profile. */
    fun toUserEntityFromSummary(profile: JournalOwnUserProfile): UserEntity =
        UserEntity(profile.userId, profile.firstName, profile.lastName, profile.pictureGuid, profile.status, profile.trips.size)
}

/**
 * Forwards to TripMapper. A TripEntity comes back as the very same row, so its local id and flags
 * are untouched. Any other trip becomes a new row built from its trip values that keeps its four
 * suggestion flags, so a suggestion already marked done does not reappear after the row is
 * written.
 */
fun toTripEntity(trip: LocalTripItem): TripEntity = TripMapper.toTripEntity(trip)

/**
 * Forwards to EntryMapper. An EntryEntity comes back unchanged, and an EntryWithEditors gives its
 * inner row, so the editors are not part of the result. Any other entry becomes a new row with
 * isEdited set to true, whatever the item held before.
 */
fun toEntryEntity(entry: LocalEntryItem): EntryEntity = EntryMapper.toEntryEntity(entry)

/**
 * The extension and the top-level function above both take one LocalEntryItem, so on the JVM they
 * would share the signature toEntryEntity(LocalEntryItem). The different JVM name lets both exist,
 * while Kotlin callers still write entry.toEntryEntity().
 */
@JvmName("entryEntityOf")
fun LocalEntryItem.toEntryEntity(): EntryEntity = EntryMapper.toEntryEntity(this)

/**
 * People is handed over as a UserItem, so the row gets the same six values as toUserEntity and
 * keeps the trip value as People holds it, without counting anything.
 */
fun People.toUserEntity(): UserEntity = UserMapper.toUserEntity(this)

/**
 * The server's trip under the stored trip's local id: the server's values replace the stored
 * ones, the local suggestion flags stay, and the row counts as synced (not edited).
 */
fun mergeRemoteTrip(localTrip: TripEntity, remoteTrip: RemoteTrip): TripEntity =
    TripEntity.fromTripItem(remoteTrip).copy(
        localTripId = localTrip.localTripId,
        addEntrySuggestionDone = localTrip.addEntrySuggestionDone,
        editCoverSuggestionDone = localTrip.editCoverSuggestionDone,
        inviteFriendsSuggestionDone = localTrip.inviteFriendsSuggestionDone,
        inviteCollaboratorsSuggestionDone = localTrip.inviteCollaboratorsSuggestionDone,
        isEdited = false
    )

/**
 * The server's entry under the stored entry's local ids; the row counts as synced (not edited).
 */
fun mergeRemoteEntry(localEntry: EntryEntity, remoteEntry: RemoteEntry): EntryEntity =
    localEntry.copy(
        isEdited = false,
        entryId = remoteEntry.entryId,
        tripId = remoteEntry.tripId,
        authorId = remoteEntry.authorId,
        activityTypeId = remoteEntry.activityTypeId,
        visibility = remoteEntry.visibility,
        body = remoteEntry.body,
        lat = remoteEntry.lat,
        lng = remoteEntry.lng,
        createDate = remoteEntry.createDate,
        syncDate = remoteEntry.syncDate,
        timezone = remoteEntry.timezone,
        isDeleted = remoteEntry.isDeleted,
        likeCount = remoteEntry.likeCount,
        top1LikeId = remoteEntry.top1LikeId,
        top2LikeId = remoteEntry.top2LikeId,
        userLikeId = remoteEntry.userLikeId,
        commentCount = remoteEntry.commentCount,
        title = remoteEntry.title,
        location = remoteEntry.location,
        createdAt = remoteEntry.createdAt
    )

/**
 * The entry as the server takes it, with its media in order.
 */
fun toRemoteEntry(entry: LocalEntryItem, contents: List<LocalEntryMediaContent>): RemoteEntry =
    RemoteEntry(
        entryId = entry.entryId,
        tripId = entry.tripId,
        authorId = entry.authorId,
        activityTypeId = entry.activityTypeId,
        visibility = entry.visibility,
        bodyNullable = entry.body,
        lat = entry.lat,
        lng = entry.lng,
        createDate = entry.createDate,
        syncDate = entry.syncDate,
        isDeleted = entry.isDeleted,
        timezone = entry.timezone,
        likeCount = entry.likeCount,
        top1LikeId = entry.top1LikeId,
        top2LikeId = entry.top2LikeId,
        userLikeId = entry.userLikeId,
        commentCount = entry.commentCount,
        createdAt = entry.createdAt,
        titleNullable = entry.title,
        location = entry.location,
        mediaContent = contents.map { it.entryMediaContent }
    )
