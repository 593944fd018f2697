/*
 * Maps the User model to the SQLite table `User` for DBFlow, reading and writing fields through
 * the model's getters and setters. userId is the primary key and is supplied by the model, not
 * assigned by the database, so inserts bind all six columns and update, delete and exists all
 * match on it. The text columns never receive null from this adapter: null names and pictureGuid
 * are written as an empty string, and NULL or missing ones read back as an empty string.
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

public final class User_Table extends ModelAdapter<User> {
  public static final Property<Integer> userId = new Property<Integer>(User.class, "userId");

  public static final Property<String> firstName = new Property<String>(User.class, "firstName");

  public static final Property<String> lastName = new Property<String>(User.class, "lastName");

  public static final Property<String> pictureGuid = new Property<String>(User.class, "pictureGuid");

  public static final Property<Integer> status = new Property<Integer>(User.class, "status");

  public static final Property<Integer> trips = new Property<Integer>(User.class, "trips");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {userId,firstName,lastName,pictureGuid,status,trips};

  public User_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    return "`User`";
  }

  @Override
  public final User newInstance() {
    return new User();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first makes userId and `userId` equivalent; column names of other tables throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`userId`": {
        return userId;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`pictureGuid`": {
        return pictureGuid;
      }
      case "`status`": {
        return status;
      }
      case "`trips`": {
        return trips;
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
  public final void bindToInsertValues(ContentValues values, User model) {
    values.put("`userId`", model.getUserId());
    // A null string is stored as an empty string; loadFromCursor reads NULL back as empty too, so
    // the model sees the same value either way.
    values.put("`firstName`", model.getFirstName() != null ? model.getFirstName() : "");
    values.put("`lastName`", model.getLastName() != null ? model.getLastName() : "");
    values.put("`pictureGuid`", model.getPictureGuid() != null ? model.getPictureGuid() : "");
    values.put("`status`", model.getStatus());
    values.put("`trips`", model.getTrips());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // Six parameters in the column order of getCompiledStatementQuery, each shifted by start.
    statement.bindLong(1 + start, model.getUserId());
    if (model.getFirstName() != null) {
      statement.bindString(2 + start, model.getFirstName());
    } else {
      statement.bindString(2 + start, "");
    }
    if (model.getLastName() != null) {
      statement.bindString(3 + start, model.getLastName());
    } else {
      statement.bindString(3 + start, "");
    }
    if (model.getPictureGuid() != null) {
      statement.bindString(4 + start, model.getPictureGuid());
    } else {
      statement.bindString(4 + start, "");
    }
    statement.bindLong(5 + start, model.getStatus());
    statement.bindLong(6 + start, model.getTrips());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // Parameter 7 is the WHERE key and repeats userId, so the update rewrites the row with the
    // model's current id and cannot move it to another id.
    statement.bindLong(1, model.getUserId());
    if (model.getFirstName() != null) {
      statement.bindString(2, model.getFirstName());
    } else {
      statement.bindString(2, "");
    }
    if (model.getLastName() != null) {
      statement.bindString(3, model.getLastName());
    } else {
      statement.bindString(3, "");
    }
    if (model.getPictureGuid() != null) {
      statement.bindString(4, model.getPictureGuid());
    } else {
      statement.bindString(4, "");
    }
    statement.bindLong(5, model.getStatus());
    statement.bindLong(6, model.getTrips());
    statement.bindLong(7, model.getUserId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    statement.bindLong(1, model.getUserId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    // A missing or NULL userId, status or trips becomes 0, and the text columns fall back to the
    // empty string.
    model.setUserId(cursor.getIntOrDefault("userId"));
    model.setFirstName(cursor.getStringOrDefault("firstName", ""));
    model.setLastName(cursor.getStringOrDefault("lastName", ""));
    model.setPictureGuid(cursor.getStringOrDefault("pictureGuid", ""));
    model.setStatus(cursor.getIntOrDefault("status"));
    model.setTrips(cursor.getIntOrDefault("trips"));
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // No key check comes first, so every call runs a count query; a model whose userId is 0 is
    // looked up like any other.
    return SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `User`(`userId`,`firstName`,`lastName`,`pictureGuid`,`status`,`trips`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `User` SET `userId`=?,`firstName`=?,`lastName`=?,`pictureGuid`=?,`status`=?,`trips`=? WHERE `userId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `User` WHERE `userId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // A single INTEGER primary key column makes userId an alias of SQLite's rowid; no column here
    // is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `User`(`userId` INTEGER, `firstName` TEXT, `lastName` TEXT, `pictureGuid` TEXT, `status` INTEGER, `trips` INTEGER, PRIMARY KEY(`userId`))";
  }
}
