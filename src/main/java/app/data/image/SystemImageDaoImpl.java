/*
 * Stores and reads SystemImage records in the `system_image` table through Room, and offers them
 * to Kotlin callers as suspend methods that take a Continuation and return Object. Writes go
 * through CoroutinesRoom.execute with the in-transaction flag and open an explicit transaction, so
 * a failure anywhere in a batch rolls the whole batch back. Reads acquire a query, run it with a
 * cancellation signal, turn each cursor row into a SystemImage, and then close the cursor and
 * release the query. The adapters and shared statements are built once in the constructor and
 * reused for every call. A single converter instance turns the uri and faces fields into column
 * text and back again. Queries that filter on a list build their IN clause on each call, with one
 * placeholder per element.
 */
package app.data.image;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrolor.image.beans.Face;
import com.evrolor.image.beans.FilterModel;
import com.evrolor.image.beans.SystemImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every adapter and statement below is bound to the database given to the constructor, so an
 * instance serves only that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemImageDaoImpl implements SmartImageQueries {
  // The database that every adapter, shared statement and query here runs against. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls mark out each write.
  public final RoomDatabase __db;

  // Insert adapter for whole SystemImage rows. It binds 23 values, and their positions must follow
  // the column list in its SQL.
  public final EntityInsertionAdapter<SystemImage> __insertionAdapterOfSystemImage;

  // One converter instance shared by the three adapters and all read paths. It writes the uri and
  // the faces list as text and parses them back, so writing and reading must go through the same
  // instance type for the stored text to round-trip.
  public final UriListConverters __uriListConverters = new UriListConverters();

  // Delete adapter that binds only the entity's uri. The other fields of the passed SystemImage
  // have no effect on which row is removed.
  public final EntityDeletionOrUpdateAdapter<SystemImage> __deletionAdapterOfSystemImage;

  // Update adapter that rewrites all 23 columns of the row whose uri matches the entity's own uri.
  public final EntityDeletionOrUpdateAdapter<SystemImage> __updateAdapterOfSystemImage;

  // Shared statement for markGroupSynced. It is acquired before each use and released afterwards,
  // so one compiled statement serves repeated calls.
  public final SharedSQLiteStatement __preparedStmtOfMarkGroupSynced;

  // Shared statement for clearImages, reused the same way as the one above.
  public final SharedSQLiteStatement __preparedStmtOfClearImages;

  // Construction runs no SQL. Each adapter and shared statement keeps its query text and compiles
  // it the first time it is acquired.
  public SystemImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemImage = new EntityInsertionAdapter<SystemImage>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a primary key or unique constraint is skipped
        // without an error. The stored row keeps its existing values, such as scores and flags,
        // instead of being overwritten. The 23 placeholders match the 23 listed columns one for
        // one.
        return "INSERT OR IGNORE INTO `system_image` (`uri`,`taken_date`,`added_date`,`date`,`media_store_rotation`,`bucket_name`,`is_favorite`,`width`,`height`,`lat`,`lng`,`exif_rotation`,`orientation_tag`,`exif_date`,`exif_date_original`,`exif_offset`,`group_id`,`is_best`,`is_group_synced`,`faces`,`score`,`filtered_out_by_blog`,`aesthetic_score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SystemImage value) {
        // The uri is stored as converter text. If the converter yields null, NULL is bound instead
        // of calling bindString with null.
        final String _tmp = __uriListConverters.uriToString(value.getUri());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The three timestamps and the rotation are primitive longs and ints, so they are bound
        // without a null branch and can never be NULL in the row.
        statement.bindLong(2, value.getTaken_date());
        statement.bindLong(3, value.getAdded_date());
        statement.bindLong(4, value.getDate());
        statement.bindLong(5, value.getMediaStoreRotation());
        // Unlike the nullable columns, the bucket name has no null branch, so this path needs a
        // non-null value.
        statement.bindString(6, value.getBucketName());
        // A primitive boolean is stored as 1 or 0. The readers map any non-zero value back to
        // true.
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, value.getWidth());
        statement.bindLong(9, value.getHeight());
        // A missing latitude becomes SQL NULL rather than 0.0, which would be a real coordinate.
        // Readers can therefore tell "no location" apart from a location on the equator.
        if (value.getExifLat() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.getExifLat());
        }
        if (value.getExifLng() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, value.getExifLng());
        }
        statement.bindLong(12, value.getExifRotation());
        // The orientation tag is a nullable Integer, so null is kept as NULL instead of collapsing
        // to 0.
        if (value.getOrientationTag() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getOrientationTag());
        }
        // Both EXIF date fields are nullable Longs, handled the same way: null becomes NULL and
        // any value is bound as a long.
        if (value.getExifDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getExifDate());
        }
        if (value.getExifDateOriginal() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getExifDateOriginal());
        }
        if (value.getExifOffset() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExifOffset());
        }
        if (value.getGroupId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getGroupId());
        }
        // A nullable Boolean is stored with three states: null as NULL, true as 1 and false as 0.
        // The readers reverse this, so "not decided yet" survives the round trip separately from
        // false.
        final Integer _tmp_2;
        if (value.isBestOfGroup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isBestOfGroup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isGroupSynced() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isGroupSynced() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        // The faces list is stored as one text value produced by the converter. A null result from
        // the converter is bound as NULL.
        final String _tmp_4 = __uriListConverters.listToString(value.getFaces());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        // The score and the aesthetic score are nullable Doubles. A null value means no score was
        // stored, which is kept apart from a score of 0.0.
        if (value.getScore() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, value.getScore());
        }
        // filtered_out_by_blog comes from a primitive boolean, so it is always 0 or 1 here.
        // markProcessed later flips it to 1 by uri.
        final int _tmp_5 = value.isFilteredOutByBlog() ? 1 : 0;
        statement.bindLong(22, _tmp_5);
        if (value.getAestheticScore() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, value.getAestheticScore());
        }
      }
    };
    // Delete adapter used by deleteImages, keyed on the uri column.
    this.__deletionAdapterOfSystemImage = new EntityDeletionOrUpdateAdapter<SystemImage>(__db) {
      @Override
      public String createQuery() {
        // Only uri takes part in the match. A SystemImage whose uri is not stored deletes nothing
        // and raises no error.
        return "DELETE FROM `system_image` WHERE `uri` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SystemImage value) {
        // The uri goes through the same converter as on insert, so the bound text equals the
        // stored text. Any difference would make the WHERE clause match no row.
        final String _tmp = __uriListConverters.uriToString(value.getUri());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfSystemImage = new EntityDeletionOrUpdateAdapter<SystemImage>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and throws. Inside
        // updateSmartImages that exception also rolls back the other rows of the batch.
        // Placeholders 1 to 23 are the SET values and placeholder 24 is the WHERE key.
        return "UPDATE OR ABORT `system_image` SET `uri` = ?,`taken_date` = ?,`added_date` = ?,`date` = ?,`media_store_rotation` = ?,`bucket_name` = ?,`is_favorite` = ?,`width` = ?,`height` = ?,`lat` = ?,`lng` = ?,`exif_rotation` = ?,`orientation_tag` = ?,`exif_date` = ?,`exif_date_original` = ?,`exif_offset` = ?,`group_id` = ?,`is_best` = ?,`is_group_synced` = ?,`faces` = ?,`score` = ?,`filtered_out_by_blog` = ?,`aesthetic_score` = ? WHERE `uri` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SystemImage value) {
        // Indexes 1 to 23 repeat the insert binding column for column. Any column added to the
        // table has to be added in the same position in both adapters.
        final String _tmp = __uriListConverters.uriToString(value.getUri());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, value.getTaken_date());
        statement.bindLong(3, value.getAdded_date());
        statement.bindLong(4, value.getDate());
        statement.bindLong(5, value.getMediaStoreRotation());
        statement.bindString(6, value.getBucketName());
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, value.getWidth());
        statement.bindLong(9, value.getHeight());
        if (value.getExifLat() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.getExifLat());
        }
        if (value.getExifLng() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, value.getExifLng());
        }
        statement.bindLong(12, value.getExifRotation());
        if (value.getOrientationTag() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getOrientationTag());
        }
        if (value.getExifDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getExifDate());
        }
        if (value.getExifDateOriginal() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getExifDateOriginal());
        }
        if (value.getExifOffset() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExifOffset());
        }
        if (value.getGroupId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getGroupId());
        }
        final Integer _tmp_2;
        if (value.isBestOfGroup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isBestOfGroup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isGroupSynced() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isGroupSynced() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final String _tmp_4 = __uriListConverters.listToString(value.getFaces());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        if (value.getScore() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, value.getScore());
        }
        final int _tmp_5 = value.isFilteredOutByBlog() ? 1 : 0;
        statement.bindLong(22, _tmp_5);
        if (value.getAestheticScore() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, value.getAestheticScore());
        }
        // Placeholder 24 picks the row, and it comes from the same getUri as placeholder 1. An
        // update therefore never moves a row to a different uri, and an entity whose uri is not
        // stored changes nothing.
        final String _tmp_6 = __uriListConverters.uriToString(value.getUri());
        if (_tmp_6 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfMarkGroupSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row gets is_group_synced set to 1, including rows
        // where it was NULL or 0.
        final String _query = "update system_image set is_group_synced=1";
        return _query;
      }
    };
    this.__preparedStmtOfClearImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table.
        return "Delete from system_image";
      }
    };
  }

  // All images in the list are inserted in one transaction. An exception from any row rolls back
  // the rows already inserted, while conflicting rows are skipped by OR IGNORE instead of failing.
  // An empty list commits an empty transaction.
  @Override
  public Object insertImages(final List<SystemImage> images,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom this block is a transactional write, so it is dispatched
    // for transaction work. The caller resumes once the callable returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction for the changes to commit. If
        // insert throws, that call is skipped and endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSystemImage.insert(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each given entity by its uri in one transaction. Entities that aren't stored are
  // passed over, and the affected-row count from handleMultiple is discarded.
  @Override
  public Object deleteImages(final List<SystemImage> images,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSystemImage.handleMultiple(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every given image in one transaction. A constraint failure on any element aborts and
  // rolls back the whole list, and images whose uri is not stored are left without a row.
  @Override
  public Object updateSmartImages(final List<SystemImage> images,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSystemImage.handleMultiple(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row in one write transaction using the shared delete-all statement.
  @Override
  public Object clearImages(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally
        // block. It goes back for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearImages.acquire();
        try {
          __db.beginTransaction();
          try {
            // The returned count of deleted rows is not used, so an already-empty table finishes
            // the same way as a full one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearImages.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Marks the images of the given uris as used (taken into a moment or an accepted suggestion):
   * the table has no "processed" column, and filtered_out_by_blog is what the suggestion filter
   * (filterOutUsedInSuggestions) leaves out.
   */
  @Override
  public Object markProcessed(final List<String> uris,
      final Continuation<? super Unit> $completion) {
    // For uris ["a", "b"] the helper runs "update system_image set filtered_out_by_blog=1 where
    // uri in (?,?)" with "a" and "b" bound. Uris with no stored row change nothing.
    return executeForUris("update system_image set filtered_out_by_blog=1 where uri in (", uris,
        $completion);
  }

  @Override
  public Object removeImages(final List<String> uris,
      final Continuation<? super Unit> $completion) {
    // This takes plain strings rather than entities, so each string must equal the stored uri text
    // exactly, as uriToString wrote it, for its row to be deleted.
    return executeForUris("delete from system_image where uri in (", uris, $completion);
  }

  // Runs one update or delete whose IN list gets a placeholder per uri, in a write transaction.
  private Object executeForUris(final String _prefix, final List<String> uris,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL text is assembled inside the callable, so it is built on the executor that runs
        // the write rather than on the caller's thread.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(_prefix);
        // appendPlaceholders writes one "?" per element, separated by commas. Three uris give "in
        // (?,?,?)". An empty list gives "in ()", which SQLite accepts as matching no row, so
        // nothing changes. SQLite caps host parameters per statement, so an extremely long list
        // fails to compile.
        StringUtil.appendPlaceholders(_stringBuilder, uris.size());
        _stringBuilder.append(")");
        // The statement is compiled fresh on each call because its placeholder count depends on
        // the list size. A single shared statement of fixed shape cannot serve every call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Binding starts at index 1 and follows the list's iteration order, so element i fills
        // placeholder i.
        for (String _item : uris) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The transaction begins after compiling and binding, so only the execution itself falls
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of stored rows.
  @Override
  public Object getImageCount(final Continuation<? super Integer> $completion) {
    // The query is acquired with 0 arguments because "select count(*)" has no placeholders. It is
    // acquired before execute and released inside the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from system_image", 0);
    // Cancelling the calling coroutine triggers this signal, which stops the running query instead
    // of letting it finish unseen.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The false flag leaves the cursor as returned. It is read and closed within this block,
        // so it never outlives the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(*) without GROUP BY always yields exactly one row, so column 0 holds the count.
          // The 0 fallback covers a cursor with no row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // release hands the query object back to Room's pool. It must not be touched afterwards,
          // so every call acquires its own.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Marks the group of every stored image as synced.
  public Object markGroupSynced(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The same acquire, transaction and release order as clearImages applies here. The release
        // in the outer finally block keeps the shared statement usable after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkGroupSynced.acquire();
        try {
          __db.beginTransaction();
          try {
            // The update touches every row, so the number of rows changed equals the table size,
            // and that count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkGroupSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads every row, converted to SystemImage, with the latest date first.
  @Override
  public Object loadAllImages(final Continuation<? super List<SystemImage>> $completion) {
    // With "date desc", rows that share the same date come back in an order SQLite does not fix.
    // Callers must not rely on their relative order.
    final String _sql = "SELECT * FROM system_image order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SystemImage>>() {
      @Override
      public List<SystemImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails with an exception if a column is missing instead of
          // reading a wrong index. "SELECT *" on this table returns all 23 columns, so every
          // lookup finds its column once per query rather than once per row.
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTakenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_date");
          final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "added_date");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMediaStoreRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_rotation");
          final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfExifLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfExifLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfExifRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_rotation");
          final int _cursorIndexOfOrientationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation_tag");
          final int _cursorIndexOfExifDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_date");
          final int _cursorIndexOfExifDateOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_date_original");
          final int _cursorIndexOfExifOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_offset");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsBestOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_best");
          final int _cursorIndexOfIsGroupSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_synced");
          final int _cursorIndexOfFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "faces");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered_out_by_blog");
          final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aesthetic_score");
          // The list is sized from the cursor's row count, and each row adds exactly one element.
          // An empty table gives an empty list.
          final List<SystemImage> _result = new ArrayList<SystemImage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemImage _item;
            final Uri _tmpUri;
            final String _tmp;
            // A NULL uri column is passed on as null text, and the converter then decides whether
            // any Uri results.
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUri);
            }
            final Uri _tmp_1 = __uriListConverters.parseUri(_tmp);
            // A row whose uri ends up null throws IllegalStateException. That aborts the whole
            // load, so the caller gets an exception and no partial list.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            } else {
              _tmpUri = _tmp_1;
            }
            final long _tmpTaken_date;
            // Primitive columns are read directly with no null check, since the writers above
            // never bind NULL to them.
            _tmpTaken_date = _cursor.getLong(_cursorIndexOfTakenDate);
            final long _tmpAdded_date;
            _tmpAdded_date = _cursor.getLong(_cursorIndexOfAddedDate);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpMediaStoreRotation;
            _tmpMediaStoreRotation = _cursor.getInt(_cursorIndexOfMediaStoreRotation);
            final String _tmpBucketName;
            _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
            _tmpIsFavorite = _tmp_2 != 0;
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final Double _tmpExifLat;
            // A NULL coordinate stays null here, keeping "no location" apart from 0.0.
            if (_cursor.isNull(_cursorIndexOfExifLat)) {
              _tmpExifLat = null;
            } else {
              _tmpExifLat = _cursor.getDouble(_cursorIndexOfExifLat);
            }
            final Double _tmpExifLng;
            if (_cursor.isNull(_cursorIndexOfExifLng)) {
              _tmpExifLng = null;
            } else {
              _tmpExifLng = _cursor.getDouble(_cursorIndexOfExifLng);
            }
            final int _tmpExifRotation;
            _tmpExifRotation = _cursor.getInt(_cursorIndexOfExifRotation);
            final Integer _tmpOrientationTag;
            if (_cursor.isNull(_cursorIndexOfOrientationTag)) {
              _tmpOrientationTag = null;
            } else {
              _tmpOrientationTag = _cursor.getInt(_cursorIndexOfOrientationTag);
            }
            final Long _tmpExifDate;
            if (_cursor.isNull(_cursorIndexOfExifDate)) {
              _tmpExifDate = null;
            } else {
              _tmpExifDate = _cursor.getLong(_cursorIndexOfExifDate);
            }
            final Long _tmpExifDateOriginal;
            if (_cursor.isNull(_cursorIndexOfExifDateOriginal)) {
              _tmpExifDateOriginal = null;
            } else {
              _tmpExifDateOriginal = _cursor.getLong(_cursorIndexOfExifDateOriginal);
            }
            final String _tmpExifOffset;
            if (_cursor.isNull(_cursorIndexOfExifOffset)) {
              _tmpExifOffset = null;
            } else {
              _tmpExifOffset = _cursor.getString(_cursorIndexOfExifOffset);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Boolean _tmpIsBestOfGroup;
            final Integer _tmp_3;
            // NULL reads as null, 0 as false and any other integer as true. This mirrors the
            // three-state binding in the adapters.
            if (_cursor.isNull(_cursorIndexOfIsBestOfGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBestOfGroup);
            }
            if (_tmp_3 == null) {
              _tmpIsBestOfGroup = null;
            } else {
              _tmpIsBestOfGroup = _tmp_3 != 0;
            }
            final Boolean _tmpIsGroupSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsGroupSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsGroupSynced);
            }
            if (_tmp_4 == null) {
              _tmpIsGroupSynced = null;
            } else {
              _tmpIsGroupSynced = _tmp_4 != 0;
            }
            final List<Face> _tmpFaces;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFaces)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFaces);
            }
            // The converter receives null for a NULL faces column. What list, if any, comes back
            // for null is set by the converter.
            _tmpFaces = __uriListConverters.parseUriList(_tmp_5);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final boolean _tmpFilteredOutByBlog;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFilteredOutByBlog);
            // A primitive boolean is read from a column that the writers always fill with 0 or 1.
            _tmpFilteredOutByBlog = _tmp_6 != 0;
            final Double _tmpAestheticScore;
            if (_cursor.isNull(_cursorIndexOfAestheticScore)) {
              _tmpAestheticScore = null;
            } else {
              _tmpAestheticScore = _cursor.getDouble(_cursorIndexOfAestheticScore);
            }
            // Arguments are positional. The three longs taken_date, added_date and date share a
            // type, so swapping them still compiles but silently mixes up the dates.
            _item = new SystemImage(_tmpUri,_tmpTaken_date,_tmpAdded_date,_tmpDate,_tmpMediaStoreRotation,_tmpBucketName,_tmpIsFavorite,_tmpWidth,_tmpHeight,_tmpExifLat,_tmpExifLng,_tmpExifRotation,_tmpOrientationTag,_tmpExifDate,_tmpExifDateOriginal,_tmpExifOffset,_tmpGroupId,_tmpIsBestOfGroup,_tmpIsGroupSynced,_tmpFaces,_tmpScore,_tmpFilteredOutByBlog,_tmpAestheticScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed first and then the pooled query is released, both in finally, so
          // an exception while converting a row still frees both.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Updates one image by its uri in a transaction. If no stored row has that uri, nothing changes
  // and no error is raised, because the returned count is ignored.
  @Override
  public Object updateImage(final SystemImage systemImage,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSystemImage.handle(systemImage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs a query built by the caller and converts each row with __readSystemImage, which tolerates
  // missing columns. Projections narrower than "SELECT *" still produce SystemImage objects.
  @Override
  public Object queryImages(final SupportSQLiteQuery supportSQLiteQuery,
      final Continuation<? super List<SystemImage>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SystemImage>>() {
      @Override
      public List<SystemImage> call() throws Exception {
        // The finally block closes only the cursor. The query object belongs to the caller and was
        // not acquired from Room's pool here, so it is not released.
        final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
        try {
          final List<SystemImage> _result = new ArrayList<SystemImage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemImage _item;
            // __readSystemImage looks up all 23 column indexes again for every row. Its
            // missing-column defaults apply to each row.
            _item = __readSystemImage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object queryImages(final FilterModel filter, final Continuation $completion) {
    return SmartImageQueries.super.queryImages(filter, $completion);
  }

  // The SQL and its bindings are built on the calling thread before execute, and only the query
  // itself runs on the executor.
  @Override
  public Object loadImagesByUris(final List<String> uris,
      final Continuation<? super List<SystemImage>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM system_image where uri in (");
    final int _inputSize = uris.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of uris because no fixed placeholder comes before the
    // IN list. Two uris give "where uri in (?,?)" and an argument count of 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound from index 1 in list order, so each uri fills the placeholder at its own
    // position.
    for (String _item : uris) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SystemImage>>() {
      @Override
      public List<SystemImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTakenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_date");
          final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "added_date");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMediaStoreRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_rotation");
          final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfExifLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfExifLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfExifRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_rotation");
          final int _cursorIndexOfOrientationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation_tag");
          final int _cursorIndexOfExifDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_date");
          final int _cursorIndexOfExifDateOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_date_original");
          final int _cursorIndexOfExifOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_offset");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsBestOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_best");
          final int _cursorIndexOfIsGroupSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_synced");
          final int _cursorIndexOfFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "faces");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered_out_by_blog");
          final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aesthetic_score");
          final List<SystemImage> _result = new ArrayList<SystemImage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemImage _item;
            final Uri _tmpUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUri);
            }
            final Uri _tmp_1 = __uriListConverters.parseUri(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            } else {
              _tmpUri = _tmp_1;
            }
            final long _tmpTaken_date;
            _tmpTaken_date = _cursor.getLong(_cursorIndexOfTakenDate);
            final long _tmpAdded_date;
            _tmpAdded_date = _cursor.getLong(_cursorIndexOfAddedDate);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpMediaStoreRotation;
            _tmpMediaStoreRotation = _cursor.getInt(_cursorIndexOfMediaStoreRotation);
            final String _tmpBucketName;
            _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final Double _tmpExifLat;
            if (_cursor.isNull(_cursorIndexOfExifLat)) {
              _tmpExifLat = null;
            } else {
              _tmpExifLat = _cursor.getDouble(_cursorIndexOfExifLat);
            }
            final Double _tmpExifLng;
            if (_cursor.isNull(_cursorIndexOfExifLng)) {
              _tmpExifLng = null;
            } else {
              _tmpExifLng = _cursor.getDouble(_cursorIndexOfExifLng);
            }
            final int _tmpExifRotation;
            _tmpExifRotation = _cursor.getInt(_cursorIndexOfExifRotation);
            final Integer _tmpOrientationTag;
            if (_cursor.isNull(_cursorIndexOfOrientationTag)) {
              _tmpOrientationTag = null;
            } else {
              _tmpOrientationTag = _cursor.getInt(_cursorIndexOfOrientationTag);
            }
            final Long _tmpExifDate;
            if (_cursor.isNull(_cursorIndexOfExifDate)) {
              _tmpExifDate = null;
            } else {
              _tmpExifDate = _cursor.getLong(_cursorIndexOfExifDate);
            }
            final Long _tmpExifDateOriginal;
            if (_cursor.isNull(_cursorIndexOfExifDateOriginal)) {
              _tmpExifDateOriginal = null;
            } else {
              _tmpExifDateOriginal = _cursor.getLong(_cursorIndexOfExifDateOriginal);
            }
            final String _tmpExifOffset;
            if (_cursor.isNull(_cursorIndexOfExifOffset)) {
              _tmpExifOffset = null;
            } else {
              _tmpExifOffset = _cursor.getString(_cursorIndexOfExifOffset);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Boolean _tmpIsBestOfGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsBestOfGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBestOfGroup);
            }
            if (_tmp_3 == null) {
              _tmpIsBestOfGroup = null;
            } else {
              _tmpIsBestOfGroup = _tmp_3 != 0;
            }
            final Boolean _tmpIsGroupSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsGroupSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsGroupSynced);
            }
            if (_tmp_4 == null) {
              _tmpIsGroupSynced = null;
            } else {
              _tmpIsGroupSynced = _tmp_4 != 0;
            }
            final List<Face> _tmpFaces;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFaces)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFaces);
            }
            _tmpFaces = __uriListConverters.parseUriList(_tmp_5);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final boolean _tmpFilteredOutByBlog;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFilteredOutByBlog);
            _tmpFilteredOutByBlog = _tmp_6 != 0;
            final Double _tmpAestheticScore;
            if (_cursor.isNull(_cursorIndexOfAestheticScore)) {
              _tmpAestheticScore = null;
            } else {
              _tmpAestheticScore = _cursor.getDouble(_cursorIndexOfAestheticScore);
            }
            _item = new SystemImage(_tmpUri,_tmpTaken_date,_tmpAdded_date,_tmpDate,_tmpMediaStoreRotation,_tmpBucketName,_tmpIsFavorite,_tmpWidth,_tmpHeight,_tmpExifLat,_tmpExifLng,_tmpExifRotation,_tmpOrientationTag,_tmpExifDate,_tmpExifDateOriginal,_tmpExifOffset,_tmpGroupId,_tmpIsBestOfGroup,_tmpIsGroupSynced,_tmpFaces,_tmpScore,_tmpFilteredOutByBlog,_tmpAestheticScore);
            _result.add(_item);
          }
          // The SQL has no ORDER BY, so the result order is not the order of the input list. Uris
          // without a stored row are simply missing, and a uri repeated in the input still matches
          // its row only once.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose group_id is in the list. Rows with a NULL group_id never satisfy IN,
  // so ungrouped images are not returned.
  @Override
  public Object queryImagesForLimit(final List<String> groupIds,
      final Continuation<? super List<SystemImage>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM system_image where group_id in (");
    // One placeholder per group id. For ["g1", "g2", "g3"] the SQL ends in "group_id in (?,?,?)".
    // An empty list gives "in ()", which matches nothing and yields an empty result.
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SystemImage>>() {
      @Override
      public List<SystemImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTakenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_date");
          final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "added_date");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMediaStoreRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_rotation");
          final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_name");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfExifLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfExifLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfExifRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_rotation");
          final int _cursorIndexOfOrientationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation_tag");
          final int _cursorIndexOfExifDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_date");
          final int _cursorIndexOfExifDateOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_date_original");
          final int _cursorIndexOfExifOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "exif_offset");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsBestOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_best");
          final int _cursorIndexOfIsGroupSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_synced");
          final int _cursorIndexOfFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "faces");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered_out_by_blog");
          final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aesthetic_score");
          final List<SystemImage> _result = new ArrayList<SystemImage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemImage _item;
            final Uri _tmpUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUri);
            }
            final Uri _tmp_1 = __uriListConverters.parseUri(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            } else {
              _tmpUri = _tmp_1;
            }
            final long _tmpTaken_date;
            _tmpTaken_date = _cursor.getLong(_cursorIndexOfTakenDate);
            final long _tmpAdded_date;
            _tmpAdded_date = _cursor.getLong(_cursorIndexOfAddedDate);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpMediaStoreRotation;
            _tmpMediaStoreRotation = _cursor.getInt(_cursorIndexOfMediaStoreRotation);
            final String _tmpBucketName;
            _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final Double _tmpExifLat;
            if (_cursor.isNull(_cursorIndexOfExifLat)) {
              _tmpExifLat = null;
            } else {
              _tmpExifLat = _cursor.getDouble(_cursorIndexOfExifLat);
            }
            final Double _tmpExifLng;
            if (_cursor.isNull(_cursorIndexOfExifLng)) {
              _tmpExifLng = null;
            } else {
              _tmpExifLng = _cursor.getDouble(_cursorIndexOfExifLng);
            }
            final int _tmpExifRotation;
            _tmpExifRotation = _cursor.getInt(_cursorIndexOfExifRotation);
            final Integer _tmpOrientationTag;
            if (_cursor.isNull(_cursorIndexOfOrientationTag)) {
              _tmpOrientationTag = null;
            } else {
              _tmpOrientationTag = _cursor.getInt(_cursorIndexOfOrientationTag);
            }
            final Long _tmpExifDate;
            if (_cursor.isNull(_cursorIndexOfExifDate)) {
              _tmpExifDate = null;
            } else {
              _tmpExifDate = _cursor.getLong(_cursorIndexOfExifDate);
            }
            final Long _tmpExifDateOriginal;
            if (_cursor.isNull(_cursorIndexOfExifDateOriginal)) {
              _tmpExifDateOriginal = null;
            } else {
              _tmpExifDateOriginal = _cursor.getLong(_cursorIndexOfExifDateOriginal);
            }
            final String _tmpExifOffset;
            if (_cursor.isNull(_cursorIndexOfExifOffset)) {
              _tmpExifOffset = null;
            } else {
              _tmpExifOffset = _cursor.getString(_cursorIndexOfExifOffset);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Boolean _tmpIsBestOfGroup;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsBestOfGroup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBestOfGroup);
            }
            if (_tmp_3 == null) {
              _tmpIsBestOfGroup = null;
            } else {
              _tmpIsBestOfGroup = _tmp_3 != 0;
            }
            final Boolean _tmpIsGroupSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsGroupSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsGroupSynced);
            }
            if (_tmp_4 == null) {
              _tmpIsGroupSynced = null;
            } else {
              _tmpIsGroupSynced = _tmp_4 != 0;
            }
            final List<Face> _tmpFaces;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFaces)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFaces);
            }
            _tmpFaces = __uriListConverters.parseUriList(_tmp_5);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final boolean _tmpFilteredOutByBlog;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFilteredOutByBlog);
            _tmpFilteredOutByBlog = _tmp_6 != 0;
            final Double _tmpAestheticScore;
            if (_cursor.isNull(_cursorIndexOfAestheticScore)) {
              _tmpAestheticScore = null;
            } else {
              _tmpAestheticScore = _cursor.getDouble(_cursorIndexOfAestheticScore);
            }
            _item = new SystemImage(_tmpUri,_tmpTaken_date,_tmpAdded_date,_tmpDate,_tmpMediaStoreRotation,_tmpBucketName,_tmpIsFavorite,_tmpWidth,_tmpHeight,_tmpExifLat,_tmpExifLng,_tmpExifRotation,_tmpOrientationTag,_tmpExifDate,_tmpExifDateOriginal,_tmpExifOffset,_tmpGroupId,_tmpIsBestOfGroup,_tmpIsGroupSynced,_tmpFaces,_tmpScore,_tmpFilteredOutByBlog,_tmpAestheticScore);
            _result.add(_item);
          }
          // As in loadImagesByUris, rows come back in no guaranteed order, and a NULL uri in any
          // matched row throws and discards the whole result.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that Room needs to supply no converters. The converter this class uses comes from its
  // own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one SystemImage from the cursor's current row, and tolerates columns missing from the
  // projection. getColumnIndex returns -1 for an absent column, and the field then takes a
  // default: 0 for numbers, false for primitive booleans and null for objects. For "SELECT uri,
  // date FROM system_image", only uri and date are read and all other fields get defaults.
  public final SystemImage __readSystemImage(final Cursor _cursor) {
    final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
    final int _cursorIndexOfTakenDate = CursorUtil.getColumnIndex(_cursor, "taken_date");
    final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndex(_cursor, "added_date");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
    final int _cursorIndexOfMediaStoreRotation = CursorUtil.getColumnIndex(_cursor, "media_store_rotation");
    final int _cursorIndexOfBucketName = CursorUtil.getColumnIndex(_cursor, "bucket_name");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
    final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
    final int _cursorIndexOfExifLat = CursorUtil.getColumnIndex(_cursor, "lat");
    final int _cursorIndexOfExifLng = CursorUtil.getColumnIndex(_cursor, "lng");
    final int _cursorIndexOfExifRotation = CursorUtil.getColumnIndex(_cursor, "exif_rotation");
    final int _cursorIndexOfOrientationTag = CursorUtil.getColumnIndex(_cursor, "orientation_tag");
    final int _cursorIndexOfExifDate = CursorUtil.getColumnIndex(_cursor, "exif_date");
    final int _cursorIndexOfExifDateOriginal = CursorUtil.getColumnIndex(_cursor, "exif_date_original");
    final int _cursorIndexOfExifOffset = CursorUtil.getColumnIndex(_cursor, "exif_offset");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "group_id");
    final int _cursorIndexOfIsBestOfGroup = CursorUtil.getColumnIndex(_cursor, "is_best");
    final int _cursorIndexOfIsGroupSynced = CursorUtil.getColumnIndex(_cursor, "is_group_synced");
    final int _cursorIndexOfFaces = CursorUtil.getColumnIndex(_cursor, "faces");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndex(_cursor, "score");
    final int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndex(_cursor, "filtered_out_by_blog");
    final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndex(_cursor, "aesthetic_score");
    final Uri _tmpUri;
    // An absent uri column gives a null Uri without any error. A uri column that is present but
    // NULL still throws below, as in the other readers.
    if (_cursorIndexOfUri == -1) {
      _tmpUri = null;
    } else {
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfUri)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfUri);
      }
      final Uri _tmp_1 = __uriListConverters.parseUri(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
      } else {
        _tmpUri = _tmp_1;
      }
    }
    final long _tmpTaken_date;
    // Absent primitive columns become 0 here. A caller can't tell a missing taken_date from a
    // stored 0.
    if (_cursorIndexOfTakenDate == -1) {
      _tmpTaken_date = 0L;
    } else {
      _tmpTaken_date = _cursor.getLong(_cursorIndexOfTakenDate);
    }
    final long _tmpAdded_date;
    if (_cursorIndexOfAddedDate == -1) {
      _tmpAdded_date = 0L;
    } else {
      _tmpAdded_date = _cursor.getLong(_cursorIndexOfAddedDate);
    }
    final long _tmpDate;
    if (_cursorIndexOfDate == -1) {
      _tmpDate = 0L;
    } else {
      _tmpDate = _cursor.getLong(_cursorIndexOfDate);
    }
    final int _tmpMediaStoreRotation;
    if (_cursorIndexOfMediaStoreRotation == -1) {
      _tmpMediaStoreRotation = 0;
    } else {
      _tmpMediaStoreRotation = _cursor.getInt(_cursorIndexOfMediaStoreRotation);
    }
    final String _tmpBucketName;
    // An absent bucket name becomes null, even though the writers always bind a non-null value for
    // it.
    if (_cursorIndexOfBucketName == -1) {
      _tmpBucketName = null;
    } else {
      _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
    }
    final boolean _tmpIsFavorite;
    if (_cursorIndexOfIsFavorite == -1) {
      _tmpIsFavorite = false;
    } else {
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
      _tmpIsFavorite = _tmp_2 != 0;
    }
    final int _tmpWidth;
    if (_cursorIndexOfWidth == -1) {
      _tmpWidth = 0;
    } else {
      _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
    }
    final int _tmpHeight;
    if (_cursorIndexOfHeight == -1) {
      _tmpHeight = 0;
    } else {
      _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
    }
    final Double _tmpExifLat;
    if (_cursorIndexOfExifLat == -1) {
      _tmpExifLat = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfExifLat)) {
        _tmpExifLat = null;
      } else {
        _tmpExifLat = _cursor.getDouble(_cursorIndexOfExifLat);
      }
    }
    final Double _tmpExifLng;
    if (_cursorIndexOfExifLng == -1) {
      _tmpExifLng = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfExifLng)) {
        _tmpExifLng = null;
      } else {
        _tmpExifLng = _cursor.getDouble(_cursorIndexOfExifLng);
      }
    }
    final int _tmpExifRotation;
    if (_cursorIndexOfExifRotation == -1) {
      _tmpExifRotation = 0;
    } else {
      _tmpExifRotation = _cursor.getInt(_cursorIndexOfExifRotation);
    }
    final Integer _tmpOrientationTag;
    if (_cursorIndexOfOrientationTag == -1) {
      _tmpOrientationTag = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfOrientationTag)) {
        _tmpOrientationTag = null;
      } else {
        _tmpOrientationTag = _cursor.getInt(_cursorIndexOfOrientationTag);
      }
    }
    final Long _tmpExifDate;
    if (_cursorIndexOfExifDate == -1) {
      _tmpExifDate = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfExifDate)) {
        _tmpExifDate = null;
      } else {
        _tmpExifDate = _cursor.getLong(_cursorIndexOfExifDate);
      }
    }
    final Long _tmpExifDateOriginal;
    if (_cursorIndexOfExifDateOriginal == -1) {
      _tmpExifDateOriginal = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfExifDateOriginal)) {
        _tmpExifDateOriginal = null;
      } else {
        _tmpExifDateOriginal = _cursor.getLong(_cursorIndexOfExifDateOriginal);
      }
    }
    final String _tmpExifOffset;
    if (_cursorIndexOfExifOffset == -1) {
      _tmpExifOffset = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfExifOffset)) {
        _tmpExifOffset = null;
      } else {
        _tmpExifOffset = _cursor.getString(_cursorIndexOfExifOffset);
      }
    }
    final String _tmpGroupId;
    if (_cursorIndexOfGroupId == -1) {
      _tmpGroupId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfGroupId)) {
        _tmpGroupId = null;
      } else {
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
      }
    }
    final Boolean _tmpIsBestOfGroup;
    // An absent column and a stored NULL both give a null Boolean, and only an actual integer
    // gives true or false.
    if (_cursorIndexOfIsBestOfGroup == -1) {
      _tmpIsBestOfGroup = null;
    } else {
      final Integer _tmp_3;
      if (_cursor.isNull(_cursorIndexOfIsBestOfGroup)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBestOfGroup);
      }
      if (_tmp_3 == null) {
        _tmpIsBestOfGroup = null;
      } else {
        _tmpIsBestOfGroup = _tmp_3 != 0;
      }
    }
    final Boolean _tmpIsGroupSynced;
    if (_cursorIndexOfIsGroupSynced == -1) {
      _tmpIsGroupSynced = null;
    } else {
      final Integer _tmp_4;
      if (_cursor.isNull(_cursorIndexOfIsGroupSynced)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGroupSynced);
      }
      if (_tmp_4 == null) {
        _tmpIsGroupSynced = null;
      } else {
        _tmpIsGroupSynced = _tmp_4 != 0;
      }
    }
    final List<Face> _tmpFaces;
    // An absent faces column yields null without calling the converter. A present NULL column
    // still goes through parseUriList with null text.
    if (_cursorIndexOfFaces == -1) {
      _tmpFaces = null;
    } else {
      final String _tmp_5;
      if (_cursor.isNull(_cursorIndexOfFaces)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getString(_cursorIndexOfFaces);
      }
      _tmpFaces = __uriListConverters.parseUriList(_tmp_5);
    }
    final Double _tmpScore;
    if (_cursorIndexOfScore == -1) {
      _tmpScore = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfScore)) {
        _tmpScore = null;
      } else {
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
      }
    }
    final boolean _tmpFilteredOutByBlog;
    // An absent filtered_out_by_blog column reads as false, which is the same as an image that was
    // never marked.
    if (_cursorIndexOfFilteredOutByBlog == -1) {
      _tmpFilteredOutByBlog = false;
    } else {
      final int _tmp_6;
      _tmp_6 = _cursor.getInt(_cursorIndexOfFilteredOutByBlog);
      _tmpFilteredOutByBlog = _tmp_6 != 0;
    }
    final Double _tmpAestheticScore;
    if (_cursorIndexOfAestheticScore == -1) {
      _tmpAestheticScore = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAestheticScore)) {
        _tmpAestheticScore = null;
      } else {
        _tmpAestheticScore = _cursor.getDouble(_cursorIndexOfAestheticScore);
      }
    }
    // The same 23-argument positional order as in the other readers applies. Adding a column means
    // changing this call and the three copies in the loaders together.
    final SystemImage _result = new SystemImage(_tmpUri,_tmpTaken_date,_tmpAdded_date,_tmpDate,_tmpMediaStoreRotation,_tmpBucketName,_tmpIsFavorite,_tmpWidth,_tmpHeight,_tmpExifLat,_tmpExifLng,_tmpExifRotation,_tmpOrientationTag,_tmpExifDate,_tmpExifDateOriginal,_tmpExifOffset,_tmpGroupId,_tmpIsBestOfGroup,_tmpIsGroupSynced,_tmpFaces,_tmpScore,_tmpFilteredOutByBlog,_tmpAestheticScore);
    return _result;
  }
}
