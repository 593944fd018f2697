/*
 * Stores and reads the set of selected image URIs in the selected_system_image table through Room,
 * one uri text column per row. Each of the three operations wraps its database work in a Callable
 * handed to CoroutinesRoom.execute, so callers suspend while the work runs. Writes reuse two
 * helpers built once in the constructor: an insertion adapter that skips conflicting rows and a
 * shared delete statement. Every URI crosses the column as text through UriListConverters, written
 * with uriToString and read back with parseUri.
 */
package app.data.image;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrolor.image.beans.UriSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class SelectedSystemImageDaoImpl implements SelectedSystemImageDao {
   public final RoomDatabase __db;
   public final UriListConverters __converters = new UriListConverters();
   /**
    * Binds one UriSource into the single placeholder; INSERT OR IGNORE skips a row that would
    * break a table constraint instead of raising an error, so inserting an already stored URI
    * leaves the existing row in place.
    */
   public final EntityInsertionAdapter<UriSource> __insertAdapterOfUriSource;
   public final SharedSQLiteStatement __preparedStmtOfClearSelectedImages;

   public SelectedSystemImageDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfUriSource = new EntityInsertionAdapter<UriSource>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `selected_system_image` (`uri`) VALUES (?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, UriSource entity) {
            String _tmp = SelectedSystemImageDaoImpl.this.__converters.uriToString(entity.getUri());
            // A null Uri converts to a null string, and that is bound as SQL NULL because
            // bindString cannot take null.
            if (_tmp == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, _tmp);
            }
         }
      };
      this.__preparedStmtOfClearSelectedImages = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM selected_system_image";
         }
      };
   }

   @Override
   public Object getSelectedImages(Continuation $completion) {
      // The query is acquired here, outside the Callable, and released only in the Callable's
      // finally block after the cursor is closed, so it must not be used again once the read
      // finishes.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM selected_system_image", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<UriSource>>() {
         @Override
         public List<UriSource> call() throws Exception {
            String _tmpUri;
            Cursor _cursor = DBUtil.query(SelectedSystemImageDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            try {
               int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
               // The list is sized from the row count; an empty table gives an empty list, never
               // null.
               List<UriSource> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  Uri _tmpUri_1 = SelectedSystemImageDaoImpl.this.__converters.parseUri(_tmpUri);
                  // parseUri returns null only for null input, so only a NULL uri value reaches
                  // this throw, and one such row fails the whole read instead of being skipped.
                  if (_tmpUri_1 == null) {
                     throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                  }

                  _result.add(new UriSource(_tmpUri_1));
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
   public Object insertSelectedImages(List<UriSource> images, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The adapter inserts each element in turn inside this one transaction; if any insert
            // throws, setTransactionSuccessful is never reached and endTransaction rolls back all
            // of them.
            SelectedSystemImageDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               SelectedSystemImageDaoImpl.this.__insertAdapterOfUriSource.insert(images);
               SelectedSystemImageDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               SelectedSystemImageDaoImpl.this.__db.endTransaction();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object clearSelectedImages(Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is acquired before the transaction opens and released in the
            // outer finally, so it goes back for reuse even when the delete or the commit fails.
            SupportSQLiteStatement _stmt = SelectedSystemImageDaoImpl.this.__preparedStmtOfClearSelectedImages.acquire();

            Unit _unit;
            try {
               SelectedSystemImageDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  SelectedSystemImageDaoImpl.this.__db.setTransactionSuccessful();
                  _unit = Unit.INSTANCE;
               } finally {
                  SelectedSystemImageDaoImpl.this.__db.endTransaction();
               }
            } finally {
               SelectedSystemImageDaoImpl.this.__preparedStmtOfClearSelectedImages.release(_stmt);
            }

            return _unit;
         }
      }, $completion);
   }

   /**
    * Returns an empty list: this DAO needs no converter instances from outside, because it creates
    * its own UriListConverters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
