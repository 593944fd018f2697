/*
 * Maps SystemVideo objects to and from the system_video table through Room, with batch insert,
 * update and delete, a single-row update, a full listing, a lookup by URI strings and a raw query
 * built by the caller. Each operation runs inside a Callable passed to CoroutinesRoom.execute, so
 * callers suspend until the database work finishes; the three write adapters are built once in the
 * constructor and reused. Columns map one to one onto the twelve SystemVideo constructor
 * arguments: booleans are stored as integers, latitude and longitude may be NULL, and the Uri is
 * stored as text through UriListConverters. The fixed queries require every column to be present,
 * while raw queries go through __readEntity, which accepts missing columns.
 */
package app.data.image;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrolor.image.beans.FilterModel;
import com.evrolor.image.beans.SystemVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;

public final class SystemVideoDaoImpl implements SmartVideoQueries {
   public final RoomDatabase __db;
   public final UriListConverters __converters = new UriListConverters();
   /**
    * Writes all twelve columns; INSERT OR IGNORE skips a row that would break a table constraint
    * instead of raising an error, so inserting such a video leaves the stored row unchanged rather
    * than replacing it.
    */
   public final EntityInsertionAdapter<SystemVideo> __insertAdapterOfSystemVideo;
   /**
    * Deletes by uri alone, so only the entity's Uri is bound and its other fields have no effect
    * on which row goes.
    */
   public final EntityDeletionOrUpdateAdapter<SystemVideo> __deleteAdapterOfSystemVideo;
   /**
    * Rewrites every column of the row whose uri matches; with OR ABORT, a constraint violation
    * throws, so the caller's transaction is never marked successful and the whole batch rolls
    * back.
    */
   public final EntityDeletionOrUpdateAdapter<SystemVideo> __updateAdapterOfSystemVideo;

   public SystemVideoDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfSystemVideo = new EntityInsertionAdapter<SystemVideo>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `system_video` (`uri`,`dateAdded`,`dateTaken`,`width`,`height`,`bucketName`,`isFavorite`,`lat`,`lng`,`duration`,`filtered_out_by_blog`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SystemVideo entity) {
            // Parameter positions follow the column list in createQuery: 1 uri, 2 dateAdded, 3
            // dateTaken and so on through 12 date; changing the order on one side only would put
            // values into the wrong columns.
            String _tmp = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, _tmp);
            }

            statement.bindLong(2, entity.getDateAdded());
            statement.bindLong(3, entity.getDateTaken());
            statement.bindLong(4, entity.getWidth());
            statement.bindLong(5, entity.getHeight());
            statement.bindString(6, entity.getBucketName());
            // Booleans are stored as integers, true as 1 and false as 0, which the readers turn
            // back with a != 0 test.
            long _tmp_1 = entity.isFavorite() ? 1L : 0L;
            statement.bindLong(7, _tmp_1);
            // Latitude and longitude are boxed Doubles and may be absent; an absent value is
            // stored as SQL NULL, so it stays distinct from a real 0.0.
            if (entity.getLat() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getLat());
            }

            if (entity.getLng() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, entity.getLng());
            }

            statement.bindLong(10, entity.getDuration());
            // Stored the same way as isFavorite, 1 for true and 0 for false.
            long _tmp_2 = entity.isFilteredOutByBlog() ? 1L : 0L;
            statement.bindLong(11, _tmp_2);
            statement.bindLong(12, entity.getDate());
         }
      };
      this.__deleteAdapterOfSystemVideo = new EntityDeletionOrUpdateAdapter<SystemVideo>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `system_video` WHERE `uri` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SystemVideo entity) {
            String _tmp = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, _tmp);
            }

         }
      };
      this.__updateAdapterOfSystemVideo = new EntityDeletionOrUpdateAdapter<SystemVideo>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `system_video` SET `uri` = ?,`dateAdded` = ?,`dateTaken` = ?,`width` = ?,`height` = ?,`bucketName` = ?,`isFavorite` = ?,`lat` = ?,`lng` = ?,`duration` = ?,`filtered_out_by_blog` = ?,`date` = ? WHERE `uri` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SystemVideo entity) {
            String _tmp = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, _tmp);
            }

            statement.bindLong(2, entity.getDateAdded());
            statement.bindLong(3, entity.getDateTaken());
            statement.bindLong(4, entity.getWidth());
            statement.bindLong(5, entity.getHeight());
            statement.bindString(6, entity.getBucketName());
            long _tmp_1 = entity.isFavorite() ? 1L : 0L;
            statement.bindLong(7, _tmp_1);
            if (entity.getLat() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getLat());
            }

            if (entity.getLng() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, entity.getLng());
            }

            statement.bindLong(10, entity.getDuration());
            long _tmp_2 = entity.isFilteredOutByBlog() ? 1L : 0L;
            statement.bindLong(11, _tmp_2);
            statement.bindLong(12, entity.getDate());
            // Parameter 13 fills the WHERE clause with the same uri string bound to column 1, so
            // the row is found by the entity's current Uri, and an update never moves a row to a
            // different uri.
            String _tmp_3 = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp_3 == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmp_3);
            }

         }
      };
   }

   @Override
   public Object loadAllVideos(Continuation $completion) {
      // Newest first by the date column; SQL gives no set order to rows that have the same date.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM system_video order by date desc", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemVideo>>() {
         @Override
         public List<SystemVideo> call() throws Exception {
            String _tmpUri;
            Cursor _cursor = DBUtil.query(SystemVideoDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            try {
               // getColumnIndexOrThrow fails at once if any expected column is missing from the
               // result, unlike the lenient lookups in __readEntity.
               int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
               int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
               int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTaken");
               int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
               int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
               int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketName");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
               int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
               int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered_out_by_blog");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               // Sized from the row count; an empty table gives an empty list, never null.
               List<SystemVideo> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  Uri _tmpUri_1 = SystemVideoDaoImpl.this.__converters.parseUri(_tmpUri);
                  // parseUri returns null only for null input, so only a NULL uri value reaches
                  // this throw, and one such row fails the whole load.
                  if (_tmpUri_1 == null) {
                     throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                  }

                  long _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                  long _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                  int _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  String _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                  // Any nonzero integer counts as true, so stored values other than 1 also read as
                  // favourite.
                  boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  Double _tmpLat;
                  // isNull is checked first because getDouble returns a primitive and cannot
                  // report NULL; this keeps "no location" apart from zero.
                  if (_cursor.isNull(_cursorIndexOfLat)) {
                     _tmpLat = null;
                  } else {
                     _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                  }

                  Double _tmpLng;
                  if (_cursor.isNull(_cursorIndexOfLng)) {
                     _tmpLng = null;
                  } else {
                     _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                  }

                  long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                  boolean _tmpFilteredOutByBlog = _cursor.getInt(_cursorIndexOfFilteredOutByBlog) != 0;
                  long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                  _result.add(new SystemVideo(_tmpUri_1, _tmpDateAdded, _tmpDateTaken, _tmpWidth, _tmpHeight, _tmpBucketName, _tmpIsFavorite, _tmpLat, _tmpLng, _tmpDuration, _tmpFilteredOutByBlog, _tmpDate));
               }

               List _resultList = _result;
               return _resultList;
            } finally {
               // The cursor is closed and the pooled query released even when mapping a row
               // throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertVideos(List<SystemVideo> videos, Continuation<? super Unit> $completion) {
      // Write methods pass true as the second argument to CoroutinesRoom.execute and read methods
      // pass false; the Callable still opens its own transaction around the batch.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               // Each element is inserted with the same compiled statement inside one transaction;
               // an exception before setTransactionSuccessful rolls back every insert of the
               // batch.
               SystemVideoDaoImpl.this.__insertAdapterOfSystemVideo.insert(videos);
               SystemVideoDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.endTransaction();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object queryVideos(final SupportSQLiteQuery query, Continuation $completion) {
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemVideo>>() {
         @Override
         public List<SystemVideo> call() throws Exception {
            Cursor _cursor = DBUtil.query(SystemVideoDaoImpl.this.__db, query, false, (CancellationSignal)null);

            List _resultList;
            try {
               List<SystemVideo> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Each row goes through __readEntity, which finds columns by name, so
                  // projections that leave out or reorder columns still map.
                  _result.add(SystemVideoDaoImpl.this.__readEntity(_cursor));
               }

               _resultList = _result;
            } finally {
               // Only the cursor is closed here; unlike the fixed queries, the query object
               // belongs to the caller.
               _cursor.close();
            }

            return _resultList;
         }
      }, $completion);
   }

   @Override
   public Object deleteVideos(List<SystemVideo> videos, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               // handleMultiple binds and runs the delete once per video, matching on uri only; a
               // video with no stored row simply deletes nothing and raises no error.
               SystemVideoDaoImpl.this.__deleteAdapterOfSystemVideo.handleMultiple(videos);
               SystemVideoDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.endTransaction();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object updateVideos(List<SystemVideo> videos, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               // Runs the update once per video inside one transaction; a video whose uri has no
               // stored row changes nothing and raises no error.
               SystemVideoDaoImpl.this.__updateAdapterOfSystemVideo.handleMultiple(videos);
               SystemVideoDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.endTransaction();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object loadVideosByUris(List<String> uris, Continuation<? super List<SystemVideo>> $completion) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The IN list gets one placeholder per input string: three URIs give "uri in (?,?,?)", bound
      // at positions 1 to 3 in list order.
      _stringBuilder.append("SELECT * FROM system_video where uri in (");
      int _inputSize = uris.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The query takes exactly one argument per URI and no others, so the count passed to acquire
      // equals the list size.
      int _argCount = 0 + _inputSize;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      for(String _item : uris) {
         // Matching is exact string equality against the stored text, so callers must pass the
         // same form that uriToString wrote, that is, Uri.toString output.
         _statement.bindString(_argIndex, _item);
         ++_argIndex;
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Reads rows exactly as loadAllVideos does, but in no set order because the SQL has no ORDER
      // BY; URIs not in the table give no row, and repeating a URI in the input does not repeat it
      // in the result.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemVideo>>() {
         @Override
         public List<SystemVideo> call() throws Exception {
            String _tmpUri;
            Cursor _cursor = DBUtil.query(SystemVideoDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            try {
               int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
               int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
               int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTaken");
               int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
               int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
               int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketName");
               int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
               int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
               int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
               int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered_out_by_blog");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               List<SystemVideo> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  Uri _tmpUri_1 = SystemVideoDaoImpl.this.__converters.parseUri(_tmpUri);
                  if (_tmpUri_1 == null) {
                     throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                  }

                  long _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                  long _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                  int _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  String _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                  boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                  Double _tmpLat;
                  if (_cursor.isNull(_cursorIndexOfLat)) {
                     _tmpLat = null;
                  } else {
                     _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                  }

                  Double _tmpLng;
                  if (_cursor.isNull(_cursorIndexOfLng)) {
                     _tmpLng = null;
                  } else {
                     _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                  }

                  long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                  boolean _tmpFilteredOutByBlog = _cursor.getInt(_cursorIndexOfFilteredOutByBlog) != 0;
                  long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                  _result.add(new SystemVideo(_tmpUri_1, _tmpDateAdded, _tmpDateTaken, _tmpWidth, _tmpHeight, _tmpBucketName, _tmpIsFavorite, _tmpLat, _tmpLng, _tmpDuration, _tmpFilteredOutByBlog, _tmpDate));
               }

               List _resultList = _result;
               return _resultList;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object fetchSmartVideos(FilterModel filter, Continuation $completion) {
      // Hands the call to the default method of SmartVideoQueries, so the filtering logic lives in
      // that interface and not in this class.
      return SmartVideoQueries.super.fetchSmartVideos(filter, $completion);
   }

   @Override
   public Object updateVideo(SystemVideo video, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               // handle runs the update for this one video, matching its row by uri the same way
               // as updateVideos.
               SystemVideoDaoImpl.this.__updateAdapterOfSystemVideo.handle(video);
               SystemVideoDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.endTransaction();
            }

            return _unit;
         }
      }, $completion);
   }

   // Columns missing from the cursor fall back to default values
   public final SystemVideo __readEntity(Cursor cursor) {
      // getColumnIndex returns -1 when the cursor has no column of that name; every field below
      // checks for -1 before reading, and the fallbacks are 0, false or null.
      int _cursorIndexOfUri = CursorUtil.getColumnIndex(cursor, "uri");
      int _cursorIndexOfDateAdded = CursorUtil.getColumnIndex(cursor, "dateAdded");
      int _cursorIndexOfDateTaken = CursorUtil.getColumnIndex(cursor, "dateTaken");
      int _cursorIndexOfWidth = CursorUtil.getColumnIndex(cursor, "width");
      int _cursorIndexOfHeight = CursorUtil.getColumnIndex(cursor, "height");
      int _cursorIndexOfBucketName = CursorUtil.getColumnIndex(cursor, "bucketName");
      int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(cursor, "isFavorite");
      int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
      int _cursorIndexOfLng = CursorUtil.getColumnIndex(cursor, "lng");
      int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
      int _cursorIndexOfFilteredOutByBlog = CursorUtil.getColumnIndex(cursor, "filtered_out_by_blog");
      int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");

      Uri _tmpUri_1;
      String _tmpUri;
      // If the uri column is absent, the Uri stays null and is passed to SystemVideo as null; if
      // the column is present, a NULL value still throws below.
      if (_cursorIndexOfUri == -1) {
         _tmpUri_1 = null;
      } else {
         if (cursor.isNull(_cursorIndexOfUri)) {
            _tmpUri = null;
         } else {
            _tmpUri = cursor.getString(_cursorIndexOfUri);
         }

         Uri _tmpUri_ = this.__converters.parseUri(_tmpUri);
         if (_tmpUri_ == null) {
            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
         }

         _tmpUri_1 = _tmpUri_;
      }

      long _tmpDateAdded;
      if (_cursorIndexOfDateAdded == -1) {
         _tmpDateAdded = 0L;
      } else {
         _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
      }

      long _tmpDateTaken;
      if (_cursorIndexOfDateTaken == -1) {
         _tmpDateTaken = 0L;
      } else {
         _tmpDateTaken = cursor.getLong(_cursorIndexOfDateTaken);
      }

      int _tmpWidth;
      if (_cursorIndexOfWidth == -1) {
         _tmpWidth = 0;
      } else {
         _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
      }

      int _tmpHeight;
      if (_cursorIndexOfHeight == -1) {
         _tmpHeight = 0;
      } else {
         _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
      }

      String _tmpBucketName;
      if (_cursorIndexOfBucketName == -1) {
         _tmpBucketName = null;
      } else {
         _tmpBucketName = cursor.getString(_cursorIndexOfBucketName);
      }

      boolean _tmpIsFavorite;
      if (_cursorIndexOfIsFavorite == -1) {
         _tmpIsFavorite = false;
      } else {
         _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
      }

      Double _tmpLat;
      // Location falls back to null both when the column is absent and when its value is NULL.
      if (_cursorIndexOfLat != -1 && !cursor.isNull(_cursorIndexOfLat)) {
         _tmpLat = cursor.getDouble(_cursorIndexOfLat);
      } else {
         _tmpLat = null;
      }

      Double _tmpLng;
      if (_cursorIndexOfLng != -1 && !cursor.isNull(_cursorIndexOfLng)) {
         _tmpLng = cursor.getDouble(_cursorIndexOfLng);
      } else {
         _tmpLng = null;
      }

      long _tmpDuration;
      if (_cursorIndexOfDuration == -1) {
         _tmpDuration = 0L;
      } else {
         _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
      }

      boolean _tmpFilteredOutByBlog;
      // The test runs the other way round from isFavorite, but the effect is the same: a missing
      // column means false.
      if (_cursorIndexOfFilteredOutByBlog != -1) {
         _tmpFilteredOutByBlog = cursor.getInt(_cursorIndexOfFilteredOutByBlog) != 0;
      } else {
         _tmpFilteredOutByBlog = false;
      }

      long _tmpDate;
      if (_cursorIndexOfDate == -1) {
         _tmpDate = 0L;
      } else {
         _tmpDate = cursor.getLong(_cursorIndexOfDate);
      }

      return new SystemVideo(_tmpUri_1, _tmpDateAdded, _tmpDateTaken, _tmpWidth, _tmpHeight, _tmpBucketName, _tmpIsFavorite, _tmpLat, _tmpLng, _tmpDuration, _tmpFilteredOutByBlog, _tmpDate);
   }

   /**
    * Returns an empty list: this DAO needs no converter instances from outside, because it creates
    * its own UriListConverters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
