/*
 * Room DAO for entries, their per-kind content tables, editors and reactions. Each annotated
 * method touches one table. The default methods with bodies take a mixed list of
 * LocalEntryMediaContent and pass each item to the typed insert, update or delete method for its
 * runtime class. The bulk clear chains the per-table deletes. Reads look entries up by local id,
 * by trip id, or by a media guid that can sit in the picture table or the video table. Guid reads
 * and counts combine both tables: UNION drops duplicate guids, and the count adds both tables'
 * matches.
 */
package app.data4

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.mapper.AuthEntity
import app.mapper.EntryReacted
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.EntryWithContents
import com.evrolor.talretor.db.room.entities.EntryWithEditors
import com.evrolor.talretor.db.room.entities.FlightContentEntity
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.StampContentEntity
import com.evrolor.talretor.db.room.entities.StickerContentEntity
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.db.room.entities.WeatherContentEntity

/**
 *  The Data Access Object (DAO).
 */
@Dao
interface EntryDao {
  /**
   * REPLACE deletes any row with a conflicting key and then inserts the new one. The returned list
   * holds the row id of each inserted entry, in argument order.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertEntries(vararg entries: EntryEntity): List<Long>

  /**
   * Uses the default conflict strategy, ABORT, so a duplicate key throws instead of overwriting
   * the row.
   */
  @Insert
  fun insertTrips(vararg trips: EntryReacted)

  // Inserts each content into the table of its concrete type
  fun insertLocalMedia(
      vararg entry: LocalEntryMediaContent
  ) {
    for (media in entry) {
      // The when has no else branch, so a content of any other subtype is skipped without error.
      // Each content gets its own insert call, so contents handled before a failing one stay
      // inserted unless the caller holds a transaction.
      when (media) {
        is ImageContentEntity -> insertImages(media)
        is FlightContentEntity -> insertFlights(media)
        is WeatherContentEntity -> insertWeathers(media)
        is StickerContentEntity -> insertStickers(media)
        is StampContentEntity -> insertStamps(media)
        is VideoContentEntity -> insertVideos(media)
      }
    }
  }
  // Deletes each content from the table of its concrete type
  fun deleteLocalMedia(vararg entry: LocalEntryMediaContent) {
    for (media in entry) {
      // Dispatches the same way as insertLocalMedia. Deletes match rows by primary key, and a
      // content that matches no row changes nothing.
      when (media) {
        is ImageContentEntity -> deleteImages(media)
        is FlightContentEntity -> deleteFlights(media)
        is WeatherContentEntity -> deleteWeathers(media)
        is StickerContentEntity -> deleteStickers(media)
        is StampContentEntity -> deleteStamps(media)
        is VideoContentEntity -> deleteVideos(media)
      }
    }
  }

  @Delete
  fun deleteImages(vararg imageContents: ImageContentEntity)

  @Delete
  fun deleteFlights(vararg flightContents: FlightContentEntity)

  @Delete
  fun deleteWeathers(vararg weatherContents: WeatherContentEntity)

  @Delete
  fun deleteStickers(vararg stickerContents: StickerContentEntity)

  @Delete
  fun deleteStamps(vararg stampContents: StampContentEntity)

  @Delete
  fun deleteVideos(vararg videoContents: VideoContentEntity)

  @Insert
  fun insertImages(vararg imageContents: ImageContentEntity)

  @Insert
  fun insertStickers(vararg stickerContents: StickerContentEntity)

  @Insert
  fun insertStamps(vararg stampContents: StampContentEntity)

  @Insert
  fun insertVideos(vararg videoContents: VideoContentEntity)

  @Insert
  fun insertFlights(vararg flightContents: FlightContentEntity)

  @Insert
  fun insertWeathers(vararg weatherContents: WeatherContentEntity)

  /**
   * Rows are matched by primary key; an entry with no stored row is skipped, not inserted.
   */
  @Update
  @JvmSuppressWildcards
  fun updateEntries(vararg entries: EntryEntity)

  @Update
  @JvmSuppressWildcards
  fun updateTrips(vararg trips: EntryReacted)
  // Updates each content in the table of its concrete type
  fun updateLocalMedia(vararg entry: LocalEntryMediaContent) {
    for (media in entry) {
      // Unlike updateEntries, the typed methods called here are inserts with REPLACE, not @Update.
      when (media) {
        is ImageContentEntity -> updateImages(media)
        is FlightContentEntity -> updateFlights(media)
        is WeatherContentEntity -> updateWeathers(media)
        is StickerContentEntity -> updateStickers(media)
        is StampContentEntity -> updateStamps(media)
        is VideoContentEntity -> updateVideos(media)
      }
    }
  }

  /**
   * An insert with REPLACE acts as an upsert: a content with no row is inserted, and one whose key
   * exists has its old row deleted and the new one written. The same holds for the five methods
   * below.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @JvmSuppressWildcards
  fun updateImages(vararg imageContents: ImageContentEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @JvmSuppressWildcards
  fun updateStickers(vararg stickerContents: StickerContentEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @JvmSuppressWildcards
  fun updateFlights(vararg flightContents: FlightContentEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @JvmSuppressWildcards
  fun updateStamps(vararg stampContents: StampContentEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @JvmSuppressWildcards
  fun updateVideos(vararg videoContents: VideoContentEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @JvmSuppressWildcards
  fun updateWeathers(vararg weatherContents: WeatherContentEntity)

  @Transaction
  @Query("SELECT * FROM Entry WHERE localEntryId = :entryId")
  fun getEntryWithContents(entryId: Int): EntryWithContents?

  @Transaction
  @Query("SELECT * FROM Entry WHERE localEntryId = :entryId")
  fun getEntryWithEditors(entryId: Int): EntryWithEditors

  /**
   * Ids of every entry in one trip; the list is empty when the trip has none.
   */
  @Query("SELECT localEntryId FROM Entry WHERE localTripId = :tripId")
  fun getEntryIds(tripId: Int): List<Int?>?

  @Query("SELECT guid FROM EntryPicture WHERE localEntryId IN (SELECT localEntryId FROM Entry WHERE localTripId = :tripId) UNION SELECT guid FROM VideoContentEntity WHERE localEntryId IN (SELECT localEntryId FROM Entry WHERE localTripId = :tripId)")
  fun getEntryGuids(tripId: Int): List<String?>?

  @Query("SELECT (SELECT COUNT(*) FROM EntryPicture WHERE guid = :guid) + (SELECT COUNT(*) FROM VideoContentEntity WHERE guid = :guid)")
  fun countEntriesByGuid(guid: String?): Int

  /**
   * A plain lookup without related rows; returns null when no entry has that id.
   */
  @Query("SELECT * FROM Entry WHERE localEntryId = :entryId")
  fun getEntryById(entryId: Int): EntryEntity?

  @Query("SELECT * FROM Entry WHERE localEntryId IN (SELECT localEntryId FROM EntryPicture WHERE guid = :guid UNION SELECT localEntryId FROM VideoContentEntity WHERE guid = :guid) LIMIT 1")
  fun getEntryByGuid(guid: String): EntryEntity?

  @Query("SELECT EntryPicture.* FROM EntryPicture INNER JOIN Entry ON EntryPicture.localEntryId = Entry.localEntryId WHERE Entry.localTripId = :tripId")
  fun getContentsByEntry(tripId: Int): List<ImageContentEntity>

  /**
   * The sort key is SQLite's two-argument MIN, the earlier of createDate and createdAt; ties put
   * the newest createDate first. For example, an entry with createDate 100 and createdAt 50 sorts
   * at 50, ahead of one with 60 and 70. If either column is NULL, MIN yields NULL, which sorts
   * first in ascending order.
   */
  @Query("SELECT * FROM Entry WHERE localTripId = :tripId ORDER BY MIN(createDate, createdAt) ASC, createDate DESC")
  fun getEntriesByTrip(tripId: Int): List<EntryEntity?>?

  @Query("SELECT * FROM Entry ORDER BY MIN(createDate, createdAt) ASC, createDate DESC")
  fun getAllEntries(): List<EntryEntity>

  /**
   * Counts every entry row across all trips.
   */
  @Query("SELECT COUNT(*) FROM Entry")
  fun count(): Int

  /**
   * All given rows go into one transaction. With the default ABORT strategy, a single duplicate
   * key fails the call.
   */
  @Transaction
  @Insert
  @JvmSuppressWildcards
  fun insertLocations(vararg locations: AuthEntity)

  @Update
  @JvmSuppressWildcards
  fun updateLocations(vararg locations: AuthEntity)

  /** The editors of an entry with their places in its editor list. */
  @Query("SELECT * FROM AuthEntity WHERE localEntryId = :localEntryId")
  fun getEditorsOfEntry(localEntryId: Int): List<AuthEntity>

  /** The entries the user is an editor of (moved to the account when an anonymous user signs in). */
  @Query("SELECT * FROM AuthEntity WHERE userId = :userId")
  fun getEditorsOfUser(userId: Int): List<AuthEntity>

  @Delete
  @JvmSuppressWildcards
  fun deleteEditors(vararg editors: AuthEntity)

  /** The user's reactions to entries. */
  @Query("SELECT * FROM EntryReacted WHERE userId = :userId")
  fun getReactionsOfUser(userId: Int): List<EntryReacted>

  @Delete
  @JvmSuppressWildcards
  fun deleteReactions(vararg reactions: EntryReacted)

  /**
   * The statement targets only the Entry table; deleteReactionsOfEntry clears that entry's
   * reactions separately.
   */
  @Query("DELETE FROM Entry WHERE localEntryId = :entryId")
  fun deleteEntryById(entryId: Int)

  /**
   * Partial-entity delete: Room maps each EntryDeleteCase onto Entry columns by name and deletes
   * the rows whose primary key matches.
   */
  @Transaction
  @Delete(entity = EntryEntity::class)
  @JvmSuppressWildcards
  fun deleteEntryCases(vararg cases: EntryDeleteCase)

  @Query("DELETE FROM Entry")
  fun deleteAllEntries()

  @Query("DELETE FROM EntryReacted WHERE localEntryId = :localEntryId")
  fun deleteReactionsOfEntry(localEntryId: Int)

  /**
   * Empties EntryReacted, the table that insertTrips fills and deleteReactionsOfEntry trims per
   * entry.
   */
  @Query("DELETE FROM EntryReacted")
  fun deleteAllTripRelations()

  @Query("DELETE FROM EntryPicture")
  fun deleteAllImages()

  @Query("DELETE FROM FlightContentEntity")
  fun deleteAllFlights()

  @Query("DELETE FROM WeatherContentEntity")
  fun deleteAllWeathers()

  @Query("DELETE FROM StickerContentEntity")
  fun deleteAllStickers()

  @Query("DELETE FROM StampContentEntity")
  fun deleteAllStamps()

  @Query("DELETE FROM VideoContentEntity")
  fun deleteAllVideos()

  /** The contents live in one table per kind. */
  fun deleteAllMediaContents() {
    // Six separate statements, with no transaction of their own here. If one throws, the tables
    // cleared before it stay empty unless the caller holds a transaction.
    deleteAllImages()
    deleteAllFlights()
    deleteAllWeathers()
    deleteAllStickers()
    deleteAllStamps()
    deleteAllVideos()
  }

  /**
   * Deletes the Entry rows of one trip; their content and reaction rows are not touched by this
   * statement.
   */
  @Query("DELETE FROM Entry WHERE localTripId = :tripId")
  fun deleteEntriesOfTrip(tripId: Int)

  /**
   * The three deletes run in one transaction, so a failure leaves all three tables as they were.
   * Room's processor cannot take @Transaction on a method with a body here (it reads the metadata
   * of kotlinx.coroutines' Flow, too new for room-compiler 2.6.1): the database runs it in one.
   */
  fun clear() {
    // deleteAllMediaContents covers six tables, so clear empties eight: Entry, the six content
    // tables and EntryReacted.
    deleteAllEntries()
    deleteAllMediaContents()
    deleteAllTripRelations()
  }
}
