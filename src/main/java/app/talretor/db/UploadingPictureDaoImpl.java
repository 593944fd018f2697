/*
 * Stores and reads pending picture upload records in the UploadingPicture table through the Room
 * library. The constructor builds four reusable statement holders on one shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-guid adapter, and two table-wide update statements, which
 * the write methods run inside transactions. The three readers bind their argument into a pooled
 * query, map every result column by name onto the ten-argument JournalUploadingPicture
 * constructor, and close the cursor and release the query in finally. getPictures narrows the rows
 * of getPicturesFiltered to those whose retransmission time is unset or already past, and purge
 * clears that time on every row.
 */
package app.talretor.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrolor.talretor.db.entities.JournalUploadingPicture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Each instance is tied to the one RoomDatabase passed to its constructor, and every method runs
 * against it.
 */
public final class UploadingPictureDaoImpl  implements JournalUploadingPictureDao {
  /**
   * Database that every statement and query here runs on; the adapters and shared statements below
   * are built on this same instance.
   */
  public final RoomDatabase db;

  /**
   * Writes one row per entity with INSERT OR REPLACE, so an entity that conflicts with an existing
   * row on a unique constraint replaces that row rather than failing.
   */
  public final EntityInsertionAdapter<JournalUploadingPicture> __insertionAdapterOfJournalUploadingPicture;

  /**
   * Deletes by guid only; the other fields of the entity passed in play no part.
   */
  public final EntityDeletionOrUpdateAdapter<JournalUploadingPicture> __deletionAdapterOfJournalUploadingPicture;

  /**
   * Reusable statement: acquire hands it out and release must follow, which clear does in an outer
   * finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that resets retransmissionDate to NULL on every row; purge acquires and
   * releases it the same way clear does.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearRetransmission;

  /**
   * Binds all four statement holders to the given database; each one's createQuery supplies the
   * SQL it runs.
   */
  public UploadingPictureDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfJournalUploadingPicture = new EntityInsertionAdapter<JournalUploadingPicture>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UploadingPicture` (`guid`,`createDate`,`pictureType`,`address`,`mobile`,`wifi`,`retransmissionDate`,`errorCount`,`isVideo`,`metadataFields`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JournalUploadingPicture value) {
        // Placeholders are 1-based and follow the column list in the query above, so guid is 1 and
        // metadataFields is 10.
        stmt.bindString(1, value.getGuid());
        stmt.bindLong(2, value.getCreateDate());
        stmt.bindLong(3, value.getPictureType());
        stmt.bindString(4, value.getAddress());
        // mobile, wifi and retransmissionDate are boxed and may be null, so each gets an explicit
        // SQL NULL; unboxing a null into bindDouble or bindLong would throw a
        // NullPointerException.
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getMobile());
        }
        if (value.getWifi() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWifi());
        }
        if (value.getRetransmissionDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRetransmissionDate());
        }
        stmt.bindLong(8, value.getErrorCount());
        final int _tmp;
        // isVideo is stored as 1 or 0, and the readers turn any nonzero value back into true.
        _tmp = value.isVideo() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindString(10, value.getMetadataFields());
      }
    };
    this.__deletionAdapterOfJournalUploadingPicture = new EntityDeletionOrUpdateAdapter<JournalUploadingPicture>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadingPicture` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JournalUploadingPicture value) {
        // Only guid is bound, so an entity with guid "a" removes the row whose guid is "a" and
        // nothing else.
        stmt.bindString(1, value.getGuid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from UploadingPicture";
        return _query;
      }
    };
    this.__preparedStmtOfClearRetransmission = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update UploadingPicture set retransmissionDate = null";
        return _query;
      }
    };
  }

  /**
   * Reports no type converter classes, since every field is bound and read here as a plain string,
   * number or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<JournalUploadingPicture> pendingPictures) {
    // Each write calls db.assertNotSuspendingTransaction(), then runs its work between db.beginTransaction() and db.endTransaction(); db.endTransaction() runs in
    // finally even when the work throws.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Inserts each list element in order within the one transaction; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows as
      // well. An empty list commits with no change.
      __insertionAdapterOfJournalUploadingPicture.insert(pendingPictures);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final JournalUploadingPicture pendingPicture) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A guid with no matching row deletes nothing.
      __deletionAdapterOfJournalUploadingPicture.handle(pendingPicture);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally,
    // so it goes back to its holder even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      db.beginTransaction();
      try {
        // Deletes every row with no condition; the returned row count is discarded.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void purge() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRetransmission.acquire();
    try {
      db.beginTransaction();
      try {
        // Keeps all rows but sets their retransmissionDate to NULL, so each row passes the time
        // test in getPictures again.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearRetransmission.release(_stmt);
    }
  }

  @Override
  public List<JournalUploadingPicture> getPicturesFiltered(final boolean mobileData) {
    // The bound flag picks the column tested: 1 keeps rows with a non-null mobile value, 0 keeps
    // rows with a non-null wifi value. Rows come oldest createDate first, with no time test.
    final String _sql = "select * from UploadingPicture where CASE WHEN ? THEN mobile is not null ELSE wifi is not null END order by createDate";
    // Takes a pooled query with room for one argument; it must be released, which the finally
    // below does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean goes to SQLite as an integer, so true becomes 1 and the CASE takes the mobile
    // branch.
    final int _tmp = mobileData ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than partway through the rows.
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPictureType = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfRetransmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "retransmissionDate");
      final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfMetadataFields = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataFields");
      // Presized to the row count; a query with no rows returns an empty list, never null.
      final List<JournalUploadingPicture> _result = new ArrayList<JournalUploadingPicture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final int _tmpPictureType;
        _tmpPictureType = _cursor.getInt(_cursorIndexOfPictureType);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final Double _tmpMobile;
        // The isNull checks keep SQL NULL apart from zero, since getDouble and getLong return
        // primitives and cannot yield null.
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getDouble(_cursorIndexOfMobile);
        }
        final Double _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifi)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = _cursor.getDouble(_cursorIndexOfWifi);
        }
        final Long _tmpRetransmissionDate;
        if (_cursor.isNull(_cursorIndexOfRetransmissionDate)) {
          _tmpRetransmissionDate = null;
        } else {
          _tmpRetransmissionDate = _cursor.getLong(_cursorIndexOfRetransmissionDate);
        }
        final int _tmpErrorCount;
        _tmpErrorCount = _cursor.getInt(_cursorIndexOfErrorCount);
        final boolean _tmpIsVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp_1 != 0;
        final String _tmpMetadataFields;
        _tmpMetadataFields = _cursor.getString(_cursorIndexOfMetadataFields);
        final JournalUploadingPicture _item = new JournalUploadingPicture(_tmpGuid,_tmpCreateDate,_tmpPictureType,_tmpAddress,_tmpMobile,_tmpWifi,_tmpRetransmissionDate,_tmpErrorCount,_tmpIsVideo,_tmpMetadataFields);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so the cursor is always closed and the pooled
      // query always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JournalUploadingPicture> getPictures(final boolean mobileData) {
    // Same network filter and order as getPicturesFiltered, plus a time test: a row passes if
    // retransmissionDate is NULL or earlier than now in milliseconds. strftime('%s','now') gives
    // whole seconds since the epoch, so at 5 seconds the bound is 5000; a row with 4999 passes and
    // one with 5000 does not.
    final String _sql = "select * from UploadingPicture where CASE WHEN ? THEN mobile is not null ELSE wifi is not null END and (retransmissionDate is null or retransmissionDate < strftime('%s', 'now')*1000) order by createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = mobileData ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPictureType = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfRetransmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "retransmissionDate");
      final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfMetadataFields = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataFields");
      final List<JournalUploadingPicture> _result = new ArrayList<JournalUploadingPicture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final int _tmpPictureType;
        _tmpPictureType = _cursor.getInt(_cursorIndexOfPictureType);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final Double _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getDouble(_cursorIndexOfMobile);
        }
        final Double _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifi)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = _cursor.getDouble(_cursorIndexOfWifi);
        }
        final Long _tmpRetransmissionDate;
        if (_cursor.isNull(_cursorIndexOfRetransmissionDate)) {
          _tmpRetransmissionDate = null;
        } else {
          _tmpRetransmissionDate = _cursor.getLong(_cursorIndexOfRetransmissionDate);
        }
        final int _tmpErrorCount;
        _tmpErrorCount = _cursor.getInt(_cursorIndexOfErrorCount);
        final boolean _tmpIsVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp_1 != 0;
        final String _tmpMetadataFields;
        _tmpMetadataFields = _cursor.getString(_cursorIndexOfMetadataFields);
        final JournalUploadingPicture _item = new JournalUploadingPicture(_tmpGuid,_tmpCreateDate,_tmpPictureType,_tmpAddress,_tmpMobile,_tmpWifi,_tmpRetransmissionDate,_tmpErrorCount,_tmpIsVideo,_tmpMetadataFields);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JournalUploadingPicture getByGuid(final String guid) {
    // Matches guid exactly.
    final String _sql = "select * from UploadingPicture where guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, guid);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPictureType = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfRetransmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "retransmissionDate");
      final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfMetadataFields = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataFields");
      final JournalUploadingPicture _result;
      // Reads only the first row if there is one; with no row the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final int _tmpPictureType;
        _tmpPictureType = _cursor.getInt(_cursorIndexOfPictureType);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final Double _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getDouble(_cursorIndexOfMobile);
        }
        final Double _tmpWifi;
        if (_cursor.isNull(_cursorIndexOfWifi)) {
          _tmpWifi = null;
        } else {
          _tmpWifi = _cursor.getDouble(_cursorIndexOfWifi);
        }
        final Long _tmpRetransmissionDate;
        if (_cursor.isNull(_cursorIndexOfRetransmissionDate)) {
          _tmpRetransmissionDate = null;
        } else {
          _tmpRetransmissionDate = _cursor.getLong(_cursorIndexOfRetransmissionDate);
        }
        final int _tmpErrorCount;
        _tmpErrorCount = _cursor.getInt(_cursorIndexOfErrorCount);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
        _tmpIsVideo = _tmp != 0;
        final String _tmpMetadataFields;
        _tmpMetadataFields = _cursor.getString(_cursorIndexOfMetadataFields);
        _result = new JournalUploadingPicture(_tmpGuid,_tmpCreateDate,_tmpPictureType,_tmpAddress,_tmpMobile,_tmpWifi,_tmpRetransmissionDate,_tmpErrorCount,_tmpIsVideo,_tmpMetadataFields);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
