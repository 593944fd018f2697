/*
 * Maps EntryPicture objects to and from the EntryPicture SQLite table through DBFlow's
 * ModelAdapter contract, where a row is identified by the pair localEntryId and index rather than
 * by guid. The static Property fields feed query building and getProperty lookup. The bind methods
 * fill the placeholders of the insert, update and delete SQL in the column order metadataFields,
 * localEntryId, index, guid, and loadFromCursor reverses the mapping. Both text columns are
 * written as "" when null and read back as "" when missing, in line with their NOT NULL
 * constraints.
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

public final class EntryPicture_Table extends ModelAdapter<EntryPicture> {


  public static final Property<String> metadataFields = new Property<>(EntryPicture.class, "metadataFields");

  public static final Property<Integer> localEntryId = new Property<>(EntryPicture.class, "localEntryId");

  public static final Property<Integer> index = new Property<>(EntryPicture.class, "index");

  /**
   * guid is an ordinary column here: it is not part of the key, and the schema puts no uniqueness
   * constraint on it.
   */
  public static final Property<String> guid = new Property<>(EntryPicture.class, "guid");

  /**
   * This order sets the placeholder numbering: metadataFields 1, localEntryId 2, index 3, guid 4,
   * shifted by start on insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{metadataFields,localEntryId,index,guid};

  public EntryPicture_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EntryPicture> getModelClass() {
    return EntryPicture.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when they are absent, so a bare or quoted name matches its case; an unknown
    // name ends in the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`metadataFields`": {
        return metadataFields;
      }
      case "`localEntryId`": {
        return localEntryId;
      }
      // The column name is the SQL keyword INDEX, which is why every SQL string in this class
      // quotes it with backticks.
      case "`index`": {
        return index;
      }
      case "`guid`": {
        return guid;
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
  public final void bindToInsertValues(ContentValues values, EntryPicture model) {
    // Null text becomes "" because metadataFields and guid are both NOT NULL ON CONFLICT FAIL
    // columns.
    values.put("`metadataFields`", model.getMetadataFields() != null ?  model.getMetadataFields() : "");
    values.put("`localEntryId`", model.getLocalEntryId());
    values.put("`index`", model.getIndex());
    values.put("`guid`", model.getGuid() != null ?  model.getGuid() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      EntryPicture model, int start) {
    // With start 0 the four values land on placeholders 1 to 4 of getCompiledStatementQuery; a
    // non-zero start shifts all four by the same amount.
    if (model.getMetadataFields() != null) {
      statement.bindString(start + 1, model.getMetadataFields());
    } else {
      statement.bindString(start + 1, "");
    }    statement.bindLong(start + 2, model.getLocalEntryId());
    statement.bindLong(start + 3, model.getIndex());
    if (model.getGuid() != null) {
      statement.bindString(start + 4, model.getGuid());
    } else {
      statement.bindString(start + 4, "");
    }  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      EntryPicture model) {
    if (model.getMetadataFields() != null) {
      statement.bindString(1, model.getMetadataFields());
    } else {
      statement.bindString(1, "");
    }    statement.bindLong(2, model.getLocalEntryId());
    statement.bindLong(3, model.getIndex());
    if (model.getGuid() != null) {
      statement.bindString(4, model.getGuid());
    } else {
      statement.bindString(4, "");
    }    statement.bindLong(5, model.getLocalEntryId());
    statement.bindLong(6, model.getIndex());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      EntryPicture model) {
    // Binds only the two key columns, in the order of the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.getLocalEntryId());
    statement.bindLong(2, model.getIndex());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EntryPicture model) {
    model.setMetadataFields(cursor.getStringOrDefault("metadataFields", ""));
    // The integer columns fall back to the cursor's default when the column is missing or null.
    model.setLocalEntryId(cursor.getIntOrDefault("localEntryId"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setGuid(cursor.getStringOrDefault("guid", ""));
  }

  @Override
  public final boolean exists(EntryPicture model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(EntryPicture.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      EntryPicture model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both conditions are joined with AND; localEntryId 7 with index 2 matches only the row
    // holding that exact pair, the same pair used by delete and update.
    clause.and(localEntryId.eq(model.getLocalEntryId()));
    clause.and(index.eq(model.getIndex()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EntryPicture`(`metadataFields`,`localEntryId`,`index`,`guid`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column fails the statement on NULL, and a second row with the same localEntryId and
    // index pair violates the composite primary key.
    return "CREATE TABLE IF NOT EXISTS `EntryPicture`(`metadataFields` TEXT NOT NULL ON CONFLICT FAIL, `localEntryId` INTEGER NOT NULL ON CONFLICT FAIL, `index` INTEGER NOT NULL ON CONFLICT FAIL, `guid` TEXT NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`localEntryId`, `index`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EntryPicture` WHERE `localEntryId`=? AND `index`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `EntryPicture` SET `metadataFields`=?,`localEntryId`=?,`index`=?,`guid`=? WHERE `localEntryId`=? AND `index`=?";
  }

  @Override
  public final String getTableName() {
    return "`EntryPicture`";
  }

  @Override
  public final EntryPicture newInstance() {
    return new EntryPicture();
  }
}
