/*
 * Maps TripFollower objects to rows of the TripFollower SQLite table, keyed by the pair of integer
 * columns tripId and userId. The query getters return insert, update, delete and creation SQL
 * whose `?` placeholders the bind methods fill from a model's two fields, always in tripId, userId
 * order. loadFromCursor fills a model from a row. The exists check and the update and delete
 * statements locate a row by matching both ids. Equal pairs therefore refer to one row, and a user
 * can follow many trips.
 */
package com.evrolor.talretor.db.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TripFollower_Table extends ModelAdapter<TripFollower> {
  /**
   * Typed column handles for queries; each string must match a column name in the creation query.
   */
  public static final Property<Integer> tripId = new Property<Integer>(TripFollower.class, "tripId");

  public static final Property<Integer> userId = new Property<Integer>(TripFollower.class, "userId");

  /**
   * Order matches the columns of the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tripId,userId};

  public TripFollower_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TripFollower> getModelClass() {
    return TripFollower.class;
  }

  @Override
  public final TripFollower newInstance() {
    return new TripFollower();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both quoted and unquoted forms are accepted;
    // unknown names throw.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case"`tripId`": {
        return tripId;
      }
      case"`userId`": {
        return userId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TripFollower model) {
    // Keys are quoted to match the column names in this table's SQL.
    values.put("`tripId`", model.tripId);
    values.put("`userId`", model.userId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TripFollower model,
      int start) {
    // start lets the caller shift placeholders; with start 0, tripId lands at 1 and userId at 2,
    // matching VALUES (?,?).
    statement.bindLong(1 + start, model.tripId);
    statement.bindLong(2 + start, model.userId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TripFollower model) {
    // The first two bindings set the new values and the last two select the row with the same
    // values, so a model (4, 9) updates the row keyed 4 and 9 in place.
    statement.bindLong(1, model.tripId);
    statement.bindLong(2, model.userId);
    statement.bindLong(3, model.tripId);
    statement.bindLong(4, model.userId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TripFollower model) {
    // tripId then userId, as in the WHERE of the delete query.
    statement.bindLong(1, model.tripId);
    statement.bindLong(2, model.userId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TripFollower model) {
    // Columns are looked up by name, not position.
    model.tripId = cursor.getIntOrDefault("tripId");
    model.userId = cursor.getIntOrDefault("userId");
  }

  @Override
  public final boolean exists(TripFollower model, DatabaseWrapper wrapper) {
    // A count of matching rows; data is present when the exact pair is stored.
    return SQLite.selectCountOf()
    .from(TripFollower.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TripFollower model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // AND of both ids: a row sharing only the trip or only the user does not match.
    clause.and(tripId.eq(model.tripId));
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TripFollower`(`tripId`,`userId`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // NOT NULL ... ON CONFLICT FAIL makes a null in either column abort the statement, and the
    // composite key refuses a duplicate pair.
    return "CREATE TABLE IF NOT EXISTS `TripFollower`(`tripId` INTEGER NOT NULL ON CONFLICT FAIL, `userId` INTEGER NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`tripId`, `userId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TripFollower` WHERE `tripId`=? AND `userId`=?";
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks like the names in the other statements.
    return "`TripFollower`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TripFollower` SET `tripId`=?,`userId`=? WHERE `tripId`=? AND `userId`=?";
  }
}
