/*
 * Maps the Entry model onto the SQLite table `Entry` for DBFlow. It holds typed column properties
 * for building queries, the SQL text for create, insert, update and delete, and binding methods
 * that fill those statements' placeholders. localEntryId is the auto-increment primary key. The
 * plain insert leaves it out so SQLite assigns it, and updateAutoIncrement stores the new value on
 * the model. Update, delete and exists all locate a row by that key. Each binding method must bind
 * in exactly the placeholder order of the query string it pairs with, so a column change has to be
 * made in every query and binder together.
 */
package com.evrolor.talretor.db.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Entry_Table extends ModelAdapter<Entry> {
  /**
   * Typed column handles used in query conditions. For example, getPrimaryConditionClause builds
   * localEntryId.eq(...) from the handle below. entryId is an ordinary column and not the table
   * key.
   */
  public static final Property<Integer> entryId = new Property<Integer>(Entry.class, "entryId");

  public static final Property<Integer> tripId = new Property<Integer>(Entry.class, "tripId");

  public static final Property<Integer> categoryId = new Property<Integer>(Entry.class, "categoryId");

  public static final Property<Integer> visibility = new Property<Integer>(Entry.class, "visibility");

  public static final Property<String> comment = new Property<String>(Entry.class, "comment");

  public static final Property<Double> lat = new Property<Double>(Entry.class, "lat");

  public static final Property<Double> lng = new Property<Double>(Entry.class, "lng");

  public static final Property<Long> createDate = new Property<Long>(Entry.class, "createDate");

  public static final Property<Long> syncDate = new Property<Long>(Entry.class, "syncDate");

  public static final Property<String> timezone = new Property<String>(Entry.class, "timezone");

  public static final Property<Boolean> isDeleted = new Property<Boolean>(Entry.class, "isDeleted");

  public static final Property<Integer> likeCount = new Property<Integer>(Entry.class, "likeCount");

  public static final Property<Integer> top1LikeId = new Property<Integer>(Entry.class, "top1LikeId");

  public static final Property<Integer> top2LikeId = new Property<Integer>(Entry.class, "top2LikeId");

  public static final Property<Integer> userLikeId = new Property<Integer>(Entry.class, "userLikeId");

  public static final Property<Integer> commentCount = new Property<Integer>(Entry.class, "commentCount");

  public static final Property<Integer> localEntryId = new Property<Integer>(Entry.class, "localEntryId");

  public static final Property<Integer> localTripId = new Property<Integer>(Entry.class, "localTripId");

  public static final Property<Boolean> isEdited = new Property<Boolean>(Entry.class, "isEdited");

  /**
   * Lists every column in the same order as the creation and compiled-insert queries, localEntryId
   * 17th.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{entryId,tripId,categoryId,visibility,comment,lat,lng,createDate,syncDate,timezone,isDeleted,likeCount,top1LikeId,top2LikeId,userLikeId,commentCount,localEntryId,localTripId,isEdited};

  public Entry_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Entry> getModelClass() {
    return Entry.class;
  }

  @Override
  public final String getTableName() {
    return "`Entry`";
  }

  @Override
  public final Entry newInstance() {
    return new Entry();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "entryId" and "`entryId`" reach the same
    // case.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`entryId`": {
        return entryId;
      }
      case "`tripId`": {
        return tripId;
      }
      case "`categoryId`": {
        return categoryId;
      }
      case "`visibility`": {
        return visibility;
      }
      case "`comment`": {
        return comment;
      }
      case "`lat`": {
        return lat;
      }
      case "`lng`": {
        return lng;
      }
      case "`createDate`": {
        return createDate;
      }
      case "`syncDate`": {
        return syncDate;
      }
      case "`timezone`": {
        return timezone;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`likeCount`": {
        return likeCount;
      }
      case "`top1LikeId`": {
        return top1LikeId;
      }
      case "`top2LikeId`": {
        return top2LikeId;
      }
      case "`userLikeId`": {
        return userLikeId;
      }
      case "`commentCount`": {
        return commentCount;
      }
      case "`localEntryId`": {
        return localEntryId;
      }
      case "`localTripId`": {
        return localTripId;
      }
      case "`isEdited`": {
        return isEdited;
      }
      // Any name not matched above, including another table's column, ends here with an exception.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Entry model, Number id) {
    // Receives the row id SQLite assigned after an insert and narrows it to int to store it on the
    // model.
    model.localEntryId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Entry model) {
    // The model's key is returned boxed. A model that has never been saved still holds the int
    // default 0.
    return model.localEntryId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted name of the key column that the insert query omits.
    return "localEntryId";
  }

  @Override
  public final ModelSaver<Entry> createSingleModelSaver() {
    // Single saves use the auto-increment saver, which relies on the three key methods above.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // Every column is NOT NULL ON CONFLICT FAIL, so a NULL in any column, such as a null comment
    // or timezone, makes the statement fail. SQLite has no boolean type, so isDeleted and isEdited
    // are INTEGER columns. AUTOINCREMENT makes SQLite hand out ever-increasing keys that are not
    // reused after a delete.
    return "CREATE TABLE IF NOT EXISTS `Entry`(`entryId` INTEGER NOT NULL ON CONFLICT FAIL, `tripId` INTEGER NOT NULL ON CONFLICT FAIL, `categoryId` INTEGER NOT NULL ON CONFLICT FAIL, `visibility` INTEGER NOT NULL ON CONFLICT FAIL, `comment` TEXT NOT NULL ON CONFLICT FAIL, `lat` REAL NOT NULL ON CONFLICT FAIL, `lng` REAL NOT NULL ON CONFLICT FAIL, `createDate` INTEGER NOT NULL ON CONFLICT FAIL, `syncDate` INTEGER NOT NULL ON CONFLICT FAIL, `timezone` TEXT NOT NULL ON CONFLICT FAIL, `isDeleted` INTEGER NOT NULL ON CONFLICT FAIL, `likeCount` INTEGER NOT NULL ON CONFLICT FAIL, `top1LikeId` INTEGER NOT NULL ON CONFLICT FAIL, `top2LikeId` INTEGER NOT NULL ON CONFLICT FAIL, `userLikeId` INTEGER NOT NULL ON CONFLICT FAIL, `commentCount` INTEGER NOT NULL ON CONFLICT FAIL, `localEntryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ON CONFLICT FAIL, `localTripId` INTEGER NOT NULL ON CONFLICT FAIL, `isEdited` INTEGER NOT NULL ON CONFLICT FAIL)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Entry model) {
    // Fills every column except localEntryId, so an insert from these values lets SQLite choose
    // the key.
    values.put("`entryId`", model.entryId);
    values.put("`tripId`", model.tripId);
    values.put("`categoryId`", model.categoryId);
    values.put("`visibility`", model.visibility);
    values.put("`comment`", model.comment);
    values.put("`lat`", model.lat);
    values.put("`lng`", model.lng);
    values.put("`createDate`", model.createDate);
    values.put("`syncDate`", model.syncDate);
    values.put("`timezone`", model.timezone);
    // Booleans are stored as 1 or 0. loadFromCursor turns them back with getBoolean.
    values.put("`isDeleted`", model.isDeleted ? 1 : 0);
    values.put("`likeCount`", model.likeCount);
    values.put("`top1LikeId`", model.top1LikeId);
    values.put("`top2LikeId`", model.top2LikeId);
    values.put("`userLikeId`", model.userLikeId);
    values.put("`commentCount`", model.commentCount);
    values.put("`localTripId`", model.localTripId);
    values.put("`isEdited`", model.isEdited ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Entry model) {
    // Adds the key first, then reuses the insert binding for the other 18 columns, giving a
    // full-row set of values.
    values.put("`localEntryId`", model.localEntryId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Entry model, int start) {
    // Binds 18 values at start+1 through start+18, matching the 18 placeholders of
    // getInsertStatementQuery. With start 0, entryId goes to 1, localTripId to 17 and isEdited to
    // 18.
    statement.bindLong(1 + start, model.entryId);
    statement.bindLong(2 + start, model.tripId);
    statement.bindLong(3 + start, model.categoryId);
    statement.bindLong(4 + start, model.visibility);
    // bindStringOrNull binds SQL NULL for a null comment or timezone, and the NOT NULL column then
    // rejects it.
    statement.bindStringOrNull(5 + start, model.comment);
    statement.bindDouble(6 + start, model.lat);
    statement.bindDouble(7 + start, model.lng);
    statement.bindLong(8 + start, model.createDate);
    statement.bindLong(9 + start, model.syncDate);
    statement.bindStringOrNull(10 + start, model.timezone);
    statement.bindLong(11 + start, model.isDeleted ? 1L : 0L);
    statement.bindLong(12 + start, model.likeCount);
    statement.bindLong(13 + start, model.top1LikeId);
    statement.bindLong(14 + start, model.top2LikeId);
    statement.bindLong(15 + start, model.userLikeId);
    statement.bindLong(16 + start, model.commentCount);
    statement.bindLong(17 + start, model.localTripId);
    statement.bindLong(18 + start, model.isEdited ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Entry model) {
    // The compiled query lists localEntryId at position 17, localTripId at 18 and isEdited at 19;
    // the insert binding puts localTripId at 17, so the three are bound at their compiled positions.
    bindToInsertStatement(statement, model, 0);
    // These three binds must follow the bindToInsertStatement call. Otherwise that call's
    // localTripId and isEdited values at 17 and 18 would overwrite them.
    statement.bindLong(17, model.localEntryId);
    statement.bindLong(18, model.localTripId);
    statement.bindLong(19, model.isEdited ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Entry model) {
    // Binds the 19 SET values in query order, with localEntryId at 17, and then the WHERE key at
    // 20. The row's key is therefore written back to itself.
    statement.bindLong(1, model.entryId);
    statement.bindLong(2, model.tripId);
    statement.bindLong(3, model.categoryId);
    statement.bindLong(4, model.visibility);
    statement.bindStringOrNull(5, model.comment);
    statement.bindDouble(6, model.lat);
    statement.bindDouble(7, model.lng);
    statement.bindLong(8, model.createDate);
    statement.bindLong(9, model.syncDate);
    statement.bindStringOrNull(10, model.timezone);
    statement.bindLong(11, model.isDeleted ? 1L : 0L);
    statement.bindLong(12, model.likeCount);
    statement.bindLong(13, model.top1LikeId);
    statement.bindLong(14, model.top2LikeId);
    statement.bindLong(15, model.userLikeId);
    statement.bindLong(16, model.commentCount);
    statement.bindLong(17, model.localEntryId);
    statement.bindLong(18, model.localTripId);
    statement.bindLong(19, model.isEdited ? 1L : 0L);
    // The value that selects the row to update. It is the same key bound at 17.
    statement.bindLong(20, model.localEntryId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Entry model) {
    // Delete matches on localEntryId alone, the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.localEntryId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Entry model) {
    // Columns are read by name, not by position, so a cursor whose column order differs from the
    // table's still loads correctly.
    model.entryId = cursor.getIntOrDefault("entryId");
    model.tripId = cursor.getIntOrDefault("tripId");
    model.categoryId = cursor.getIntOrDefault("categoryId");
    model.visibility = cursor.getIntOrDefault("visibility");
    model.comment = cursor.getStringOrDefault("comment");
    model.lat = cursor.getDoubleOrDefault("lat");
    model.lng = cursor.getDoubleOrDefault("lng");
    model.createDate = cursor.getLongOrDefault("createDate");
    model.syncDate = cursor.getLongOrDefault("syncDate");
    model.timezone = cursor.getStringOrDefault("timezone");
    // getColumnIndex gives -1 when the cursor lacks the column. Both that case and a SQL NULL
    // leave isDeleted false.
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if(index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.isDeleted = cursor.getBoolean(index_isDeleted);
    } else  {
      model.isDeleted = false;
    }
    model.likeCount = cursor.getIntOrDefault("likeCount");
    model.top1LikeId = cursor.getIntOrDefault("top1LikeId");
    model.top2LikeId = cursor.getIntOrDefault("top2LikeId");
    model.userLikeId = cursor.getIntOrDefault("userLikeId");
    model.commentCount = cursor.getIntOrDefault("commentCount");
    model.localEntryId = cursor.getIntOrDefault("localEntryId");
    model.localTripId = cursor.getIntOrDefault("localTripId");
    // Same fallback as isDeleted: a missing or NULL isEdited column reads as false.
    int index_isEdited = cursor.getColumnIndex("isEdited");
    if(index_isEdited != -1 && !cursor.isNull(index_isEdited)) {
      model.isEdited = cursor.getBoolean(index_isEdited);
    } else  {
      model.isEdited = false;
    }
  }

  @Override
  public final boolean exists(Entry model, DatabaseWrapper wrapper) {
    // A key of 0 or less, such as the default 0 on an unsaved model, returns false without
    // querying. Otherwise the method counts the rows that match the key.
    return model.localEntryId > 0 && SQLite.selectCountOf()
    .from(Entry.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(Entry model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary condition is localEntryId alone. entryId and tripId play no part in identifying
    // a row.
    clause.and(localEntryId.eq(model.localEntryId));
    return clause;
  }

  /**
   * Unlike the plain insert, this statement includes localEntryId and has 19 placeholders, so a
   * save through it writes an explicit key.
   */
  @Override
  public final String getCompiledStatementQuery() {
    // bindToStatement binds by this column order, localEntryId 17th.
    return "INSERT INTO `Entry`(`entryId`,`tripId`,`categoryId`,`visibility`,`comment`,`lat`,`lng`,`createDate`,`syncDate`,`timezone`,`isDeleted`,`likeCount`,`top1LikeId`,`top2LikeId`,`userLikeId`,`commentCount`,`localEntryId`,`localTripId`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 18 placeholders with localEntryId omitted, so SQLite assigns the key.
    // bindToInsertStatement fills them.
    return "INSERT INTO `Entry`(`entryId`,`tripId`,`categoryId`,`visibility`,`comment`,`lat`,`lng`,`createDate`,`syncDate`,`timezone`,`isDeleted`,`likeCount`,`top1LikeId`,`top2LikeId`,`userLikeId`,`commentCount`,`localTripId`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 20 placeholders: 19 SET values followed by the WHERE key, in the order
    // bindToUpdateStatement uses.
    return "UPDATE `Entry` SET `entryId`=?,`tripId`=?,`categoryId`=?,`visibility`=?,`comment`=?,`lat`=?,`lng`=?,`createDate`=?,`syncDate`=?,`timezone`=?,`isDeleted`=?,`likeCount`=?,`top1LikeId`=?,`top2LikeId`=?,`userLikeId`=?,`commentCount`=?,`localEntryId`=?,`localTripId`=?,`isEdited`=? WHERE `localEntryId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is filled by bindToDeleteStatement with localEntryId.
    return "DELETE FROM `Entry` WHERE `localEntryId`=?";
  }
}
