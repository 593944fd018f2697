package app.data.image;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import c9.k_2;

import com.evrolor.image.beans.UriSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import x8.h0_2;
import x8.j_2;
import x8.k0_2;
import x8.n0_2;

public final class SelectedSystemImageDaoImpl implements SelectedSystemImageDao {
   public final h0_2 __db;
   public final UriListConverters __converters = new UriListConverters();
   public final j_2<UriSource> __insertAdapterOfUriSource;
   public final n0_2 __preparedStmtOfClearSelectedImages;

   public SelectedSystemImageDaoImpl(h0_2 __db) {
      this.__db = __db;
      this.__insertAdapterOfUriSource = new j_2<UriSource>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE skips a uri that is already stored, so inserting a duplicate selection
            // neither fails nor duplicates the row.
            return "INSERT OR IGNORE INTO `selected_system_image` (`uri`) VALUES (?)";
         }

         @Override
         public void bind(k_2 statement, UriSource entity) {
            String _tmp = SelectedSystemImageDaoImpl.this.__converters.uriToString(entity.getUri());
            // A null uri is bound as SQL NULL instead of a string.
            if (_tmp == null) {
               statement.F1(1);
            } else {
               statement.S0(1, _tmp);
            }
         }
      };
      this.__preparedStmtOfClearSelectedImages = new n0_2(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM selected_system_image";
         }
      };
   }

   @Override
   public Object getSelectedImages(m00.a_2 $completion) {
      k0_2 _statement = k0_2.c("SELECT * FROM selected_system_image", 0);
      CancellationSignal _cancellationSignal = z8.b_2.a();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<UriSource>>() {
         @Override
         public List<UriSource> call() throws Exception {
            String _tmpUri;
            Cursor _cursor = z8.b_2.c(SelectedSystemImageDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            try {
               int _cursorIndexOfUri = z8.a_2.e(_cursor, "uri");
               List<UriSource> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  Uri _tmpUri_1 = SelectedSystemImageDaoImpl.this.__converters.parseUri(_tmpUri);
                  // A stored NULL uri cannot build a UriSource, so reading such a row fails the
                  // whole query instead of yielding a partial entry.
                  if (_tmpUri_1 == null) {
                     throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                  }

                  _result.add(new UriSource(_tmpUri_1));
               }

               List _resultList = _result;
               return _resultList;
            } finally {
               _cursor.close();
               // The query statement is released even if reading a row throws.
               _statement.f();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertSelectedImages(List<UriSource> images, m00.a_2 $completion) {
      // The true flag marks this as a write so it runs inside a transaction.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Begin, mark successful, then end: if insert throws, the end call runs without
            // success and the batch rolls back.
            SelectedSystemImageDaoImpl.this.__db.e();

            Unit _unit;
            try {
               SelectedSystemImageDaoImpl.this.__insertAdapterOfUriSource.insert(images);
               SelectedSystemImageDaoImpl.this.__db.D();
               _unit = Unit.INSTANCE;
            } finally {
               SelectedSystemImageDaoImpl.this.__db.i();
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object clearSelectedImages(m00.a_2 $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The prepared delete is acquired before the transaction and released in the outer
            // finally so it is returned to the pool even when the delete fails.
            k_2 _stmt = SelectedSystemImageDaoImpl.this.__preparedStmtOfClearSelectedImages.acquire();

            Unit _unit;
            try {
               SelectedSystemImageDaoImpl.this.__db.e();

               try {
                  _stmt.F();
                  SelectedSystemImageDaoImpl.this.__db.D();
                  _unit = Unit.INSTANCE;
               } finally {
                  SelectedSystemImageDaoImpl.this.__db.i();
               }
            } finally {
               SelectedSystemImageDaoImpl.this.__preparedStmtOfClearSelectedImages.release(_stmt);
            }

            return _unit;
         }
      }, $completion);
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
