/*
 * Stores and reads trips in a SQLite database managed by Room. It covers Trip rows, the TripAuthor
 * and TripFollower pairs that link a tripId to a userId, and the Entry and User rows reached
 * through those keys. The constructor builds every reusable write statement once against the
 * shared RoomDatabase. Each write method then runs one adapter or shared statement inside its own
 * transaction. Read methods map Trip columns into TripEntity objects, turning 0/1 integers into
 * booleans and integer codes into enums through TripConverters. Relational reads walk the cursor
 * to collect keys, fill per-key lists with loadAuthors, loadFollowers or loadEntries, then rewind
 * and build the results.
 */
package app.data4;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.db.room.entities.EntryEntity;
import com.evrolor.talretor.db.room.entities.TripEntity;
import com.evrolor.talretor.db.room.entities.TripWithAuthors;
import com.evrolor.talretor.db.room.entities.TripWithEntries;
import com.evrolor.talretor.db.room.entities.UserEntity;

import app.trip.convert.TripConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.mapper.TripAuthor;
import app.mapper.TripFollower;

/**
 * Has no mutable state of its own. Every field is final and set once in the constructor. Each
 * method borrows a compiled statement or a pooled query and a cursor, and gives them back in a
 * finally block before it returns.
 */
public final class TripDaoImpl implements TripDao {
    /**
     * The database that every statement and query runs against. It also provides the
     * beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write.
     */
    public final RoomDatabase db;

    /**
     * Writes whole TripEntity rows with INSERT OR REPLACE for insertTripEntities. Its 25
     * placeholders are bound in the column order listed in its SQL.
     */
    public final EntityInsertionAdapter<TripEntity> tripInsertionAdapter;

    /**
     * Writes (tripId, userId) pairs into TripAuthor with INSERT OR REPLACE. It is driven by
     * upsertTripUsers.
     */
    public final EntityInsertionAdapter<TripAuthor> tripAuthorInsertionAdapter;

    /**
     * Writes (tripId, userId) pairs into TripFollower with INSERT OR REPLACE. It is driven by
     * insertTripRecords.
     */
    public final EntityInsertionAdapter<TripFollower> tripFollowerInsertionAdapter;

    /**
     * Deletes a Trip row matched only on localTripId. This adapter treats that column alone as the
     * row's identity.
     */
    public final EntityDeletionOrUpdateAdapter<TripEntity> tripDeletionAdapter;

    /**
     * Deletes the TripAuthor row whose tripId and userId both equal those of the given object. It
     * is driven by insertTripUsers.
     */
    public final EntityDeletionOrUpdateAdapter<TripAuthor> tripAuthorDeletionAdapter;

    /**
     * Deletes TripFollower rows that match both ids of the given pair. It is driven by
     * insertTripLinks.
     */
    public final EntityDeletionOrUpdateAdapter<TripFollower> tripFollowerDeletionAdapter;

    /**
     * Sets isDeleted and isEdited on the Trip row named by the object's localTripId. It is driven
     * by insertTripEntries.
     */
    public final EntityDeletionOrUpdateAdapter<TripDeleteCase> tripEditStateUpdateAdapter;

    /**
     * Sets startDate, endDate and isEdited on the Trip row named by the object's localTripId. It
     * is driven by insertTripAuthors.
     */
    public final EntityDeletionOrUpdateAdapter<TripUpdateStartEndDatesCase> tripDatesUpdateAdapter;

    /**
     * Shared DELETE of one Trip row by localTripId, executed by deleteTripById.
     */
    public final SharedSQLiteStatement deleteTripQuery;

    /**
     * Shared DELETE of every TripAuthor row for one tripId, executed by deleteTripAuthorsById.
     */
    public final SharedSQLiteStatement deleteAuthorsForTripQuery;

    /**
     * Shared DELETE of every TripFollower row for one tripId, executed by deleteTripEntriesById.
     */
    public final SharedSQLiteStatement deleteFollowersForTripQuery;

    /**
     * Shared DELETE of the Entry rows carrying a given localTripId, executed by
     * deleteTripRecordById.
     */
    public final SharedSQLiteStatement deleteEntriesForTripQuery;

    /**
     * Shared UPDATE that moves trips from one userId to another, executed by updateTripStatus.
     */
    public final SharedSQLiteStatement updateTripUserIdQuery;

    /**
     * Shared statement that empties Trip, executed by deleteAllTrips.
     */
    public final SharedSQLiteStatement deleteAllTripsQuery;

    /**
     * Shared statement that empties TripAuthor, executed by deleteAllTripAuthors.
     */
    public final SharedSQLiteStatement deleteAllAuthorsQuery;

    /**
     * Shared statement that empties TripFollower, executed by deleteAllTripEntries.
     */
    public final SharedSQLiteStatement deleteAllFollowersQuery;

    /**
     * Only prepares objects; no SQL runs here. Each anonymous subclass returns its SQL from
     * createQuery, and the adapters also say how to bind an object in bind. A statement is
     * compiled when a method first acquires it, so a mistake in one of these query strings
     * surfaces on first use of that method, not when the DAO is built.
     */
    public TripDaoImpl(@NonNull RoomDatabase __db) {
        this.db = __db;
        this.tripInsertionAdapter = new EntityInsertionAdapter<TripEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE settles a clash on a unique or primary key by removing the old row
                // before writing the new one, so saving a trip again overwrites it instead of
                // throwing. The twentieth value passes through nullif(?, 0), so a bound
                // localTripId of 0 is stored as SQL NULL and any other value is kept. For example,
                // 0 becomes NULL while 7 stays 7.
                return "INSERT OR REPLACE INTO `Trip` (`tripId`,`userId`,`title`,`places`,`countryCode`,`pictureGuid`,`pictureColor`,`createDate`,`startDate`,`userStartDate`,`endDate`,`syncDate`,`isPublic`,`visibility`,`isDeleted`,`status`,`showComments`,`followerCount`,`categoryId`,`localTripId`,`addEntrySuggestionDone`,`editCoverSuggestionDone`,`inviteFriendsSuggestionDone`,`inviteCollaboratorsSuggestionDone`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripEntity entity) {
                // Positions are 1-based and must follow the column list in createQuery exactly:
                // tripId is 1 and isEdited is 25. Adding a column means adding a placeholder in
                // the SQL and a bind here at the same position.
                statement.bindLong(1, entity.getTripId());
                statement.bindLong(2, entity.getUserId());
                // title and places are bound with no null branch, unlike countryCode and
                // pictureGuid below. The code therefore treats these two as always present.
                statement.bindString(3, entity.getTitle());
                statement.bindString(4, entity.getPlaces());
                // A null countryCode is written as SQL NULL; otherwise the text goes in unchanged.
                // The readers mirror this with an isNull check.
                if (entity.getCountryCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountryCode());
                }
                if (entity.getPictureGuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPictureGuid());
                }
                statement.bindLong(7, entity.getPictureColor());
                statement.bindLong(8, entity.getCreateDate());
                statement.bindLong(9, entity.getStartDate());
                // userStartDate is a boxed Long, so null maps to SQL NULL. startDate and endDate
                // are primitives and always carry a number.
                if (entity.getUserStartDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getUserStartDate());
                }
                statement.bindLong(11, entity.getEndDate());
                statement.bindLong(12, entity.getSyncDate());
                // Booleans are stored as integers, true as 1 and false as 0. Every reader in this
                // class turns any nonzero value back into true.
                final int _tmp = entity.isPublic() ? 1 : 0;
                statement.bindLong(13, _tmp);
                // The visibility enum becomes an Integer through TripConverters, and bindLong
                // unboxes it. The converter must therefore return a non-null value for every
                // visibility, or unboxing throws NullPointerException.
                final Integer _tmp_1 = TripConverters.INSTANCE.visibilityValue(entity.getVisibility());
                statement.bindLong(14, _tmp_1);
                final int _tmp_2 = entity.isDeleted() ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                statement.bindLong(16, entity.getStatus());
                final int _tmp_3 = entity.getShowComments() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                statement.bindLong(18, entity.getFollowerCount());
                // Category is stored as the integer code from typeId and is read back with
                // toItemType. The two must stay exact inverses for a trip to round-trip unchanged.
                final Integer _tmp_4 = TripConverters.INSTANCE.typeId(entity.getCategory());
                statement.bindLong(19, _tmp_4);
                // Bound as a plain number here. The nullif in the SQL is what turns a 0 into NULL
                // before it reaches the column.
                statement.bindLong(20, entity.getLocalTripId());
                final int _tmp_5 = entity.getAddEntrySuggestionDone() ? 1 : 0;
                statement.bindLong(21, _tmp_5);
                final int _tmp_6 = entity.getEditCoverSuggestionDone() ? 1 : 0;
                statement.bindLong(22, _tmp_6);
                final int _tmp_7 = entity.getInviteFriendsSuggestionDone() ? 1 : 0;
                statement.bindLong(23, _tmp_7);
                final int _tmp_8 = entity.getInviteCollaboratorsSuggestionDone() ? 1 : 0;
                statement.bindLong(24, _tmp_8);
                final int _tmp_9 = entity.isEdited() ? 1 : 0;
                statement.bindLong(25, _tmp_9);
            }
        };
        this.tripAuthorInsertionAdapter = new EntityInsertionAdapter<TripAuthor>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a clash on a unique constraint replaces the existing row
                // instead of aborting the write. Both columns come straight from the pair object.
                return "INSERT OR REPLACE INTO `TripAuthor` (`tripId`,`userId`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripAuthor entity) {
                statement.bindLong(1, entity.getTripId());
                statement.bindLong(2, entity.getUserId());
            }
        };
        this.tripFollowerInsertionAdapter = new EntityInsertionAdapter<TripFollower>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same shape as the author insert but aimed at TripFollower. The two tables are
                // written and read through parallel code paths.
                return "INSERT OR REPLACE INTO `TripFollower` (`tripId`,`userId`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripFollower entity) {
                statement.bindLong(1, entity.getTripId());
                statement.bindLong(2, entity.getUserId());
            }
        };
        this.tripDeletionAdapter = new EntityDeletionOrUpdateAdapter<TripEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only localTripId is bound, so every other field of the passed TripEntity plays
                // no part in deciding which row goes.
                return "DELETE FROM `Trip` WHERE `localTripId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripEntity entity) {
                statement.bindLong(1, entity.getLocalTripId());
            }
        };
        this.tripAuthorDeletionAdapter = new EntityDeletionOrUpdateAdapter<TripAuthor>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Both halves of the pair must match. Deleting (tripId 3, userId 8) leaves (3, 9)
                // and (4, 8) in place.
                return "DELETE FROM `TripAuthor` WHERE `tripId` = ? AND `userId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripAuthor entity) {
                statement.bindLong(1, entity.getTripId());
                statement.bindLong(2, entity.getUserId());
            }
        };
        this.tripFollowerDeletionAdapter = new EntityDeletionOrUpdateAdapter<TripFollower>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A pair matches only when both ids match. Asking to delete a pair that is not in
                // the table changes nothing and raises no error.
                return "DELETE FROM `TripFollower` WHERE `tripId` = ? AND `userId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripFollower entity) {
                statement.bindLong(1, entity.getTripId());
                statement.bindLong(2, entity.getUserId());
            }
        };
        this.tripEditStateUpdateAdapter = new EntityDeletionOrUpdateAdapter<TripDeleteCase>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // localTripId is written back with the same value it is matched on, so the key
                // stays put and only the two flags change. OR ABORT makes a constraint failure
                // throw and undo this statement's changes.
                return "UPDATE OR ABORT `Trip` SET `localTripId` = ?,`isDeleted` = ?,`isEdited` = ? WHERE `localTripId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, TripDeleteCase entity) {
                // Example: localTripId 5, isDeleted true and isEdited true bind 5, 1, 1, 5, which
                // sets both flags on row 5 and leaves every other column alone.
                statement.bindLong(1, entity.getLocalTripId());
                final int _tmp = entity.isDeleted() ? 1 : 0;
                statement.bindLong(2, _tmp);
                final int _tmp_1 = entity.isEdited() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                statement.bindLong(4, entity.getLocalTripId());
            }
        };
        this.tripDatesUpdateAdapter = new EntityDeletionOrUpdateAdapter<TripUpdateStartEndDatesCase>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Like the edit-state update, this rewrites localTripId to its own value. The new
                // dates are written as given, and nothing here compares startDate with endDate.
                return "UPDATE OR ABORT `Trip` SET `localTripId` = ?,`startDate` = ?,`endDate` = ?,`isEdited` = ? WHERE `localTripId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement,
                    TripUpdateStartEndDatesCase entity) {
                // Example: localTripId 12, start 1000, end 2000 and edited true bind 12, 1000,
                // 2000, 1, 12, in the order of the SET list followed by the WHERE key.
                statement.bindLong(1, entity.getLocalTripId());
                statement.bindLong(2, entity.getStartDate());
                statement.bindLong(3, entity.getEndDate());
                final int _tmp = entity.isEdited() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.getLocalTripId());
            }
        };
        this.deleteTripQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes the Trip row with this localTripId whatever its isDeleted flag. The
                // statement touches no other table.
                final String _query = "DELETE FROM Trip WHERE localTripId = ?";
                return _query;
            }
        };
        this.deleteAuthorsForTripQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // tripId here is the TripAuthor column, the same key that loadAuthors joins on
                // when it builds author lists.
                final String _query = "DELETE FROM TripAuthor WHERE tripId = ?";
                return _query;
            }
        };
        this.deleteFollowersForTripQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches the follower links that loadFollowers would return for this tripId.
                final String _query = "DELETE FROM TripFollower WHERE tripId = ?";
                return _query;
            }
        };
        this.deleteEntriesForTripQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Entry rows are matched on localTripId. That is the same key loadEntries and the
                // entryCount subqueries use, not the Trip's tripId.
                final String _query = "DELETE FROM Entry WHERE localTripId = ?";
                return _query;
            }
        };
        this.updateTripUserIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The first placeholder is the new userId and the second is the old one. Swapping
                // the two binds would move trips in the opposite direction.
                final String _query = "UPDATE Trip SET userId = ? WHERE userId = ?";
                return _query;
            }
        };
        this.deleteAllTripsQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every Trip row is removed, including rows already
                // flagged with isDeleted = 1.
                final String _query = "DELETE FROM Trip";
                return _query;
            }
        };
        this.deleteAllAuthorsQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Empties TripAuthor entirely; Trip and User rows are not part of this statement.
                final String _query = "DELETE FROM TripAuthor";
                return _query;
            }
        };
        this.deleteAllFollowersQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Empties TripFollower entirely; Trip and User rows are not part of this
                // statement.
                final String _query = "DELETE FROM TripFollower";
                return _query;
            }
        };
    }

    /**
     * Deletes each given TripFollower pair through the follower deletion adapter, all inside one
     * transaction. Either every pair is removed or, if one delete throws, none are.
     */
    @Override
    public void insertTripLinks(@NonNull final TripFollower... entities) {
        // Throws if the caller is inside a suspending Room transaction, where a blocking call like
        // this one is not allowed. It runs before beginTransaction, so no transaction is left open
        // when it fails.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element and sums the affected rows; that
            // total is discarded here. An empty array runs no statement and commits an empty
            // transaction.
            tripFollowerDeletionAdapter.handleMultiple(entities);
            // Marking success before the finally is what makes endTransaction commit. If
            // handleMultiple throws, this line is skipped and endTransaction rolls back everything
            // done so far.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes each given TripAuthor pair in one transaction. Pairs not in the table are passed
     * over without error, and no row is written.
     */
    @Override
    public void insertTripUsers(@NonNull final TripAuthor... entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Each element runs the two-column DELETE once. The same pair given twice simply finds
            // nothing the second time.
            tripAuthorDeletionAdapter.handleMultiple(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes each TripFollower pair with INSERT OR REPLACE in one transaction. A failure on any
     * pair rolls back the pairs already written by this call.
     */
    @Override
    public void insertTripRecords(@NonNull final TripFollower... entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // This insert call returns no row ids; only insertTripEntities asks the adapter for
            // them.
            tripFollowerInsertionAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Follows the insertTripRecords flow but writes TripAuthor pairs through the author insertion
     * adapter.
     */
    @Override
    public void upsertTripUsers(@NonNull final TripAuthor... entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            tripAuthorInsertionAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes every TripEntity with INSERT OR REPLACE and returns one row id per entity, in
     * argument order. For example, three entities give a list of three ids, the first belonging to
     * entities[0].
     */
    @Override
    @NonNull
    public List<Long> insertTripEntities(@NonNull final TripEntity... entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The id list is captured before the commit. The return in the try still runs the
            // finally first, so the caller only gets the ids after endTransaction has committed.
            List<Long> _result = tripInsertionAdapter.insertAndReturnIdsList(entities);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Lists converter classes that Room must supply at runtime. It is empty because TripConverters
     * is reached through its static INSTANCE rather than passed in.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Runs the interface's default clear() inside a single transaction.
        db.beginTransaction();
        try {
            // If clearTripTables throws, setTransactionSuccessful is skipped and endTransaction
            // undoes every write made through this DAO inside the transaction, all together.
            TripDao.TripDaoHelper.clearTripTables(this);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates start date, end date and isEdited on each Trip named by an option's localTripId, all
     * in one transaction. It writes no TripAuthor rows.
     */
    @Override
    public void insertTripAuthors(@NonNull final TripUpdateStartEndDatesCase... options) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A localTripId with no matching row updates nothing and is not an error. The total of
            // affected rows from handleMultiple is not passed back to the caller.
            tripDatesUpdateAdapter.handleMultiple(options);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets isDeleted and isEdited on each Trip named by a TripDeleteCase, in one transaction. The
     * rows stay in the table, so readers that filter on isDeleted = 0 stop returning a trip once
     * it is flagged.
     */
    @Override
    public void insertTripEntries(@NonNull final TripDeleteCase... options) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // OR ABORT in the update SQL means a constraint error throws out of handleMultiple,
            // which skips the success mark and rolls back the earlier options too.
            tripEditStateUpdateAdapter.handleMultiple(options);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every TripAuthor link whose tripId equals the argument, in its own transaction.
     */
    @Override
    public void deleteTripAuthorsById(final int tripId) {
        db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if the shared one is
        // busy. The outer finally returns it with release even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteAuthorsForTripQuery.acquire();
        int _argIndex = 1;
        // The int is widened to long for binding. Index 1 is the first placeholder, since SQLite
        // numbers them from 1.
        _stmt.bindLong(_argIndex, tripId);
        // The transaction is opened inside the try that guarantees release, so a failure in
        // beginTransaction still gives the statement back.
        try {
            db.beginTransaction();
            try {
                // executeUpdateDelete reports how many rows went, which is zero when the trip had
                // no authors. That count is discarded.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAuthorsForTripQuery.release(_stmt);
        }
    }

    /**
     * Deletes the Entry rows whose localTripId equals the argument, leaving the Trip row and its
     * links in place.
     */
    @Override
    public void deleteTripRecordById(final int tripId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteEntriesForTripQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tripId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteEntriesForTripQuery.release(_stmt);
        }
    }

    /**
     * Empties TripAuthor with one parameterless statement, so nothing is bound between acquire and
     * execute.
     */
    @Override
    public void deleteAllTripAuthors() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllAuthorsQuery.acquire();
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllAuthorsQuery.release(_stmt);
        }
    }

    /**
     * Empties the TripFollower table in its own transaction; Entry rows are untouched by this
     * statement.
     */
    @Override
    public void deleteAllTripEntries() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllFollowersQuery.acquire();
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllFollowersQuery.release(_stmt);
        }
    }

    /**
     * Removes every TripFollower link whose tripId equals the argument, in its own transaction.
     */
    @Override
    public void deleteTripEntriesById(final int tripId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteFollowersForTripQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tripId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteFollowersForTripQuery.release(_stmt);
        }
    }

    /**
     * Deletes all Trip rows in one statement. Link and Entry tables are outside this statement.
     */
    @Override
    public void deleteAllTrips() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllTripsQuery.acquire();
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllTripsQuery.release(_stmt);
        }
    }

    /**
     * Reassigns every trip owned by oldUserId to newUserId. For example, old 0 and new 42 moves
     * all rows with userId 0 to 42. If both ids are equal, the matching rows are rewritten with
     * the same value.
     */
    @Override
    public void updateTripStatus(final int oldUserId, final int newUserId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateTripUserIdQuery.acquire();
        int _argIndex = 1;
        // The binding order follows the SQL: placeholder 1 is the SET value and placeholder 2 is
        // the WHERE value. That is why newUserId is bound first.
        _stmt.bindLong(_argIndex, newUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldUserId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateTripUserIdQuery.release(_stmt);
        }
    }

    /**
     * Deletes the Trip row with this localTripId outright, whatever its isDeleted flag, in its own
     * transaction.
     */
    @Override
    public void deleteTripById(final int localTripId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteTripQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localTripId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteTripQuery.release(_stmt);
        }
    }

    /**
     * Returns the newest trip not flagged deleted, ordered by createDate, with its authors, its
     * followers and a count of its undeleted entries. Returns null when no such trip exists.
     */
    @Override
    @Nullable
    public TripWithAuthors getCurrentTripWithAuthors() {
        // The correlated subquery counts, for each trip, the Entry rows with the same localTripId
        // and isDeleted = 0. A trip whose entries are flagged 0, 0 and 1 gets entryCount 2. LIMIT
        // 1 after ORDER BY createDate DESC keeps only the latest trip.
        final String _sql = "SELECT *, (SELECT COUNT(*) FROM Entry e WHERE e.localTripId = t.localTripId AND e.isDeleted = 0) AS entryCount FROM Trip t WHERE isDeleted = 0 ORDER BY `createDate` DESC LIMIT 1";
        // The second argument is the number of bind arguments, zero here. The pooled query object
        // goes back to Room's pool through release in the finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // Column lookups happen inside the try that closes the cursor. A missing column therefore
        // throws from getColumnIndexOrThrow without leaking the cursor.
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
            // Each column is located by name once, before any row is read. SELECT * plus the
            // entryCount alias must supply every one of these names, or getColumnIndexOrThrow
            // throws.
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
            // Holds one list per distinct tripId, keyed by the Trip's tripId column, not
            // localTripId. The author map and the follower map are filled by separate loaders.
            final LongSparseArray<ArrayList<UserEntity>> _collectionAuthors = new LongSparseArray<ArrayList<UserEntity>>();
            final LongSparseArray<ArrayList<UserEntity>> _collectionFollowers = new LongSparseArray<ArrayList<UserEntity>>();
            // This first pass only collects keys. containsKey keeps a single empty list per
            // tripId, so rows that share a tripId share one list.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionAuthors.containsKey(_key)) {
                    _collectionAuthors.put(_key, new ArrayList<UserEntity>());
                }
            }
            // Rewinds to before the first row so the next moveToNext starts at row 0. Without it,
            // the follower key pass would see no rows at all.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the result is built. It appends into the
            // empty lists already in the map, so the later get finds them filled.
            loadAuthors(_collectionAuthors);
            while (_cursor.moveToNext()) {
                final long _key_1 = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionFollowers.containsKey(_key_1)) {
                    _collectionFollowers.put(_key_1, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            // Followers come from TripFollower through the same kind of join. A trip with no
            // followers keeps its empty list rather than getting null.
            loadFollowers(_collectionFollowers);
            final TripWithAuthors _result;
            // moveToFirst both repositions the cursor after the key passes and decides the null
            // case: no row means no result.
            if (_cursor.moveToFirst()) {
                final TripEntity _tmpTripEntity;
                final int _tmpTripId;
                // Ids are read as int here, while the relation keys are read as long from the same
                // column for the sparse-array lookups.
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                // isNull is tested before reading, so a NULL countryCode comes back as Java null,
                // matching how the insert adapter writes a null.
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                // Any nonzero stored value reads as true, so both 1 and 2 give true and only 0
                // gives false.
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                // The stored integer is turned back into TripItem.Visibility by toVisibility, the
                // inverse of the visibilityValue call used when writing.
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                // The arguments follow the TripEntity constructor. These are the same 25 values
                // the insert adapter binds, in the same order.
                _tmpTripEntity = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                final ArrayList<UserEntity> _tmpAuthorsCollection;
                final long _tmpKey;
                // The key is read again from the current row to pick this trip's list out of the
                // map that loadAuthors filled.
                _tmpKey = _cursor.getLong(_cursorIndexOfTripId);
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey);
                final ArrayList<UserEntity> _tmpFollowersCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTripId);
                _tmpFollowersCollection = _collectionFollowers.get(_tmpKey_1);
                // entryCount comes from the subquery column, not from a loaded list; this method
                // never loads Entry rows.
                _result = new TripWithAuthors(_tmpTripEntity,_tmpAuthorsCollection,_tmpFollowersCollection,_cursor.getInt(_cursorIndexOfEntryCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters on the Trip.userId column. It returns the newest undeleted trip owned by that user,
     * with authors, followers and undeleted-entry count, or null when the user has none.
     */
    @Override
    @Nullable
    public TripWithAuthors getTripWithAuthorsById(final int userId) {
        // Same shape as the current-trip query, with an extra userId = ? filter. For example,
        // userId 7 owning trips created at 100 and 300 yields the one created at 300.
        final String _sql = "SELECT *, (SELECT COUNT(*) FROM Entry e WHERE e.localTripId = t.localTripId AND e.isDeleted = 0) AS entryCount FROM Trip t WHERE userId = ? AND isDeleted = 0 ORDER BY `createDate` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder receives the userId widened to long.
        _statement.bindLong(_argIndex, userId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
            final LongSparseArray<ArrayList<UserEntity>> _collectionAuthors = new LongSparseArray<ArrayList<UserEntity>>();
            final LongSparseArray<ArrayList<UserEntity>> _collectionFollowers = new LongSparseArray<ArrayList<UserEntity>>();
            // Even with LIMIT 1 the key pass loops over the cursor, so at most one tripId key is
            // collected.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionAuthors.containsKey(_key)) {
                    _collectionAuthors.put(_key, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            // Authors for that one key are loaded with a single IN query of one placeholder.
            loadAuthors(_collectionAuthors);
            while (_cursor.moveToNext()) {
                final long _key_1 = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionFollowers.containsKey(_key_1)) {
                    _collectionFollowers.put(_key_1, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            // Followers are loaded only after the second rewind, for the same key set the author
            // pass saw.
            loadFollowers(_collectionFollowers);
            final TripWithAuthors _result;
            // When the user has no undeleted trip, the cursor is empty. Both loaders then returned
            // at once on their empty maps, and null is returned here.
            if (_cursor.moveToFirst()) {
                final TripEntity _tmpTripEntity;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                _tmpTripEntity = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                final ArrayList<UserEntity> _tmpAuthorsCollection;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfTripId);
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey);
                final ArrayList<UserEntity> _tmpFollowersCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTripId);
                _tmpFollowersCollection = _collectionFollowers.get(_tmpKey_1);
                // Entry count, author list and follower list all describe the single row the LIMIT
                // kept.
                _result = new TripWithAuthors(_tmpTripEntity,_tmpAuthorsCollection,_tmpFollowersCollection,_cursor.getInt(_cursorIndexOfEntryCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a trip by localTripId, skipping trips flagged deleted. It returns the trip with the
     * authors and followers linked to its tripId plus its undeleted-entry count, or null.
     */
    @Override
    @Nullable
    public TripWithAuthors getTripWithAuthorsByUser(final int localTripId) {
        // There is no ORDER BY or LIMIT here. If several rows matched, moveToFirst below would
        // still build the result from the first row only.
        final String _sql = "SELECT *, (SELECT COUNT(*) FROM Entry e WHERE e.localTripId = t.localTripId AND e.isDeleted = 0) AS entryCount FROM Trip t WHERE localTripId = ? AND isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localTripId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
            final LongSparseArray<ArrayList<UserEntity>> _collectionAuthors = new LongSparseArray<ArrayList<UserEntity>>();
            final LongSparseArray<ArrayList<UserEntity>> _collectionFollowers = new LongSparseArray<ArrayList<UserEntity>>();
            // Relation keys come from tripId even though the lookup used localTripId, so the lists
            // hold the users linked to the row's tripId.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionAuthors.containsKey(_key)) {
                    _collectionAuthors.put(_key, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            // With one matching row this runs one IN query with one placeholder. With no row the
            // map is empty and it returns immediately.
            loadAuthors(_collectionAuthors);
            while (_cursor.moveToNext()) {
                final long _key_1 = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionFollowers.containsKey(_key_1)) {
                    _collectionFollowers.put(_key_1, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            loadFollowers(_collectionFollowers);
            final TripWithAuthors _result;
            // A missing or flagged-deleted trip leaves the cursor empty, and the method returns
            // null.
            if (_cursor.moveToFirst()) {
                final TripEntity _tmpTripEntity;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                _tmpTripEntity = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                final ArrayList<UserEntity> _tmpAuthorsCollection;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfTripId);
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey);
                final ArrayList<UserEntity> _tmpFollowersCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTripId);
                _tmpFollowersCollection = _collectionFollowers.get(_tmpKey_1);
                // The result pairs the trip with the two lists found under its tripId and the
                // count from the entryCount column.
                _result = new TripWithAuthors(_tmpTripEntity,_tmpAuthorsCollection,_tmpFollowersCollection,_cursor.getInt(_cursorIndexOfEntryCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds an undeleted trip by its tripId column and returns it with authors, followers and
     * undeleted-entry count, or null. The count is still matched on the trip's localTripId inside
     * the subquery.
     */
    @Override
    @Nullable
    public TripWithAuthors getTripWithAuthorsByIndex(final int tripId) {
        // The WHERE filters on tripId while the subquery correlates on localTripId. Each id
        // therefore feeds a different part of the result.
        final String _sql = "SELECT *, (SELECT COUNT(*) FROM Entry e WHERE e.localTripId = t.localTripId AND e.isDeleted = 0) AS entryCount FROM Trip t WHERE tripId = ? AND isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tripId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
            final LongSparseArray<ArrayList<UserEntity>> _collectionAuthors = new LongSparseArray<ArrayList<UserEntity>>();
            final LongSparseArray<ArrayList<UserEntity>> _collectionFollowers = new LongSparseArray<ArrayList<UserEntity>>();
            // Keys here equal the tripId that was bound, so the loaders query exactly that trip's
            // links.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionAuthors.containsKey(_key)) {
                    _collectionAuthors.put(_key, new ArrayList<UserEntity>());
                }
            }
            // Rewinding is required before each further pass, because the key loop leaves the
            // cursor past the last row.
            _cursor.moveToPosition(-1);
            loadAuthors(_collectionAuthors);
            while (_cursor.moveToNext()) {
                final long _key_1 = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionFollowers.containsKey(_key_1)) {
                    _collectionFollowers.put(_key_1, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            loadFollowers(_collectionFollowers);
            final TripWithAuthors _result;
            // Only the first row is read. An empty cursor returns null even though both loaders
            // have already run.
            if (_cursor.moveToFirst()) {
                final TripEntity _tmpTripEntity;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                _tmpTripEntity = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                final ArrayList<UserEntity> _tmpAuthorsCollection;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfTripId);
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey);
                final ArrayList<UserEntity> _tmpFollowersCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTripId);
                _tmpFollowersCollection = _collectionFollowers.get(_tmpKey_1);
                // The two lists are the ones created in the key passes. A trip without links gets
                // empty lists, never null.
                _result = new TripWithAuthors(_tmpTripEntity,_tmpAuthorsCollection,_tmpFollowersCollection,_cursor.getInt(_cursorIndexOfEntryCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an undeleted trip by localTripId together with its Entry rows, or null when absent
     * or flagged deleted.
     */
    @Override
    @Nullable
    public TripWithEntries getTripWithEntriesById(final int localTripId) {
        // There is no entryCount column in this query; the entries themselves are loaded, so the
        // caller can count them from the list.
        final String _sql = "SELECT * FROM Trip WHERE localTripId = ? AND isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localTripId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            // Unlike the author and follower maps, this one is keyed by localTripId, matching
            // Entry.localTripId.
            final LongSparseArray<ArrayList<EntryEntity>> _collectionEntries = new LongSparseArray<ArrayList<EntryEntity>>();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfLocalTripId);
                if (!_collectionEntries.containsKey(_key)) {
                    _collectionEntries.put(_key, new ArrayList<EntryEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            // loadEntries applies no isDeleted filter, so flagged entries are part of the list.
            // Entries flagged 0 and 1 both appear, where the entryCount subqueries elsewhere would
            // count only the first.
            loadEntries(_collectionEntries);
            final TripWithEntries _result;
            if (_cursor.moveToFirst()) {
                final TripEntity _tmpTripEntity;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                _tmpTripEntity = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                final ArrayList<EntryEntity> _tmpEntriesCollection;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfLocalTripId);
                // The key pass added a list for every row, so a trip with no entries gets an empty
                // list here rather than null.
                _tmpEntriesCollection = _collectionEntries.get(_tmpKey);
                _result = new TripWithEntries(_tmpTripEntity,_tmpEntriesCollection);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every TripFollower pair whose userId matches, as full pair objects. The list is
     * empty when there are none.
     */
    @Override
    @NonNull
    public List<TripFollower> getTripIdsForUser(final int userId) {
        final String _sql = "SELECT * FROM TripFollower WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // getCount presizes the list to the row count; for example, 3 matching links allocate
            // room for 3.
            final List<TripFollower> _result = new ArrayList<TripFollower>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripFollower _item;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                // Each row becomes a new pair object. Duplicate rows in the table would yield
                // duplicate, equal-valued pairs.
                _item = new TripFollower(_tmpTripId,_tmpUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every Trip row, flagged deleted or not, in the order SQLite yields, since there is
     * no ORDER BY.
     */
    @Override
    @NonNull
    public List<TripEntity> getAllTrips() {
        final String _sql = "SELECT * FROM Trip";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // No relations are loaded, so the cursor is read in one pass with no rewinds.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
            // One TripEntity per row, decoded the same way as in the relational readers, including
            // the TripConverters calls for visibility and category.
            while (_cursor.moveToNext()) {
                final TripEntity _item;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                // Added in cursor order; an empty Trip table yields an empty list, not null.
                _item = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every Trip with isEdited = 1 as a bare TripEntity, flagged-deleted trips included.
     * No author lists are loaded.
     */
    @Override
    @NonNull
    public List<TripEntity> getAllTripsWithAuthors() {
        // Matches rows stored as exactly 1. The boolean binders only ever write 0 or 1, so this
        // finds every trip saved with isEdited true.
        final String _sql = "SELECT * FROM Trip WHERE isEdited = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripEntity _item;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                // Each edited trip is rebuilt in full, so a caller gets all 25 fields without a
                // second lookup.
                _item = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all undeleted trips, newest first, each with authors, followers and undeleted-entry
     * count. The list is empty when there are none.
     */
    @Override
    @NonNull
    public List<TripWithAuthors> getAllTripEntities() {
        // Same subquery as the single-trip readers but without LIMIT, so every undeleted trip gets
        // its own entryCount.
        final String _sql = "SELECT *, (SELECT COUNT(*) FROM Entry e WHERE e.localTripId = t.localTripId AND e.isDeleted = 0) AS entryCount FROM Trip t WHERE isDeleted = 0 ORDER BY `createDate` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, true, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
            final LongSparseArray<ArrayList<UserEntity>> _collectionAuthors = new LongSparseArray<ArrayList<UserEntity>>();
            final LongSparseArray<ArrayList<UserEntity>> _collectionFollowers = new LongSparseArray<ArrayList<UserEntity>>();
            // All keys are gathered before loading. Each loader then runs one IN query for up to
            // 999 distinct tripIds instead of one query per trip.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionAuthors.containsKey(_key)) {
                    _collectionAuthors.put(_key, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            loadAuthors(_collectionAuthors);
            while (_cursor.moveToNext()) {
                final long _key_1 = _cursor.getLong(_cursorIndexOfTripId);
                if (!_collectionFollowers.containsKey(_key_1)) {
                    _collectionFollowers.put(_key_1, new ArrayList<UserEntity>());
                }
            }
            _cursor.moveToPosition(-1);
            loadFollowers(_collectionFollowers);
            // Capacity is the row count, and one TripWithAuthors is added per row in the query's
            // createDate order.
            final List<TripWithAuthors> _result = new ArrayList<TripWithAuthors>(_cursor.getCount());
            // The loaders use their own cursors, so after the second rewind this third pass sees
            // every row again from the start.
            while (_cursor.moveToNext()) {
                final TripWithAuthors _item;
                final TripEntity _tmpTripEntity;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                _tmpTripEntity = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
                final ArrayList<UserEntity> _tmpAuthorsCollection;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfTripId);
                // Two rows with the same tripId receive the same list object from the map.
                // Changing one trip's author list therefore also changes what the other holds.
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey);
                final ArrayList<UserEntity> _tmpFollowersCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTripId);
                _tmpFollowersCollection = _collectionFollowers.get(_tmpKey_1);
                _item = new TripWithAuthors(_tmpTripEntity,_tmpAuthorsCollection,_tmpFollowersCollection,_cursor.getInt(_cursorIndexOfEntryCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the undeleted trip with this localTripId, without any related rows. Returns null
     * when it is absent or flagged deleted.
     */
    @Override
    public TripEntity get(final int localTripId) {
        final String _sql = "SELECT * FROM Trip WHERE localTripId = ? AND isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localTripId);
        db.assertNotSuspendingTransaction();
        // A plain single pass: no relation maps, so no key loop and no rewind before moveToFirst.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfPictureGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureGuid");
            final int _cursorIndexOfPictureColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureColor");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfUserStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "showComments");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followerCount");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfLocalTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTripId");
            final int _cursorIndexOfAddEntrySuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "addEntrySuggestionDone");
            final int _cursorIndexOfEditCoverSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "editCoverSuggestionDone");
            final int _cursorIndexOfInviteFriendsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteFriendsSuggestionDone");
            final int _cursorIndexOfInviteCollaboratorsSuggestionDone = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCollaboratorsSuggestionDone");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final TripEntity _result;
            // Only the first row is used. With no match the method returns null after the finally
            // closes the cursor.
            if (_cursor.moveToFirst()) {
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPlaces;
                _tmpPlaces = _cursor.getString(_cursorIndexOfPlaces);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpPictureGuid;
                if (_cursor.isNull(_cursorIndexOfPictureGuid)) {
                    _tmpPictureGuid = null;
                } else {
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                }
                final int _tmpPictureColor;
                _tmpPictureColor = _cursor.getInt(_cursorIndexOfPictureColor);
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final Long _tmpUserStartDate;
                if (_cursor.isNull(_cursorIndexOfUserStartDate)) {
                    _tmpUserStartDate = null;
                } else {
                    _tmpUserStartDate = _cursor.getLong(_cursorIndexOfUserStartDate);
                }
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                final long _tmpSyncDate;
                _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                final boolean _tmpIsPublic;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp != 0;
                final TripItem.Visibility _tmpVisibility;
                final Integer _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
                _tmpVisibility = TripConverters.INSTANCE.toVisibility(_tmp_1);
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final boolean _tmpShowComments;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_3 != 0;
                final int _tmpFollowerCount;
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
                final TripItem.Category _tmpCategory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCategory);
                _tmpCategory = TripConverters.INSTANCE.toItemType(_tmp_4);
                final int _tmpLocalTripId;
                _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                final boolean _tmpAddEntrySuggestionDone;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAddEntrySuggestionDone);
                _tmpAddEntrySuggestionDone = _tmp_5 != 0;
                final boolean _tmpEditCoverSuggestionDone;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEditCoverSuggestionDone);
                _tmpEditCoverSuggestionDone = _tmp_6 != 0;
                final boolean _tmpInviteFriendsSuggestionDone;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInviteFriendsSuggestionDone);
                _tmpInviteFriendsSuggestionDone = _tmp_7 != 0;
                final boolean _tmpInviteCollaboratorsSuggestionDone;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfInviteCollaboratorsSuggestionDone);
                _tmpInviteCollaboratorsSuggestionDone = _tmp_8 != 0;
                final boolean _tmpIsEdited;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_9 != 0;
                // Built from the same 25 columns in the same order as every other TripEntity
                // reader here.
                _result = new TripEntity(_tmpTripId,_tmpUserId,_tmpTitle,_tmpPlaces,_tmpCountryCode,_tmpPictureGuid,_tmpPictureColor,_tmpCreateDate,_tmpStartDate,_tmpUserStartDate,_tmpEndDate,_tmpSyncDate,_tmpIsPublic,_tmpVisibility,_tmpIsDeleted,_tmpStatus,_tmpShowComments,_tmpFollowerCount,_tmpCategory,_tmpLocalTripId,_tmpAddEntrySuggestionDone,_tmpEditCoverSuggestionDone,_tmpInviteFriendsSuggestionDone,_tmpInviteCollaboratorsSuggestionDone,_tmpIsEdited);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every TripAuthor pair whose userId matches, in table order. The list is empty if the
     * user authors no trip.
     */
    @Override
    @NonNull
    public List<TripAuthor> getTripsByUserId(final int userId) {
        final String _sql = "SELECT * FROM TripAuthor WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Presized from getCount so adding rows does not grow the list.
            final List<TripAuthor> _result = new ArrayList<TripAuthor>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripAuthor _item;
                final int _tmpTripId;
                _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                // Each row becomes a new TripAuthor built from its two columns.
                _item = new TripAuthor(_tmpTripId,_tmpUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * For each key, a localTripId, appends the matching Entry rows to that key's list. It fills
     * lists in place and returns nothing, so callers must first put an empty list under every key
     * they want filled.
     */
    public final void loadEntries(@NonNull final LongSparseArray<ArrayList<EntryEntity>> _collection) {
        // With no keys there is nothing to look up, so it returns before building any SQL.
        if (_collection.isEmpty()) {
            return;
        }
        // Too many keys for one statement's bind parameters: fetch in batches.
        if (_collection.size() > 999) {
            // RelationUtil splits the map into batches and calls back here for each one. Every
            // call that reaches the query below therefore has at most 999 keys.
            RelationUtil.recursiveFetchLongSparseArray(_collection, true, _param -> {
                loadEntries(_param);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are listed explicitly, which fixes their positions. The indexes 0 to 22 assigned
        // below depend on this exact order.
        _stringBuilder.append("SELECT `localEntryId`,`localTripId`,`isEdited`,`entryId`,`tripId`,`authorId`,`categoryId`,`visibility`,`comment`,`lat`,`lng`,`createDate`,`syncDate`,`timezone`,`isDeleted`,`likeCount`,`top1LikeId`,`top2LikeId`,`userLikeId`,`commentCount`,`title`,`location`,`createdAt` FROM `Entry` WHERE `localTripId` IN (");
        final int _inputSize = _collection.size();
        // Example: 3 keys give ?,?,? and the finished clause reads IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0;
        // The pooled query is sized for exactly _inputSize arguments, matching the placeholders
        // just appended.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // keyAt walks the map in ascending key order. Keys 4 and 9 bind 4 to position 1 and 9 to
        // position 2, and _argCount + 1 keeps the positions 1-based.
        for (int i = 0; i < _collection.size(); i++) {
            final long _item = _collection.keyAt(i);
            _stmt.bindLong(_argCount + 1, _item);
            _argCount++;
        }
        // Opens a second cursor while the caller's cursor is still open; the two are independent,
        // and this one is closed in the finally below.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            // The key column is looked up by name. If it is absent, the method returns and leaves
            // every list as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "localTripId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions replace name lookups because the SELECT list above is explicit.
            // Reordering those columns requires renumbering these constants.
            final int _cursorIndexOfLocalEntryId = 0;
            final int _cursorIndexOfLocalTripId = 1;
            final int _cursorIndexOfIsEdited = 2;
            final int _cursorIndexOfEntryId = 3;
            final int _cursorIndexOfTripId = 4;
            final int _cursorIndexOfAuthorId = 5;
            final int _cursorIndexOfCategory = 6;
            final int _cursorIndexOfVisibility = 7;
            final int _cursorIndexOfComment = 8;
            final int _cursorIndexOfLat = 9;
            final int _cursorIndexOfLng = 10;
            final int _cursorIndexOfCreateDate = 11;
            final int _cursorIndexOfSyncDate = 12;
            final int _cursorIndexOfTimezone = 13;
            final int _cursorIndexOfIsDeleted = 14;
            final int _cursorIndexOfLikeCount = 15;
            final int _cursorIndexOfTop1LikeId = 16;
            final int _cursorIndexOfTop2LikeId = 17;
            final int _cursorIndexOfUserLikeId = 18;
            final int _cursorIndexOfCommentCount = 19;
            final int _cursorIndexOfTitle = 20;
            final int _cursorIndexOfLocation = 21;
            final int _cursorIndexOfCreatedAt = 22;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose key has no list in the map are passed over by the null check that
                // follows.
                final ArrayList<EntryEntity> _tmpRelation = _collection.get(_tmpKey);
                if (_tmpRelation != null) {
                    final EntryEntity _item_1;
                    final int _tmpLocalEntryId;
                    _tmpLocalEntryId = _cursor.getInt(_cursorIndexOfLocalEntryId);
                    final int _tmpLocalTripId;
                    _tmpLocalTripId = _cursor.getInt(_cursorIndexOfLocalTripId);
                    final boolean _tmpIsEdited;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
                    _tmpIsEdited = _tmp != 0;
                    final int _tmpEntryId;
                    _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                    final int _tmpTripId;
                    _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
                    final int _tmpAuthorId;
                    _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                    final int _tmpCategory;
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                    final int _tmpVisibility;
                    _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                    final String _tmpComment;
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                    final double _tmpLat;
                    _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                    final double _tmpLng;
                    _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                    final long _tmpCreateDate;
                    _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                    final long _tmpSyncDate;
                    _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate);
                    final String _tmpTimezone;
                    _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                    final boolean _tmpIsDeleted;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = _tmp_1 != 0;
                    final int _tmpLikeCount;
                    _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                    final int _tmpTop1LikeId;
                    _tmpTop1LikeId = _cursor.getInt(_cursorIndexOfTop1LikeId);
                    final int _tmpTop2LikeId;
                    _tmpTop2LikeId = _cursor.getInt(_cursorIndexOfTop2LikeId);
                    final int _tmpUserLikeId;
                    _tmpUserLikeId = _cursor.getInt(_cursorIndexOfUserLikeId);
                    final int _tmpCommentCount;
                    _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpLocation;
                    // location is the only column here read behind an isNull check. comment,
                    // timezone and title are read directly.
                    if (_cursor.isNull(_cursorIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                    }
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    // The entry is appended, so calling this twice with the same map would add
                    // each entry twice.
                    _item_1 = new EntryEntity(_tmpLocalEntryId,_tmpLocalTripId,_tmpIsEdited,_tmpEntryId,_tmpTripId,_tmpAuthorId,_tmpCategory,_tmpVisibility,_tmpComment,_tmpLat,_tmpLng,_tmpCreateDate,_tmpSyncDate,_tmpTimezone,_tmpIsDeleted,_tmpLikeCount,_tmpTop1LikeId,_tmpTop2LikeId,_tmpUserLikeId,_tmpCommentCount,_tmpTitle,_tmpLocation,_tmpCreatedAt);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * For each tripId key, appends the User rows linked to it through TripFollower. Batching and
     * in-place filling work as in loadEntries.
     */
    public final void loadFollowers(@NonNull final LongSparseArray<ArrayList<UserEntity>> _collection) {
        if (_collection.isEmpty()) {
            return;
        }
        // Too many keys for one statement's bind parameters: fetch in batches.
        if (_collection.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_collection, true, _param -> {
                loadFollowers(_param);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The INNER JOIN drops TripFollower pairs whose userId has no User row, so a list can be
        // shorter than the number of links. The junction tripId is selected last to tell which
        // list each user belongs to.
        _stringBuilder.append("SELECT `User`.`userId` AS `userId`,`User`.`firstName` AS `firstName`,`User`.`lastName` AS `lastName`,`User`.`pictureGuid` AS `pictureGuid`,`User`.`status` AS `status`,`User`.`trips` AS `trips`,_junction.`tripId` FROM `TripFollower` AS _junction INNER JOIN `User` ON (_junction.`userId` = `User`.`userId`) WHERE _junction.`tripId` IN (");
        final int _inputSize = _collection.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        for (int i = 0; i < _collection.size(); i++) {
            final long _item = _collection.keyAt(i);
            _stmt.bindLong(_argCount + 1, _item);
            _argCount++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            // Column 6 is _junction.tripId, the seventh item in the SELECT list. It is the
            // grouping key, while columns 0 to 5 build the UserEntity.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfUserId = 0;
            final int _cursorIndexOfFirstName = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfPictureGuid = 3;
            final int _cursorIndexOfStatus = 4;
            final int _cursorIndexOfTrips = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A user following several of the requested trips comes back once per trip. That
                // user is added to each trip's list as a separate UserEntity.
                final ArrayList<UserEntity> _tmpRelation = _collection.get(_tmpKey);
                if (_tmpRelation != null) {
                    final UserEntity _item_1;
                    final int _tmpUserId;
                    _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                    final String _tmpFirstName;
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    final String _tmpLastName;
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    final String _tmpPictureGuid;
                    // pictureGuid is read with getString and no isNull check, unlike the Trip
                    // pictureGuid column.
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    final int _tmpTrips;
                    _tmpTrips = _cursor.getInt(_cursorIndexOfTrips);
                    _item_1 = new UserEntity(_tmpUserId,_tmpFirstName,_tmpLastName,_tmpPictureGuid,_tmpStatus,_tmpTrips);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * For each tripId key, appends the User rows linked to it through TripAuthor. Batching and
     * in-place filling work as in loadFollowers.
     */
    public final void loadAuthors(@NonNull final LongSparseArray<ArrayList<UserEntity>> _collection) {
        if (_collection.isEmpty()) {
            return;
        }
        // Too many keys for one statement's bind parameters: fetch in batches.
        if (_collection.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_collection, true, _param -> {
                loadAuthors(_param);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Differs from the follower query only in the junction table name. The column order, and
        // so the fixed indexes below, is identical.
        _stringBuilder.append("SELECT `User`.`userId` AS `userId`,`User`.`firstName` AS `firstName`,`User`.`lastName` AS `lastName`,`User`.`pictureGuid` AS `pictureGuid`,`User`.`status` AS `status`,`User`.`trips` AS `trips`,_junction.`tripId` FROM `TripAuthor` AS _junction INNER JOIN `User` ON (_junction.`userId` = `User`.`userId`) WHERE _junction.`tripId` IN (");
        final int _inputSize = _collection.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        for (int i = 0; i < _collection.size(); i++) {
            final long _item = _collection.keyAt(i);
            _stmt.bindLong(_argCount + 1, _item);
            _argCount++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            // Column 6 again carries the junction tripId; user fields occupy positions 0 to 5.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfUserId = 0;
            final int _cursorIndexOfFirstName = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfPictureGuid = 3;
            final int _cursorIndexOfStatus = 4;
            final int _cursorIndexOfTrips = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only keys present in the map receive users. With the IN filter built from those
                // same keys, every returned row has a list.
                final ArrayList<UserEntity> _tmpRelation = _collection.get(_tmpKey);
                if (_tmpRelation != null) {
                    final UserEntity _item_1;
                    final int _tmpUserId;
                    _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                    final String _tmpFirstName;
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    final String _tmpLastName;
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    final String _tmpPictureGuid;
                    _tmpPictureGuid = _cursor.getString(_cursorIndexOfPictureGuid);
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    final int _tmpTrips;
                    _tmpTrips = _cursor.getInt(_cursorIndexOfTrips);
                    _item_1 = new UserEntity(_tmpUserId,_tmpFirstName,_tmpLastName,_tmpPictureGuid,_tmpStatus,_tmpTrips);
                    // Users are appended in the order the join returns them; no sorting is applied
                    // to an author list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
