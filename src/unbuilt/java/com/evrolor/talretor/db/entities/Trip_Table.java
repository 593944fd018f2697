/*
 * Maps the Trip model to the SQLite table `Trip` for the DBFlow library: the static Property
 * fields name columns for typed queries, the bind methods copy model fields into ContentValues or
 * prepared statements, and loadFromCursor copies a row back into a model. Every bind method
 * depends on one column order, tripId through isEdited, that must match the SQL strings at the end
 * of the class, with 1-based parameter positions. localTripId is the local auto-increment primary
 * key, so the plain insert query leaves it out for SQLite to assign and updateAutoIncrement writes
 * the new key back. visibility is stored as an integer through a TripVisibilityConverter held by
 * the adapter instance.
 */
package com.evrolor.talretor.db.entities;

import android.content.ContentValues;

import com.evrolor.talretor.beans.TripItem;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Trip_Table extends ModelAdapter<Trip> {
  public static final Property<Integer> tripId = new Property<Integer>(Trip.class, "tripId");

  public static final Property<Integer> userId = new Property<Integer>(Trip.class, "userId");

  public static final Property<String> title = new Property<String>(Trip.class, "title");

  public static final Property<String> places = new Property<String>(Trip.class, "places");

  public static final Property<String> countryCode = new Property<String>(Trip.class, "countryCode");

  public static final Property<String> pictureGuid = new Property<String>(Trip.class, "pictureGuid");

  public static final Property<Integer> pictureColor = new Property<Integer>(Trip.class, "pictureColor");

  public static final Property<Long> createDate = new Property<Long>(Trip.class, "createDate");

  public static final Property<Long> startDate = new Property<Long>(Trip.class, "startDate");

  public static final Property<Long> endDate = new Property<Long>(Trip.class, "endDate");

  public static final Property<Long> syncDate = new Property<Long>(Trip.class, "syncDate");

  public static final Property<Boolean> isPublic = new Property<Boolean>(Trip.class, "isPublic");

  /**
   * The converter getter looks up the adapter registered for the model class in FlowManager and
   * returns its converter field, so this static property borrows the per-instance
   * TripVisibilityConverter; the column's stored type is Integer.
   */
  public static final TypeConvertedProperty<Integer, TripItem.Visibility> visibility = new TypeConvertedProperty<Integer, TripItem.Visibility>(Trip.class, "visibility", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Trip_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterTripVisibilityConverter;
      }
    });

  public static final Property<Boolean> isDeleted = new Property<Boolean>(Trip.class, "isDeleted");

  public static final Property<Integer> status = new Property<Integer>(Trip.class, "status");

  public static final Property<Boolean> showComments = new Property<Boolean>(Trip.class, "showComments");

  public static final Property<Integer> followerCount = new Property<Integer>(Trip.class, "followerCount");

  public static final Property<Integer> categoryId = new Property<Integer>(Trip.class, "categoryId");

  public static final Property<Integer> localTripId = new Property<Integer>(Trip.class, "localTripId");

  public static final Property<Boolean> isEdited = new Property<Boolean>(Trip.class, "isEdited");

  /**
   * The order here matches the compiled insert and update statements, with localTripId in 19th
   * place and isEdited last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {tripId,userId,title,places,countryCode,pictureGuid,pictureColor,createDate,startDate,endDate,syncDate,isPublic,visibility,isDeleted,status,showComments,followerCount,categoryId,localTripId,isEdited};

  /**
   * Used by the visibility property and by every read and write of the visibility column, so all
   * of them convert the same way.
   */
  private final TripVisibilityConverter typeConverterTripVisibilityConverter = new TripVisibilityConverter();

  public Trip_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Trip> getModelClass() {
    return Trip.class;
  }

  @Override
  public final String getTableName() {
    return "`Trip`";
  }

  @Override
  public final Trip newInstance() {
    return new Trip();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both tripId and `tripId` match the backquoted cases; any other name,
    // including a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`tripId`": {
        return tripId;
      }
      case "`userId`": {
        return userId;
      }
      case "`title`": {
        return title;
      }
      case "`places`": {
        return places;
      }
      case "`countryCode`": {
        return countryCode;
      }
      case "`pictureGuid`": {
        return pictureGuid;
      }
      case "`pictureColor`": {
        return pictureColor;
      }
      case "`createDate`": {
        return createDate;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`syncDate`": {
        return syncDate;
      }
      case "`isPublic`": {
        return isPublic;
      }
      case "`visibility`": {
        return visibility;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`status`": {
        return status;
      }
      case "`showComments`": {
        return showComments;
      }
      case "`followerCount`": {
        return followerCount;
      }
      case "`categoryId`": {
        return categoryId;
      }
      case "`localTripId`": {
        return localTripId;
      }
      case "`isEdited`": {
        return isEdited;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned without backquotes, unlike the column names used in the query strings.
    return "localTripId";
  }

  @Override
  public final void updateAutoIncrement(Trip model, Number id) {
    // Receives the row id SQLite assigned after an insert; intValue narrows it to the int field.
    model.localTripId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Trip model) {
    return model.localTripId;
  }

  @Override
  public final ModelSaver<Trip> createSingleModelSaver() {
    // The saver works with the auto-increment methods above and with both insert queries:
    // getCompiledStatementQuery includes localTripId, while getInsertStatementQuery leaves it out
    // so the database picks the key.
    return new AutoIncrementModelSaver<Trip>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Trip model) {
    // localTripId is left out so an insert built from these values gets a new key; booleans are
    // stored as 1 or 0, and a null visibility is stored as SQL NULL instead of going through the
    // converter.
    values.put("`tripId`", model.tripId);
    values.put("`userId`", model.userId);
    values.put("`title`", model.title);
    values.put("`places`", model.places);
    values.put("`countryCode`", model.countryCode);
    values.put("`pictureGuid`", model.pictureGuid);
    values.put("`pictureColor`", model.pictureColor);
    values.put("`createDate`", model.createDate);
    values.put("`startDate`", model.startDate);
    values.put("`endDate`", model.endDate);
    values.put("`syncDate`", model.syncDate);
    values.put("`isPublic`", model.isPublic ? 1 : 0);
    values.put("`visibility`", model.visibility != null ? typeConverterTripVisibilityConverter.getDBValue(model.visibility) : null);
    values.put("`isDeleted`", model.isDeleted ? 1 : 0);
    values.put("`status`", model.status);
    values.put("`showComments`", model.showComments ? 1 : 0);
    values.put("`followerCount`", model.followerCount);
    values.put("`categoryId`", model.categoryId);
    values.put("`isEdited`", model.isEdited ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Trip model) {
    // Puts the key in before the other columns, for writes that must keep the model's existing
    // localTripId.
    values.put("`localTripId`", model.localTripId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Trip model, int start) {
    // start shifts every index, so with start 0 the 19 parameters fill getInsertStatementQuery in
    // its order, with isEdited at 19.
    statement.bindLong(1 + start, model.tripId);
    statement.bindLong(2 + start, model.userId);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.places);
    statement.bindStringOrNull(5 + start, model.countryCode);
    statement.bindStringOrNull(6 + start, model.pictureGuid);
    statement.bindLong(7 + start, model.pictureColor);
    statement.bindLong(8 + start, model.createDate);
    statement.bindLong(9 + start, model.startDate);
    statement.bindLong(10 + start, model.endDate);
    statement.bindLong(11 + start, model.syncDate);
    statement.bindLong(12 + start, model.isPublic ? 1L : 0L);
    statement.bindNumberOrNull(13 + start, model.visibility != null ? typeConverterTripVisibilityConverter.getDBValue(model.visibility) : null);
    statement.bindLong(14 + start, model.isDeleted ? 1L : 0L);
    statement.bindLong(15 + start, model.status);
    statement.bindLong(16 + start, model.showComments ? 1L : 0L);
    statement.bindLong(17 + start, model.followerCount);
    statement.bindLong(18 + start, model.categoryId);
    statement.bindLong(19 + start, model.isEdited ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Trip model) {
    // The compiled query lists localTripId at position 19 and isEdited at 20; the insert binding
    // puts isEdited at 19, so both are bound again at their compiled positions.
    bindToInsertStatement(statement, model, 0);
    statement.bindLong(19, model.localTripId);
    statement.bindLong(20, model.isEdited ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Trip model) {
    // Parameters 1 to 20 fill the SET list in column order and parameter 21 is the WHERE key; 19
    // and 21 both take localTripId, so the row keeps its key, e.g. a model with localTripId 7
    // rewrites the row whose localTripId is 7.
    statement.bindLong(1, model.tripId);
    statement.bindLong(2, model.userId);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.places);
    statement.bindStringOrNull(5, model.countryCode);
    statement.bindStringOrNull(6, model.pictureGuid);
    statement.bindLong(7, model.pictureColor);
    statement.bindLong(8, model.createDate);
    statement.bindLong(9, model.startDate);
    statement.bindLong(10, model.endDate);
    statement.bindLong(11, model.syncDate);
    statement.bindLong(12, model.isPublic ? 1L : 0L);
    statement.bindNumberOrNull(13, model.visibility != null ? typeConverterTripVisibilityConverter.getDBValue(model.visibility) : null);
    statement.bindLong(14, model.isDeleted ? 1L : 0L);
    statement.bindLong(15, model.status);
    statement.bindLong(16, model.showComments ? 1L : 0L);
    statement.bindLong(17, model.followerCount);
    statement.bindLong(18, model.categoryId);
    statement.bindLong(19, model.localTripId);
    statement.bindLong(20, model.isEdited ? 1L : 0L);
    statement.bindLong(21, model.localTripId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Trip model) {
    // Rows are deleted by the local key alone; tripId plays no part.
    statement.bindLong(1, model.localTripId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Trip model) {
    // These calls look columns up by name, so a cursor whose projection lacks a column gives the
    // type's default instead of throwing.
    model.tripId = cursor.getIntOrDefault("tripId");
    model.userId = cursor.getIntOrDefault("userId");
    model.title = cursor.getStringOrDefault("title");
    model.places = cursor.getStringOrDefault("places");
    model.countryCode = cursor.getStringOrDefault("countryCode");
    model.pictureGuid = cursor.getStringOrDefault("pictureGuid");
    model.pictureColor = cursor.getIntOrDefault("pictureColor");
    model.createDate = cursor.getLongOrDefault("createDate");
    model.startDate = cursor.getLongOrDefault("startDate");
    model.endDate = cursor.getLongOrDefault("endDate");
    model.syncDate = cursor.getLongOrDefault("syncDate");
    // Boolean columns are read by index so that a missing column (index -1) and a NULL value both
    // become false.
    int index_isPublic = cursor.getColumnIndex("isPublic");
    if (index_isPublic != -1 && !cursor.isNull(index_isPublic)) {
      model.isPublic = cursor.getBoolean(index_isPublic);
    } else {
      model.isPublic = false;
    }
    int index_visibility = cursor.getColumnIndex("visibility");
    if (index_visibility != -1 && !cursor.isNull(index_visibility)) {
      model.visibility = typeConverterTripVisibilityConverter.getModelValue(cursor.getInt(index_visibility));
    } else {
      // A missing or NULL visibility is handed to the converter as null, so the converter decides
      // what the model receives.
      model.visibility = typeConverterTripVisibilityConverter.getModelValue(null);
    }
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.isDeleted = cursor.getBoolean(index_isDeleted);
    } else {
      model.isDeleted = false;
    }
    model.status = cursor.getIntOrDefault("status");
    int index_showComments = cursor.getColumnIndex("showComments");
    if (index_showComments != -1 && !cursor.isNull(index_showComments)) {
      model.showComments = cursor.getBoolean(index_showComments);
    } else {
      model.showComments = false;
    }
    model.followerCount = cursor.getIntOrDefault("followerCount");
    model.categoryId = cursor.getIntOrDefault("categoryId");
    model.localTripId = cursor.getIntOrDefault("localTripId");
    int index_isEdited = cursor.getColumnIndex("isEdited");
    if (index_isEdited != -1 && !cursor.isNull(index_isEdited)) {
      model.isEdited = cursor.getBoolean(index_isEdited);
    } else {
      model.isEdited = false;
    }
  }

  @Override
  public final boolean exists(Trip model, DatabaseWrapper wrapper) {
    // A localTripId of 0 or less is treated as not stored and the count query is skipped; e.g. a
    // new Trip whose key is still 0 gives false at once.
    return model.localTripId > 0 && SQLite.selectCountOf()
    .from(Trip.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Trip model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by localTripId, not by tripId.
    clause.and(localTripId.eq(model.localTripId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 20 placeholders including localTripId, filled by bindToStatement.
    return "INSERT INTO `Trip`(`tripId`,`userId`,`title`,`places`,`countryCode`,`pictureGuid`,`pictureColor`,`createDate`,`startDate`,`endDate`,`syncDate`,`isPublic`,`visibility`,`isDeleted`,`status`,`showComments`,`followerCount`,`categoryId`,`localTripId`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // 19 placeholders without localTripId, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `Trip`(`tripId`,`userId`,`title`,`places`,`countryCode`,`pictureGuid`,`pictureColor`,`createDate`,`startDate`,`endDate`,`syncDate`,`isPublic`,`visibility`,`isDeleted`,`status`,`showComments`,`followerCount`,`categoryId`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 21 placeholders: 20 for the SET list and one for the WHERE key, filled by
    // bindToUpdateStatement.
    return "UPDATE `Trip` SET `tripId`=?,`userId`=?,`title`=?,`places`=?,`countryCode`=?,`pictureGuid`=?,`pictureColor`=?,`createDate`=?,`startDate`=?,`endDate`=?,`syncDate`=?,`isPublic`=?,`visibility`=?,`isDeleted`=?,`status`=?,`showComments`=?,`followerCount`=?,`categoryId`=?,`localTripId`=?,`isEdited`=? WHERE `localTripId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Trip` WHERE `localTripId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT FAIL makes a NULL in any NOT NULL column abort the statement; only countryCode
    // and pictureGuid may be NULL, so title, places and visibility need non-null values when a
    // Trip is written.
    return "CREATE TABLE IF NOT EXISTS `Trip`(`tripId` INTEGER NOT NULL ON CONFLICT FAIL, `userId` INTEGER NOT NULL ON CONFLICT FAIL, `title` TEXT NOT NULL ON CONFLICT FAIL, `places` TEXT NOT NULL ON CONFLICT FAIL, `countryCode` TEXT, `pictureGuid` TEXT, `pictureColor` INTEGER NOT NULL ON CONFLICT FAIL, `createDate` INTEGER NOT NULL ON CONFLICT FAIL, `startDate` INTEGER NOT NULL ON CONFLICT FAIL, `endDate` INTEGER NOT NULL ON CONFLICT FAIL, `syncDate` INTEGER NOT NULL ON CONFLICT FAIL, `isPublic` INTEGER NOT NULL ON CONFLICT FAIL, `visibility` INTEGER NOT NULL ON CONFLICT FAIL, `isDeleted` INTEGER NOT NULL ON CONFLICT FAIL, `status` INTEGER NOT NULL ON CONFLICT FAIL, `showComments` INTEGER NOT NULL ON CONFLICT FAIL, `followerCount` INTEGER NOT NULL ON CONFLICT FAIL, `categoryId` INTEGER NOT NULL ON CONFLICT FAIL, `localTripId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ON CONFLICT FAIL, `isEdited` INTEGER NOT NULL ON CONFLICT FAIL)";
  }
}
