/*
 * Implements UserDao by hand on Room. The constructor builds one prepared-statement adapter or
 * shared statement per write shape, and each write method runs it inside a transaction that
 * commits only if setTransactionSuccessful is reached before endTransaction. Reads acquire a
 * pooled RoomSQLiteQuery, run it through DBUtil.query and map columns found by name. They close
 * the cursor and release the query in finally. Shared statements are released in an outer finally,
 * so they return for reuse even when the transaction throws.
 */
package app.data4;

import android.database.Cursor;

import app.mapper.FriendSuggestionCancel;

import com.evrolor.talretor.db.room.entities.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserDaoImpl implements UserDao {
   /**
    * Owns transactions and statement compilation; every method here checks it against suspending
    * transactions before using it.
    */
   public final RoomDatabase database;

   public final EntityInsertionAdapter userInsertionAdapter;

   public final EntityInsertionAdapter friendSuggestionCancelInsertionAdapter;

   public final EntityDeletionOrUpdateAdapter userDeletionAdapter;

   public final EntityDeletionOrUpdateAdapter userUpdateAdapter;

   public final SharedSQLiteStatement deleteUserByIdStatement;

   public final SharedSQLiteStatement clearStatement;

   public UserDaoImpl(final RoomDatabase roomDatabase) {
      this.database = roomDatabase;

      // Binds the six User columns in the same order as the INSERT column list. OR REPLACE makes a
      // unique-constraint conflict replace the stored row instead of failing the insert.
      this.userInsertionAdapter = new EntityInsertionAdapter(roomDatabase) {
         public final void bindEntity(final SupportSQLiteStatement acquiredStatement, final UserEntity entity) {
            acquiredStatement.bindLong(1, entity.getUserId());
            acquiredStatement.bindString(2, entity.getFirstName());
            acquiredStatement.bindString(3, entity.getLastName());
            acquiredStatement.bindString(4, entity.getPictureGuid());
            acquiredStatement.bindLong(5, entity.getStatus());
            acquiredStatement.bindLong(6, entity.getTrips());
         }

         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `User` (`userId`,`firstName`,`lastName`,`pictureGuid`,`status`,`trips`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object object) {
            // Room hands each element over as Object; this cast routes it to the typed binder, so
            // an element of any other type throws ClassCastException.
            this.bindEntity(supportSQLiteStatement, (UserEntity)object);
         }
      };
      // Writes only the userId column; with OR REPLACE, a value that conflicts with a unique
      // constraint replaces the stored row instead of throwing.
      this.friendSuggestionCancelInsertionAdapter = new EntityInsertionAdapter(roomDatabase) {
         public final void bindEntity(final SupportSQLiteStatement acquiredStatement, final FriendSuggestionCancel friendSuggestionCancel) {
            acquiredStatement.bindLong(1, friendSuggestionCancel.getUserId());
         }

         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `FriendSuggestionCancel` (`userId`) VALUES (?)";
         }

         @Override
         public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object object) {
            this.bindEntity(supportSQLiteStatement, (FriendSuggestionCancel)object);
         }
      };
      // Binds only userId, so a delete matches rows by id alone and ignores the entity's other
      // fields.
      this.userDeletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
         public final void bindEntity(final SupportSQLiteStatement acquiredStatement, final UserEntity entity) {
            acquiredStatement.bindLong(1, entity.getUserId());
         }

         @Override
         public final String createQuery() {
            return "DELETE FROM `User` WHERE `userId` = ?";
         }

         @Override
         public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object object) {
            this.bindEntity(supportSQLiteStatement, (UserEntity)object);
         }
      };
      this.userUpdateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
         // userId is bound twice. Position 1 writes it back into the userId column and position 6
         // fills the WHERE clause, so updating user 7 binds 7 at both and the id stays unchanged.
         // trips is not in the SET list, so its stored value survives the update.
         public final void bindEntity(final SupportSQLiteStatement acquiredStatement, final UserUpdateNoTripsCase t) {
            acquiredStatement.bindLong(1, t.getUserId());
            acquiredStatement.bindString(2, t.getFirstName());
            acquiredStatement.bindString(3, t.getLastName());
            acquiredStatement.bindString(4, t.getPictureGuid());
            acquiredStatement.bindLong(5, t.getStatus());
            acquiredStatement.bindLong(6, t.getUserId());
         }

         @Override
         public final String createQuery() {
            // OR ABORT makes a constraint violation abort the statement and throw; the exception
            // skips setTransactionSuccessful in updateUsers, so that transaction rolls back.
            return "UPDATE OR ABORT `User` SET `userId` = ?,`firstName` = ?,`lastName` = ?,`pictureGuid` = ?,`status` = ? WHERE `userId` = ?";
         }

         @Override
         public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object object) {
            this.bindEntity(supportSQLiteStatement, (UserUpdateNoTripsCase)object);
         }
      };

      // Shared statements compile once and are reused; each acquire must be paired with a release
      // after use.
      this.deleteUserByIdStatement = new SharedSQLiteStatement(roomDatabase) {
         @Override
         public final String createQuery() {
            return "DELETE FROM User WHERE userId = ?";
         }
      };

      this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
         @Override
         public final String createQuery() {
            return "DELETE FROM User";
         }
      };
   }

   // This DAO needs no type converters.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   // Deletes the user with the given id and returns the number of removed rows.
   @Override
   public final int countUserById(final int userId) {
      // Guards against calling this blocking method from inside a suspending Room transaction.
      this.database.assertNotSuspendingTransaction();

      int result;
      final SupportSQLiteStatement acquiredStatement = this.deleteUserByIdStatement.acquire();

      acquiredStatement.bindLong(1, userId);
      try {
         this.database.beginTransaction();
         try {
            // executeUpdateDelete returns the number of rows affected, so an id with no row gives
            // 0. If it throws, setTransactionSuccessful is skipped and endTransaction rolls back.
            result = acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
         } finally {
            this.database.endTransaction();
         }
      } finally {
         // Runs after endTransaction and returns the statement for reuse even when the delete
         // fails.
         this.deleteUserByIdStatement.release(acquiredStatement);
      }
   }

   @Override
   public final void insertFriendSuggestionCancels(final FriendSuggestionCancel... cancels) {
      this.database.assertNotSuspendingTransaction();
      // All cancels go into one transaction, so either every row commits or, on an exception, none
      // does.
      this.database.beginTransaction();

      try {
         friendSuggestionCancelInsertionAdapter.insert(cancels);
         this.database.setTransactionSuccessful();
         return;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final List getFriendSuggestionCancels() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FriendSuggestionCancel", 0);
      this.database.assertNotSuspendingTransaction();

      // false skips copying the cursor into memory, and null passes no cancellation signal.
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         // Presized to the row count; an empty table yields an empty list, not null.
         final ArrayList list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            list.add(new FriendSuggestionCancel(cursor.getInt(userIdIndex)));
         }

         return (List)list;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public final void clear() {
      this.database.assertNotSuspendingTransaction();

      final SupportSQLiteStatement acquiredStatement = this.clearStatement.acquire();
      try {
         this.database.beginTransaction();
         try {
            // Removes every User row; the affected-row count is discarded.
            acquiredStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return;
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.clearStatement.release(acquiredStatement);
      }
   }

   @Override
   public final void updateUsers(final UserUpdateNoTripsCase... users) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // handleMultiple runs the UPDATE once per element, all inside this one transaction, so a
         // failure on any element rolls back the earlier ones.
         this.userUpdateAdapter.handleMultiple(users);
         this.database.setTransactionSuccessful();
         return;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void insertUsers(final UserEntity... users) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // The same single-transaction rule as updateUsers applies: one failing row discards the
         // whole batch.
         this.userInsertionAdapter.insert(users);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final UserEntity get(int userId) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User WHERE userId = ?", 1);

      query.bindLong(1, userId);

      this.database.assertNotSuspendingTransaction();

      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         // Column indexes are looked up by name, so the column order of SELECT * does not matter;
         // a missing column throws IllegalArgumentException.
         final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         final int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
         final int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
         final int pictureGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureGuid");
         final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");

         final int tripsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trips");

         UserEntity userEntity;
         // Only the first row is read. When no row matches, the method returns null, so callers
         // must handle a null user.
         if (cursor.moveToFirst()) {
            userEntity = new UserEntity(cursor.getInt(userIdIndex), cursor.getString(firstNameIndex), cursor.getString(lastNameIndex), cursor.getString(pictureGuidIndex), cursor.getInt(statusIndex), cursor.getInt(tripsIndex));
         } else {
            userEntity = null;
         }

         return userEntity;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
