/*
 * Implements TaskDao on a Room database by turning LocalTask and LocalTaskMediaCross entities into
 * SQL rows and back again. The constructor builds the insert, delete and clear statements once,
 * and every method reuses them. Suspending methods hand a Callable to CoroutinesRoom.execute, and
 * each write inside the Callable opens its own transaction. Reads look up cursor columns by name,
 * convert enum columns through the private string switches, and fold seven nullable columns into
 * an optional TaskMetadata. getTasksWithMedia runs a second query that loads the media rows for
 * all fetched task ids at once and groups them per task.
 */
package com.evrolor.talretor.data.tasks.datasource.local.dao;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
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

import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask;
import com.evrolor.talretor.domain.tasks.model.TaskMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.trip.convert.TripConverters;

import app.task.media.LocalTaskMedia;
import app.task.media.LocalTaskMediaCross;

import model.ContentCategory;
import model.ErrorKind;
import model.OrderStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDaoImpl implements TaskDao {
  // The single database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Upsert for Tasks, bound field by field in bind. See createQuery for how a zero localId is
  // handled.
  private final EntityInsertionAdapter<LocalTask> __insertionAdapterOfLocalTask;

  // Upsert for task-to-media links, bound as the task id and a URI string.
  private final EntityInsertionAdapter<LocalTaskMediaCross> __insertionAdapterOfLocalTaskMediaCross;

  // Deletes Tasks rows matched only by localId. Every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<LocalTask> __deletionAdapterOfLocalTask;

  // Shared compiled statement. Each acquire must be paired with a release so the statement can be
  // reused on later calls.
  private final SharedSQLiteStatement __preparedStmtOfClearTasksTable;

  // Same acquire and release rule as the tasks clear, applied to the media link table.
  private final SharedSQLiteStatement __preparedStmtOfClearMediaTable;

  // Builds all adapters and shared statements up front, so later calls only bind values and
  // execute.
  public TaskDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalTask = new EntityInsertionAdapter<LocalTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders follow the column list order. nullif turns a bound localId of 0 into
        // SQL NULL, so a task that has no id yet is not written as a row with key 0.
        return "INSERT OR REPLACE INTO `Tasks` (`status`,`type`,`createdAt`,`finalisedAt`,`title`,`body`,`errorType`,`tripId`,`localId`,`remoteId`,`key`,`friendId`,`entryId`,`eventStartTime`,`eventEndTime`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalTask entity) {
        // Bind indexes must match the column list in createQuery. Status and type are required
        // values, and they go through enum switches that throw on any constant they do not list.
        statement.bindString(1, __TaskStatus_enumToString(entity.getStatus()));
        statement.bindString(2, __TaskType_enumToString(entity.getType()));
        statement.bindLong(3, entity.getCreatedAt());
        // Each nullable field binds SQL NULL when its getter returns null, and binds its value
        // otherwise.
        if (entity.getFinalisedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFinalisedAt());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBody());
        }
        if (entity.getErrorType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __TaskError_enumToString(entity.getErrorType()));
        }
        statement.bindLong(8, entity.getTripId());
        // A localId of 0 reaches the query here and becomes NULL through nullif.
        statement.bindLong(9, entity.getLocalId());
        statement.bindLong(10, entity.getRemoteId());
        // Metadata is flattened into bind indexes 11 to 17. A null metadata binds NULL to all
        // seven, and the read methods turn that back into null metadata.
        final TaskMetadata _tmpMetadata = entity.getMetadata();
        if (_tmpMetadata != null) {
          if (_tmpMetadata.getKey() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpMetadata.getKey());
          }
          if (_tmpMetadata.getFriendId() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpMetadata.getFriendId());
          }
          if (_tmpMetadata.getEntryId() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpMetadata.getEntryId());
          }
          if (_tmpMetadata.getEventStartTime() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpMetadata.getEventStartTime());
          }
          if (_tmpMetadata.getEventEndTime() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpMetadata.getEventEndTime());
          }
          if (_tmpMetadata.getLat() == null) {
            statement.bindNull(16);
          } else {
            statement.bindDouble(16, _tmpMetadata.getLat());
          }
          if (_tmpMetadata.getLng() == null) {
            statement.bindNull(17);
          } else {
            statement.bindDouble(17, _tmpMetadata.getLng());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    // Link rows hold only a task id and a URI, so binding is a two-column step.
    this.__insertionAdapterOfLocalTaskMediaCross = new EntityInsertionAdapter<LocalTaskMediaCross>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaskMediaCross` (`taskId`,`mediaUri`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalTaskMediaCross entity) {
        statement.bindLong(1, entity.getTaskId());
        // The URI is stored as whatever string TripConverters produces. A null string is bound as
        // SQL NULL.
        final String _tmp = TripConverters.INSTANCE.uriToString(entity.getMediaUri());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    // The delete adapter binds one key per entity; handleMultiple later runs it once for each
    // element.
    this.__deletionAdapterOfLocalTask = new EntityDeletionOrUpdateAdapter<LocalTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Tasks` WHERE `localId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalTask entity) {
        // Only localId is bound, to match the single placeholder in the WHERE clause.
        statement.bindLong(1, entity.getLocalId());
      }
    };
    // No WHERE clause, so executing this statement removes every task row.
    this.__preparedStmtOfClearTasksTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Tasks";
        return _query;
      }
    };
    // No WHERE clause, so executing this statement removes every media link row.
    this.__preparedStmtOfClearMediaTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TaskMediaCross";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Delegates to the interface body, which runs clearTasksTable and then clearMediaTable.
    TaskDao.DefaultImpls.clear(this);
  }

  @Override
  public void clearTasksTable() {
    // Fails fast when the caller is inside a suspending transaction, because this blocking method
    // opens its own transaction instead.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTasksTable.acquire();
    try {
      // statement runs inside its own transaction
      __db.beginTransaction();
      try {
        // setTransactionSuccessful is reached only if the delete does not throw. Otherwise
        // endTransaction ends the transaction without committing it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement comes back even when the
      // transaction fails.
      __preparedStmtOfClearTasksTable.release(_stmt);
    }
  }

  @Override
  public void clearMediaTable() {
    // Same guard and structure as clearTasksTable, applied to TaskMediaCross.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMediaTable.acquire();
    try {
      // statement runs inside its own transaction
      __db.beginTransaction();
      try {
        // Deletes every link row, whether or not a task row still exists for it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement even if the delete threw.
      __preparedStmtOfClearMediaTable.release(_stmt);
    }
  }

  @Override
  public Object insertOrUpdate(final LocalTask[] task,
      final Continuation<? super List<Long>> $completion) {
    // The true flag asks CoroutinesRoom for a transactional context. The Object returned is either
    // the id list or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per entity, in array order. An empty array gives an empty list.
          final List<Long> _result = __insertionAdapterOfLocalTask.insertAndReturnIdsList(task);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMedia(final LocalTaskMediaCross[] media,
      final Continuation<? super Unit> $completion) {
    // Runs like insertOrUpdate, but it completes with Unit instead of returning ids.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // INSERT OR REPLACE applies to each conflicting row, so saving the same link again does
          // not fail.
          __insertionAdapterOfLocalTaskMediaCross.insert(media);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LocalTask[] task, final Continuation<? super Unit> $completion) {
    // All deletes for the array share the single transaction opened in call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the localId delete once per entity, and all of them commit together when the
          // transaction ends.
          __deletionAdapterOfLocalTask.handleMultiple(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMedia(final int[] taskId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The placeholder count follows the array length. For example, [4, 9] yields IN (?,?),
        // bound to 4 and 9.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM TaskMediaCross WHERE taskId IN (");
        final int _inputSize = taskId.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call rather than shared, because the SQL text changes with the array
        // length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (int _item : taskId) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Values are bound before the transaction opens. Only the execute runs inside it.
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

  @Override
  public Object getTasks(final int tripId, final Continuation<? super List<LocalTask>> $completion) {
    // Selects all columns, so the code below finds indexes by name rather than assuming a column
    // order.
    final String _sql = "SELECT * FROM Tasks WHERE tripId = ?";
    // A pooled query object with one argument. It is released in the finally of call, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalTask>>() {
      @Override
      @NonNull
      public List<LocalTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow stops the read at once if the result lacks any expected column.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfFinalisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finalisedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartTime");
          final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndTime");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          // The list is presized to the row count. A trip with no tasks gives an empty list.
          final List<LocalTask> _result = new ArrayList<LocalTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalTask _item;
            final OrderStatus _tmpStatus;
            final String _tmp;
            // Status and type are read without a NULL check, so a NULL here reaches the string
            // switch, which throws NullPointerException.
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __TaskStatus_stringToEnum(_tmp);
            final ContentCategory _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __TaskType_stringToEnum(_tmp_1);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpFinalisedAt;
            if (_cursor.isNull(_cursorIndexOfFinalisedAt)) {
              _tmpFinalisedAt = null;
            } else {
              _tmpFinalisedAt = _cursor.getLong(_cursorIndexOfFinalisedAt);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final ErrorKind _tmpErrorType;
            if (_cursor.isNull(_cursorIndexOfErrorType)) {
              _tmpErrorType = null;
            } else {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfErrorType);
              _tmpErrorType = __TaskError_stringToEnum(_tmp_2);
            }
            final int _tmpTripId;
            // Ids are read as int. finalisedAt and the metadata times use boxed types so that NULL
            // stays null.
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final TaskMetadata _tmpMetadata;
            // Metadata is built only if at least one of its seven columns is non-null. A row with
            // only lat set yields a TaskMetadata with six nulls. A row with all seven NULL yields
            // null, so saved metadata whose fields are all null reads back as null.
            if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfFriendId) && _cursor.isNull(_cursorIndexOfEntryId) && _cursor.isNull(_cursorIndexOfEventStartTime) && _cursor.isNull(_cursorIndexOfEventEndTime) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final Integer _tmpFriendId;
              if (_cursor.isNull(_cursorIndexOfFriendId)) {
                _tmpFriendId = null;
              } else {
                _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
              }
              final Integer _tmpEntryId;
              if (_cursor.isNull(_cursorIndexOfEntryId)) {
                _tmpEntryId = null;
              } else {
                _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
              }
              final Long _tmpEventStartTime;
              if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                _tmpEventStartTime = null;
              } else {
                _tmpEventStartTime = _cursor.getLong(_cursorIndexOfEventStartTime);
              }
              final Long _tmpEventEndTime;
              if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                _tmpEventEndTime = null;
              } else {
                _tmpEventEndTime = _cursor.getLong(_cursorIndexOfEventEndTime);
              }
              final Float _tmpLat;
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              }
              final Float _tmpLng;
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getFloat(_cursorIndexOfLng);
              }
              _tmpMetadata = new TaskMetadata(_tmpKey,_tmpFriendId,_tmpEntryId,_tmpEventStartTime,_tmpEventEndTime,_tmpLat,_tmpLng);
            } else {
              _tmpMetadata = null;
            }
            // The constructor order differs from the column order: metadata comes third, right
            // after status and type.
            _item = new LocalTask(_tmpStatus,_tmpType,_tmpMetadata,_tmpCreatedAt,_tmpFinalisedAt,_tmpTitle,_tmpBody,_tmpErrorType,_tmpTripId,_tmpLocalId,_tmpRemoteId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTasksWithMedia(final int tripId,
      final Continuation<? super List<LocalTaskMedia>> $completion) {
    // Uses the same per-trip selection as getTasks, with media attached to each task afterwards.
    final String _sql = "SELECT * FROM Tasks WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalTaskMedia>>() {
      @Override
      @NonNull
      public List<LocalTaskMedia> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfFinalisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finalisedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
          final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartTime");
          final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndTime");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          // Maps each task localId to the list that its media rows will be added to.
          final LongSparseArray<ArrayList<LocalTaskMediaCross>> _collectionMapMedia = new LongSparseArray<ArrayList<LocalTaskMediaCross>>();
          while (_cursor.moveToNext()) {
            // The first pass only collects keys. Tasks that share a localId share one list.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
            if (!_collectionMapMedia.containsKey(_tmpKey)) {
              _collectionMapMedia.put(_tmpKey, new ArrayList<LocalTaskMediaCross>());
            }
          }
          // Rewinds to before the first row so the second loop visits every task again.
          _cursor.moveToPosition(-1);
          // Fills all lists with one query per batch of keys, rather than one query per task.
          __fetchRelationshipTaskMediaCrossAscomEvrolorTalretorDataTasksDatasourceLocalEntityLocalTaskMediaCross(_collectionMapMedia);
          final List<LocalTaskMedia> _result = new ArrayList<LocalTaskMedia>(_cursor.getCount());
          // The second pass rebuilds each task exactly as getTasks does, then attaches its list.
          while (_cursor.moveToNext()) {
            final LocalTaskMedia _item;
            final LocalTask _tmpTask;
            final OrderStatus _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __TaskStatus_stringToEnum(_tmp);
            final ContentCategory _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __TaskType_stringToEnum(_tmp_1);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpFinalisedAt;
            if (_cursor.isNull(_cursorIndexOfFinalisedAt)) {
              _tmpFinalisedAt = null;
            } else {
              _tmpFinalisedAt = _cursor.getLong(_cursorIndexOfFinalisedAt);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final ErrorKind _tmpErrorType;
            if (_cursor.isNull(_cursorIndexOfErrorType)) {
              _tmpErrorType = null;
            } else {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfErrorType);
              _tmpErrorType = __TaskError_stringToEnum(_tmp_2);
            }
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final TaskMetadata _tmpMetadata;
            // Same all-NULL rule as in getTasks: if all seven metadata columns are NULL, the
            // metadata is null.
            if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfFriendId) && _cursor.isNull(_cursorIndexOfEntryId) && _cursor.isNull(_cursorIndexOfEventStartTime) && _cursor.isNull(_cursorIndexOfEventEndTime) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Integer _tmpFriendId;
              if (_cursor.isNull(_cursorIndexOfFriendId)) {
                _tmpFriendId = null;
              } else {
                _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
              }
              final Integer _tmpEntryId;
              if (_cursor.isNull(_cursorIndexOfEntryId)) {
                _tmpEntryId = null;
              } else {
                _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
              }
              final Long _tmpEventStartTime;
              if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                _tmpEventStartTime = null;
              } else {
                _tmpEventStartTime = _cursor.getLong(_cursorIndexOfEventStartTime);
              }
              final Long _tmpEventEndTime;
              if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                _tmpEventEndTime = null;
              } else {
                _tmpEventEndTime = _cursor.getLong(_cursorIndexOfEventEndTime);
              }
              final Float _tmpLat;
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              }
              final Float _tmpLng;
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getFloat(_cursorIndexOfLng);
              }
              _tmpMetadata = new TaskMetadata(_tmpKey_1,_tmpFriendId,_tmpEntryId,_tmpEventStartTime,_tmpEventEndTime,_tmpLat,_tmpLng);
            } else {
              _tmpMetadata = null;
            }
            _tmpTask = new LocalTask(_tmpStatus,_tmpType,_tmpMetadata,_tmpCreatedAt,_tmpFinalisedAt,_tmpTitle,_tmpBody,_tmpErrorType,_tmpTripId,_tmpLocalId,_tmpRemoteId);
            final ArrayList<LocalTaskMediaCross> _tmpMediaCollection;
            final long _tmpKey_2;
            // Every localId was added in the first pass, so this lookup returns a list, which is
            // empty for a task without media.
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfLocalId);
            _tmpMediaCollection = _collectionMapMedia.get(_tmpKey_2);
            _item = new LocalTaskMedia(_tmpTask,_tmpMediaCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Only CORRUPTED is mapped. Any other ErrorKind throws before the row is written.
  private String __TaskError_enumToString(@NonNull final ErrorKind _value) {
    switch (_value) {
      case CORRUPTED: return "CORRUPTED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The stored text must equal the constant name exactly. Any other text throws when the row is
  // read.
  private ErrorKind __TaskError_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "CORRUPTED": return ErrorKind.CORRUPTED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Stores the constant name. The reverse switch below must list the same four names, or rows
  // written here could not be read back.
  private String __TaskStatus_enumToString(@NonNull final OrderStatus _value) {
    switch (_value) {
      case NEW: return "NEW";
      case COMPLETED: return "COMPLETED";
      case DELETED: return "DELETED";
      case ERROR: return "ERROR";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the switch above. Unknown text makes the whole read throw.
  private OrderStatus __TaskStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NEW": return OrderStatus.NEW;
      case "COMPLETED": return OrderStatus.COMPLETED;
      case "DELETED": return OrderStatus.DELETED;
      case "ERROR": return OrderStatus.ERROR;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Stores the constant name for each of the five types. The reverse switch must list the same
  // five.
  private String __TaskType_enumToString(@NonNull final ContentCategory _value) {
    switch (_value) {
      case MEDIA: return "MEDIA";
      case SOCIAL: return "SOCIAL";
      case ADMIN: return "ADMIN";
      case NARRATION: return "NARRATION";
      case OTHER: return "OTHER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the type switch above. Unknown text throws.
  private ContentCategory __TaskType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MEDIA": return ContentCategory.MEDIA;
      case "SOCIAL": return ContentCategory.SOCIAL;
      case "ADMIN": return ContentCategory.ADMIN;
      case "NARRATION": return ContentCategory.NARRATION;
      case "OTHER": return ContentCategory.OTHER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Adds to each list in _map the TaskMediaCross rows whose taskId equals that list's key. Keys
  // with no matching rows keep their empty list.
  private void __fetchRelationshipTaskMediaCrossAscomEvrolorTalretorDataTasksDatasourceLocalEntityLocalTaskMediaCross(
      @NonNull final LongSparseArray<ArrayList<LocalTaskMediaCross>> _map) {
    // With no task ids there is nothing to fetch, so no IN query is built.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursiveFetchLongSparseArray hands the keys back to this method in chunks that fit within
      // the bind parameter limit.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipTaskMediaCrossAscomEvrolorTalretorDataTasksDatasourceLocalEntityLocalTaskMediaCross(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key. For example, keys 3 and 7 give IN (?,?), bound to 3 and 7.
    _stringBuilder.append("SELECT `taskId`,`mediaUri` FROM `TaskMediaCross` WHERE `taskId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's own index order, starting at argument 1.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no taskId column, every list is left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes match the order of the SELECT list built above.
      final int _cursorIndexOfTaskId = 0;
      final int _cursorIndexOfMediaUri = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<LocalTaskMediaCross> _tmpRelation = _map.get(_tmpKey);
        // Rows whose taskId is not a key in the map are skipped.
        if (_tmpRelation != null) {
          final LocalTaskMediaCross _item_1;
          final int _tmpTaskId;
          _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
          final Uri _tmpMediaUri;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMediaUri);
          }
          // If parseUri returns null for the stored text, the whole read fails, because each link
          // must carry a URI.
          _tmpMediaUri = TripConverters.INSTANCE.parseUri(_tmp);
          if (_tmpMediaUri == null) {
            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
          }
          _item_1 = new LocalTaskMediaCross(_tmpTaskId,_tmpMediaUri);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because TripConverters is reached directly through its INSTANCE and is not supplied by
    // the database.
    return Collections.emptyList();
  }
}
