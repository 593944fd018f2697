/*
 * Room data access for the smart_suggestion table: it inserts one suggestion, reads suggestions of
 * one type once or as a flow, and deletes rows of a type whose range_id is not in a kept list.
 * Writes go through the insertion adapter's bind, where the dates list, the type and the cover Uri
 * are turned into strings by two converters. Reads turn those strings back into values. Suspend
 * methods run their Callable through CoroutinesRoom.execute with the caller's Continuation, and
 * writes use explicit begin and end transaction calls. flowSuggestions re-runs its query whenever
 * the smart_suggestion table changes.
 */
package com.evrolor.image.beans;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import app.data.image.UriListConverters;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartSuggestionDaoImpl implements SmartSuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SmartSuggestionModel> __insertionAdapterOfSmartSuggestionModel;

  // Converts the dates list to and from a string and SuggestionType to and from a string, for both
  // writes and query arguments.
  private final SuggestionConverter __smartSuggestionTypeConverter = new SuggestionConverter();

  // Converts the cover Uri to and from its stored string.
  private final UriListConverters __imageTypeConverter = new UriListConverters();

  public SmartSuggestionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmartSuggestionModel = new EntityInsertionAdapter<SmartSuggestionModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, a row that breaks a key or unique constraint is skipped without error
        // and the existing row is kept. The 11 placeholders follow the column list, and bind fills
        // them by the same 1-based index.
        return "INSERT OR IGNORE INTO `smart_suggestion` (`range_id`,`user_id`,`dates`,`mean_score`,`image_count`,`unique_count`,`duplicate_count`,`title`,`sub_title`,`cover_uri`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SmartSuggestionModel entity) {
        statement.bindString(1, entity.getRangeId());
        statement.bindLong(2, entity.getUserId());
        final String _tmp = __smartSuggestionTypeConverter.fromDateList(entity.getDates());
        statement.bindString(3, _tmp);
        statement.bindDouble(4, entity.getMeanScore());
        statement.bindLong(5, entity.getImageCount());
        statement.bindLong(6, entity.getUniqueCount());
        statement.bindLong(7, entity.getDuplicateCount());
        statement.bindString(8, entity.getTitle());
        statement.bindString(9, entity.getSubTitle());
        final String _tmp_1 = __imageTypeConverter.uriToString(entity.getCoverUri());
        // cover_uri is the only column that may be written as SQL NULL. Every other value is bound
        // with bindString, bindLong or bindDouble.
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __smartSuggestionTypeConverter.fromType(entity.getType());
        statement.bindString(11, _tmp_2);
      }
    };
  }

  @Override
  public Object insert(final SmartSuggestionModel smartSuggestion,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction runs in finally. If insert throws before setTransactionSuccessful, the
        // transaction is not marked successful and its changes are rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSmartSuggestionModel.insert(smartSuggestion);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSuggestions(final SuggestionType type,
      final Continuation<? super List<SmartSuggestionModel>> $completion) {
    // dates holds the converter's string, so descending order is SQLite text order of that string,
    // not numeric order of the dates.
    final String _sql = "select * from smart_suggestion where type=? order by dates desc";
    // The statement is taken from Room's pool with one argument slot and returned in the finally
    // block after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __smartSuggestionTypeConverter.fromType(type);
    _statement.bindString(_argIndex, _tmp);
    // The cancellation signal is passed to execute so the query can be cancelled together with the
    // calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SmartSuggestionModel>>() {
      @Override
      @NonNull
      public List<SmartSuggestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; a missing column throws at
          // this point, before any row is read.
          final int _cursorIndexOfRangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "range_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
          final int _cursorIndexOfMeanScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mean_score");
          final int _cursorIndexOfImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "image_count");
          final int _cursorIndexOfUniqueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_count");
          final int _cursorIndexOfDuplicateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_uri");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is presized to the cursor's row count.
          final List<SmartSuggestionModel> _result = new ArrayList<SmartSuggestionModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SmartSuggestionModel _item;
            final String _tmpRangeId;
            _tmpRangeId = _cursor.getString(_cursorIndexOfRangeId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final List<Long> _tmpDates;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDates);
            _tmpDates = __smartSuggestionTypeConverter.toDateList(_tmp);
            final double _tmpMeanScore;
            _tmpMeanScore = _cursor.getDouble(_cursorIndexOfMeanScore);
            final int _tmpImageCount;
            _tmpImageCount = _cursor.getInt(_cursorIndexOfImageCount);
            final int _tmpUniqueCount;
            _tmpUniqueCount = _cursor.getInt(_cursorIndexOfUniqueCount);
            final int _tmpDuplicateCount;
            _tmpDuplicateCount = _cursor.getInt(_cursorIndexOfDuplicateCount);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            final Uri _tmpCoverUri;
            final String _tmp_1;
            // A NULL cover_uri is checked before getString, so the converter receives null.
            if (_cursor.isNull(_cursorIndexOfCoverUri)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCoverUri);
            }
            final Uri _tmp_2 = __imageTypeConverter.parseUri(_tmp_1);
            // A NULL cover, or one parseUri returns null for, throws and fails the whole read.
            // This holds even though insert can store NULL in that column.
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            } else {
              _tmpCoverUri = _tmp_2;
            }
            final SuggestionType _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __smartSuggestionTypeConverter.toType(_tmp_3);
            _item = new SmartSuggestionModel(_tmpRangeId,_tmpUserId,_tmpDates,_tmpMeanScore,_tmpImageCount,_tmpUniqueCount,_tmpDuplicateCount,_tmpTitle,_tmpSubTitle,_tmpCoverUri,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed first, then the pooled statement is released; both happen even
          // when a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full list of this type, sorted as in getSuggestions, and emits
  // again after each change to smart_suggestion.
  @Override
  public Flow flowSuggestions(final SuggestionType type) {
    final String _sql = "select * from smart_suggestion where type=? order by dates desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __smartSuggestionTypeConverter.fromType(type);
    _statement.bindString(_argIndex, _tmp);
    // The table name array tells Room which invalidations trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"smart_suggestion"}, new Callable<List<SmartSuggestionModel>>() {
      @Override
      public void finalize() {
        // The statement is reused by every re-run of call, so it is released only in finalize,
        // when the Callable is garbage-collected.
        _statement.release();
      }

      @Override
      @NonNull
      public List<SmartSuggestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "range_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
          final int _cursorIndexOfMeanScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mean_score");
          final int _cursorIndexOfImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "image_count");
          final int _cursorIndexOfUniqueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_count");
          final int _cursorIndexOfDuplicateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_uri");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<SmartSuggestionModel> _result = new ArrayList<SmartSuggestionModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SmartSuggestionModel _item;
            final String _tmpRangeId;
            _tmpRangeId = _cursor.getString(_cursorIndexOfRangeId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final List<Long> _tmpDates;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDates);
            _tmpDates = __smartSuggestionTypeConverter.toDateList(_tmp_1);
            final double _tmpMeanScore;
            _tmpMeanScore = _cursor.getDouble(_cursorIndexOfMeanScore);
            final int _tmpImageCount;
            _tmpImageCount = _cursor.getInt(_cursorIndexOfImageCount);
            final int _tmpUniqueCount;
            _tmpUniqueCount = _cursor.getInt(_cursorIndexOfUniqueCount);
            final int _tmpDuplicateCount;
            _tmpDuplicateCount = _cursor.getInt(_cursorIndexOfDuplicateCount);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            final Uri _tmpCoverUri;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCoverUri)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCoverUri);
            }
            final Uri _tmp_3 = __imageTypeConverter.parseUri(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
            } else {
              _tmpCoverUri = _tmp_3;
            }
            final SuggestionType _tmpType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __smartSuggestionTypeConverter.toType(_tmp_4);
            _item = new SmartSuggestionModel(_tmpRangeId,_tmpUserId,_tmpDates,_tmpMeanScore,_tmpImageCount,_tmpUniqueCount,_tmpDuplicateCount,_tmpTitle,_tmpSubTitle,_tmpCoverUri,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay usable for the next
          // emission.
          _cursor.close();
        }
      }
    });
  }

  // Deletes rows of the given type whose range_id is absent from validKeys; rows of other types
  // are never touched.
  @Override
  public Object deleteOthers(final List<String> validKeys, final SuggestionType type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built at call time because the number of placeholders equals
        // validKeys.size(). For example, two keys give "not in (?,?) and type == ?", with keys
        // bound at 1 and 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from smart_suggestion where range_id not in (");
        final int _inputSize = validKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and type == ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : validKeys) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The type takes the slot after all the keys: with two keys, 1 + 2 = 3.
        _argIndex = 1 + _inputSize;
        final String _tmp = __smartSuggestionTypeConverter.fromType(type);
        _stmt.bindString(_argIndex, _tmp);
        // The statement is compiled before the transaction starts; only the delete runs inside it,
        // and endTransaction in finally rolls it back if the delete throws.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO asks Room for no extra converter instances; it creates both converters itself.
    return Collections.emptyList();
  }
}
