/*
 * Maps TripAuthor objects to rows of the TripAuthor SQLite table, whose two integer columns,
 * tripId and userId, together form the primary key. The bind methods fill the `?` placeholders of
 * the SQL strings returned by the query getters. loadFromCursor copies a result row back into a
 * model. getPrimaryConditionClause builds the key match that exists uses. Since a row is
 * identified only by the pair, one trip can have many users and one user many trips.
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

public final class TripAuthor_Table extends ModelAdapter<TripAuthor> {
  /**
   * Typed column handles for building queries, e.g. where(tripId.eq(5)); the string must match the
   * column name in the creation query.
   */
  public static final Property<Integer> tripId = new Property<Integer>(TripAuthor.class, "tripId");

  public static final Property<Integer> userId = new Property<Integer>(TripAuthor.class, "userId");

  /**
   * Same order as the columns in the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tripId,userId};

  public TripAuthor_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TripAuthor> getModelClass() {
    return TripAuthor.class;
  }

  @Override
  public final TripAuthor newInstance() {
    return new TripAuthor();
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks, so "tripId" and "`tripId`" both match; any other name
    // throws.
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
  public final void bindToInsertValues(ContentValues values, TripAuthor model) {
    // Keys keep the backticks used in the table's own SQL.
    values.put("`tripId`", model.tripId);
    values.put("`userId`", model.userId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TripAuthor model, int start) {
    // The start offset shifts both indices; with start 0, tripId fills index 1 and userId index 2,
    // matching VALUES (?,?).
    statement.bindLong(1 + start, model.tripId);
    statement.bindLong(2 + start, model.userId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TripAuthor model) {
    // Indices 1 and 2 fill the SET part and 3 and 4 the WHERE part with the same values, so for a
    // model (7, 3) the statement writes 7 and 3 to the row already keyed 7 and 3.
    statement.bindLong(1, model.tripId);
    statement.bindLong(2, model.userId);
    statement.bindLong(3, model.tripId);
    statement.bindLong(4, model.userId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TripAuthor model) {
    // Order follows the placeholders of the delete query: tripId first, then userId.
    statement.bindLong(1, model.tripId);
    statement.bindLong(2, model.userId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TripAuthor model) {
    // Reads by column name, so column order in the cursor does not matter.
    model.tripId = cursor.getIntOrDefault("tripId");
    model.userId = cursor.getIntOrDefault("userId");
  }

  @Override
  public final boolean exists(TripAuthor model, DatabaseWrapper wrapper) {
    // Counts rows matching both key columns; any match means the pair is already stored.
    return SQLite.selectCountOf()
    .from(TripAuthor.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TripAuthor model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // Both conditions are joined with AND, so only the exact pair matches, not rows sharing one
    // id.
    clause.and(tripId.eq(model.tripId));
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TripAuthor`(`tripId`,`userId`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // A null in either column fails the statement, and the composite key rejects a second row with
    // the same pair.
    return "CREATE TABLE IF NOT EXISTS `TripAuthor`(`tripId` INTEGER NOT NULL ON CONFLICT FAIL, `userId` INTEGER NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`tripId`, `userId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TripAuthor` WHERE `tripId`=? AND `userId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted, like the names in the other SQL strings.
    return "`TripAuthor`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TripAuthor` SET `tripId`=?,`userId`=? WHERE `tripId`=? AND `userId`=?";
  }
}
