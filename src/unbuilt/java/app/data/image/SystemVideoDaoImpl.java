package app.data.image;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import c9.k_2;

import com.evrolor.image.beans.FilterModel;
import com.evrolor.image.beans.SystemVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import x8.h0_2;
import x8.i_2;
import x8.k0_2;

/**
 * Room-style data access for the system_video table, keyed by uri: inserts ignore existing uris,
 * updates and deletes match on uri.
 */
public final class SystemVideoDaoImpl implements SmartVideoQueries {
   public final h0_2 __db;
   public final UriListConverters __converters = new UriListConverters();
   public final x8.j_2<SystemVideo> __insertAdapterOfSystemVideo;
   public final i_2<SystemVideo> __deleteAdapterOfSystemVideo;
   public final i_2<SystemVideo> __updateAdapterOfSystemVideo;

   public SystemVideoDaoImpl(h0_2 __db) {
      this.__db = __db;
      this.__insertAdapterOfSystemVideo = new x8.j_2<SystemVideo>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE keeps the existing row when a uri is already present; changed metadata for
            // a known video must go through updateVideo instead.
            return "INSERT OR IGNORE INTO `system_video` (`uri`,`dateAdded`,`dateTaken`,`width`,`height`,`bucketName`,`isFavorite`,`lat`,`lng`,`duration`,`filtered_out_by_blog`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(k_2 statement, SystemVideo entity) {
            String _tmp = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp == null) {
               statement.F1(1);
            } else {
               statement.S0(1, _tmp);
            }

            statement.i1(2, entity.getDateAdded());
            statement.i1(3, entity.getDateTaken());
            statement.i1(4, entity.getWidth());
            statement.i1(5, entity.getHeight());
            statement.S0(6, entity.getBucketName());
            // Booleans are stored as 1 or 0 because SQLite has no boolean type; reads treat any
            // non-zero value as true.
            long _tmp_1 = entity.isFavorite() ? 1L : 0L;
            statement.i1(7, _tmp_1);
            // Lat and lng are nullable and bound as SQL NULL when absent rather than as 0.
            if (entity.getLat() == null) {
               statement.F1(8);
            } else {
               statement.I(8, entity.getLat());
            }

            if (entity.getLng() == null) {
               statement.F1(9);
            } else {
               statement.I(9, entity.getLng());
            }

            statement.i1(10, entity.getDuration());
            long _tmp_2 = entity.isFilteredOutByBlog() ? 1L : 0L;
            statement.i1(11, _tmp_2);
            statement.i1(12, entity.getDate());
         }
      };
      this.__deleteAdapterOfSystemVideo = new i_2<SystemVideo>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `system_video` WHERE `uri` = ?";
         }

         @Override
         public void bind(k_2 statement, SystemVideo entity) {
            String _tmp = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp == null) {
               statement.F1(1);
            } else {
               statement.S0(1, _tmp);
            }

         }
      };
      this.__updateAdapterOfSystemVideo = new i_2<SystemVideo>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation fail the statement; the thirteenth argument is
            // the same uri used in the WHERE clause, so the uri itself is never changed by this
            // update.
            return "UPDATE OR ABORT `system_video` SET `uri` = ?,`dateAdded` = ?,`dateTaken` = ?,`width` = ?,`height` = ?,`bucketName` = ?,`isFavorite` = ?,`lat` = ?,`lng` = ?,`duration` = ?,`filtered_out_by_blog` = ?,`date` = ? WHERE `uri` = ?";
         }

         @Override
         public void bind(k_2 statement, SystemVideo entity) {
            String _tmp = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp == null) {
               statement.F1(1);
            } else {
               statement.S0(1, _tmp);
            }

            statement.i1(2, entity.getDateAdded());
            statement.i1(3, entity.getDateTaken());
            statement.i1(4, entity.getWidth());
            statement.i1(5, entity.getHeight());
            statement.S0(6, entity.getBucketName());
            long _tmp_1 = entity.isFavorite() ? 1L : 0L;
            statement.i1(7, _tmp_1);
            if (entity.getLat() == null) {
               statement.F1(8);
            } else {
               statement.I(8, entity.getLat());
            }

            if (entity.getLng() == null) {
               statement.F1(9);
            } else {
               statement.I(9, entity.getLng());
            }

            statement.i1(10, entity.getDuration());
            long _tmp_2 = entity.isFilteredOutByBlog() ? 1L : 0L;
            statement.i1(11, _tmp_2);
            statement.i1(12, entity.getDate());
            // The uri is converted a second time to bind the WHERE placeholder.
            String _tmp_3 = SystemVideoDaoImpl.this.__converters.uriToString(entity.getUri());
            if (_tmp_3 == null) {
               statement.F1(13);
            } else {
               statement.S0(13, _tmp_3);
            }

         }
      };
   }

   @Override
   public Object loadAllVideos(m00.a_2 $completion) {
      // Results are ordered newest first by the date column.
      k0_2 _statement = k0_2.c("SELECT * FROM system_video order by date desc", 0);
      CancellationSignal _cancellationSignal = z8.b_2.a();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemVideo>>() {
         @Override
         public List<SystemVideo> call() throws Exception {
            String _tmpUri;
            Cursor _cursor = z8.b_2.c(SystemVideoDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            try {
               int _cursorIndexOfUri = z8.a_2.e(_cursor, "uri");
               int _cursorIndexOfDateAdded = z8.a_2.e(_cursor, "dateAdded");
               int _cursorIndexOfDateTaken = z8.a_2.e(_cursor, "dateTaken");
               int _cursorIndexOfWidth = z8.a_2.e(_cursor, "width");
               int _cursorIndexOfHeight = z8.a_2.e(_cursor, "height");
               int _cursorIndexOfBucketName = z8.a_2.e(_cursor, "bucketName");
               int _cursorIndexOfIsFavorite = z8.a_2.e(_cursor, "isFavorite");
               int _cursorIndexOfLat = z8.a_2.e(_cursor, "lat");
               int _cursorIndexOfLng = z8.a_2.e(_cursor, "lng");
               int _cursorIndexOfDuration = z8.a_2.e(_cursor, "duration");
               int _cursorIndexOfFilteredOutByBlog = z8.a_2.e(_cursor, "filtered_out_by_blog");
               int _cursorIndexOfDate = z8.a_2.e(_cursor, "date");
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
                  // The bucket name is read without a null check and may be null.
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
               _statement.f();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertVideos(List<SystemVideo> videos, m00.a_2 $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.e();

            Unit _unit;
            try {
               SystemVideoDaoImpl.this.__insertAdapterOfSystemVideo.insert(videos);
               SystemVideoDaoImpl.this.__db.D();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.i();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object queryVideos(final c9.j_2 query, m00.a_2 $completion) {
      // Runs a caller-built raw query, so the columns present are not known in advance; rows are
      // mapped by __readEntity, which tolerates missing columns.
      CancellationSignal _cancellationSignal = z8.b_2.a();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemVideo>>() {
         @Override
         public List<SystemVideo> call() throws Exception {
            Cursor _cursor = z8.b_2.c(SystemVideoDaoImpl.this.__db, query, false, (CancellationSignal)null);

            List _resultList;
            try {
               List<SystemVideo> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  _result.add(SystemVideoDaoImpl.this.__readEntity(_cursor));
               }

               _resultList = _result;
            } finally {
               // The raw query object belongs to the caller, so only the cursor is closed here.
               _cursor.close();
            }

            return _resultList;
         }
      }, $completion);
   }

   @Override
   public Object deleteVideos(List<SystemVideo> videos, m00.a_2 $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.e();

            Unit _unit;
            try {
               // Each video is deleted by its uri; videos with no stored row are simply skipped.
               SystemVideoDaoImpl.this.__deleteAdapterOfSystemVideo.handleMultiple(videos);
               SystemVideoDaoImpl.this.__db.D();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.i();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object updateVideos(List<String> uris, m00.a_2 $completion) {
      // Builds one placeholder per uri, for example three uris give "uri in (?,?,?)". An empty
      // list yields "in ()", a zero-argument statement.
      StringBuilder _stringBuilder = z8.e_2.b();
      _stringBuilder.append("SELECT * FROM system_video where uri in (");
      int _inputSize = uris.size();
      z8.e_2.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      int _argCount = 0 + _inputSize;
      k0_2 _statement = k0_2.c(_sql, _argCount);
      // SQLite bind indexes start at 1.
      int _argIndex = 1;

      for(String _item : uris) {
         _statement.S0(_argIndex, _item);
         ++_argIndex;
      }

      CancellationSignal _cancellationSignal = z8.b_2.a();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemVideo>>() {
         @Override
         public List<SystemVideo> call() throws Exception {
            String _tmpUri;
            Cursor _cursor = z8.b_2.c(SystemVideoDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            try {
               int _cursorIndexOfUri = z8.a_2.e(_cursor, "uri");
               int _cursorIndexOfDateAdded = z8.a_2.e(_cursor, "dateAdded");
               int _cursorIndexOfDateTaken = z8.a_2.e(_cursor, "dateTaken");
               int _cursorIndexOfWidth = z8.a_2.e(_cursor, "width");
               int _cursorIndexOfHeight = z8.a_2.e(_cursor, "height");
               int _cursorIndexOfBucketName = z8.a_2.e(_cursor, "bucketName");
               int _cursorIndexOfIsFavorite = z8.a_2.e(_cursor, "isFavorite");
               int _cursorIndexOfLat = z8.a_2.e(_cursor, "lat");
               int _cursorIndexOfLng = z8.a_2.e(_cursor, "lng");
               int _cursorIndexOfDuration = z8.a_2.e(_cursor, "duration");
               int _cursorIndexOfFilteredOutByBlog = z8.a_2.e(_cursor, "filtered_out_by_blog");
               int _cursorIndexOfDate = z8.a_2.e(_cursor, "date");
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
               _statement.f();
            }
         }
      }, $completion);
   }

   @Override
   public Object fetchSmartVideos(FilterModel filter, m00.a_2 $completion) {
      // Delegates to the shared query helper, which ends up in queryVideos.
      return SmartVideoQueries.SmartVideoQueryHelper.querySmartVideos(this, filter, $completion);
   }

   @Override
   public Object updateVideo(SystemVideo video, m00.a_2 $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SystemVideoDaoImpl.this.__db.e();

            Unit _unit;
            try {
               SystemVideoDaoImpl.this.__updateAdapterOfSystemVideo.handle(video);
               SystemVideoDaoImpl.this.__db.D();
               _unit = Unit.INSTANCE;
            } finally {
               SystemVideoDaoImpl.this.__db.i();
            }

            return _unit;
         }
      }, $completion);
   }

   // Columns missing from the cursor fall back to default values
   public final SystemVideo __readEntity(Cursor cursor) {
      int _cursorIndexOfUri = z8.a_2.d(cursor, "uri");
      int _cursorIndexOfDateAdded = z8.a_2.d(cursor, "dateAdded");
      int _cursorIndexOfDateTaken = z8.a_2.d(cursor, "dateTaken");
      int _cursorIndexOfWidth = z8.a_2.d(cursor, "width");
      int _cursorIndexOfHeight = z8.a_2.d(cursor, "height");
      int _cursorIndexOfBucketName = z8.a_2.d(cursor, "bucketName");
      int _cursorIndexOfIsFavorite = z8.a_2.d(cursor, "isFavorite");
      int _cursorIndexOfLat = z8.a_2.d(cursor, "lat");
      int _cursorIndexOfLng = z8.a_2.d(cursor, "lng");
      int _cursorIndexOfDuration = z8.a_2.d(cursor, "duration");
      int _cursorIndexOfFilteredOutByBlog = z8.a_2.d(cursor, "filtered_out_by_blog");
      int _cursorIndexOfDate = z8.a_2.d(cursor, "date");

      Uri _tmpUri_1;
      String _tmpUri;
      // An absent uri column leaves the uri null, but a present column holding NULL still throws.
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
      // Coordinates stay null both when the column is absent and when it holds NULL.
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

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
