/*
 * Maps JournalUploadingPicture onto the SQLite table `UploadingPicture` for DBFlow, keyed by the
 * text column guid rather than an auto-increment id. All values go through the model's getters and
 * setters. On every write path a null metadataFields or guid becomes an empty string, so the NOT
 * NULL columns accept the row. On load, those two columns fall back to an empty string. address,
 * mobile and wifi are nullable and keep null through both writing and loading. The binders follow
 * the placeholder order of the query strings below, so a column change must be made in both places
 * together.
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

public final class JournalUploadingPicture_Table extends ModelAdapter<JournalUploadingPicture> {
  /**
   * Typed column handles for query conditions. getPrimaryConditionClause uses guid.eq(...).
   */
  public static final Property<String> metadataFields = new Property<String>(JournalUploadingPicture.class, "metadataFields");

  public static final Property<String> guid = new Property<String>(JournalUploadingPicture.class, "guid");

  public static final Property<Long> createDate = new Property<Long>(JournalUploadingPicture.class, "createDate");

  public static final Property<Integer> pictureType = new Property<Integer>(JournalUploadingPicture.class, "pictureType");

  public static final Property<String> address = new Property<String>(JournalUploadingPicture.class, "address");

  public static final Property<Double> mobile = new Property<Double>(JournalUploadingPicture.class, "mobile");

  public static final Property<Double> wifi = new Property<Double>(JournalUploadingPicture.class, "wifi");

  /**
   * Lists the columns in the same order as the creation, insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{metadataFields,guid,createDate,pictureType,address,mobile,wifi};

  public JournalUploadingPicture_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JournalUploadingPicture> getModelClass() {
    return JournalUploadingPicture.class;
  }

  @Override
  public final String getTableName() {
    // The table name differs from the model class name, so raw SQL against this model must use
    // `UploadingPicture`.
    return "`UploadingPicture`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backticked names both match, because quoteIfNeeded adds backticks. Unknown names
    // throw.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`metadataFields`": {
        return metadataFields;
      }
      case "`guid`": {
        return guid;
      }
      case "`createDate`": {
        return createDate;
      }
      case "`pictureType`": {
        return pictureType;
      }
      case "`address`": {
        return address;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`wifi`": {
        return wifi;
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
  public final String getCreationQuery() {
    // guid is the primary key, so a second row with the same guid is rejected. metadataFields,
    // guid, createDate and pictureType are NOT NULL. address, mobile and wifi may hold NULL.
    return "CREATE TABLE IF NOT EXISTS `UploadingPicture`(`metadataFields` TEXT NOT NULL ON CONFLICT FAIL, `guid` TEXT NOT NULL ON CONFLICT FAIL, `createDate` INTEGER NOT NULL ON CONFLICT FAIL, `pictureType` INTEGER NOT NULL ON CONFLICT FAIL, `address` TEXT, `mobile` REAL, `wifi` REAL, PRIMARY KEY(`guid`))";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JournalUploadingPicture model) {
    // Null metadataFields and guid are replaced by an empty string to satisfy NOT NULL. As a
    // result, two models with a null guid would address the same row.
    values.put("`metadataFields`", model.getMetadataFields() != null ? model.getMetadataFields() : "");
    values.put("`guid`", model.getGuid() != null ? model.getGuid() : "");
    values.put("`createDate`", model.getCreateDate());
    values.put("`pictureType`", model.getPictureType());
    // address, mobile and wifi are put as they are, so a null value stores SQL NULL.
    values.put("`address`", model.getAddress());
    values.put("`mobile`", model.getMobile());
    values.put("`wifi`", model.getWifi());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JournalUploadingPicture model, int start) {
    // Binds seven values at start+1 through start+7. With start 0 these line up with the seven
    // placeholders of getCompiledStatementQuery, guid at 2.
    if (model.getMetadataFields() != null) {
      statement.bindString(1 + start, model.getMetadataFields());
    } else {
      statement.bindString(1 + start, "");
    }
    if (model.getGuid() != null) {
      statement.bindString(2 + start, model.getGuid());
    } else {
      statement.bindString(2 + start, "");
    }
    statement.bindLong(3 + start, model.getCreateDate());
    statement.bindLong(4 + start, model.getPictureType());
    statement.bindStringOrNull(5 + start, model.getAddress());
    // bindDoubleOrNull binds SQL NULL for a null Double instead of a number, which the nullable
    // REAL columns accept.
    statement.bindDoubleOrNull(6 + start, model.getMobile());
    statement.bindDoubleOrNull(7 + start, model.getWifi());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JournalUploadingPicture model) {
    // Positions 1 to 7 are the SET values, in the same order as the insert binding.
    if (model.getMetadataFields() != null) {
      statement.bindString(1, model.getMetadataFields());
    } else {
      statement.bindString(1, "");
    }
    if (model.getGuid() != null) {
      statement.bindString(2, model.getGuid());
    } else {
      statement.bindString(2, "");
    }
    statement.bindLong(3, model.getCreateDate());
    statement.bindLong(4, model.getPictureType());
    statement.bindStringOrNull(5, model.getAddress());
    statement.bindDoubleOrNull(6, model.getMobile());
    statement.bindDoubleOrNull(7, model.getWifi());
    // The WHERE key at 8 uses the same empty-string fallback as the writes, so it matches a row
    // stored from a null guid.
    if (model.getGuid() != null) {
      statement.bindString(8, model.getGuid());
    } else {
      statement.bindString(8, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JournalUploadingPicture model) {
    // Delete matches on guid alone, with the same empty-string fallback used when writing.
    if (model.getGuid() != null) {
      statement.bindString(1, model.getGuid());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JournalUploadingPicture model) {
    // An empty-string default mirrors the write-side fallback for the two NOT NULL text columns.
    model.setMetadataFields(cursor.getStringOrDefault("metadataFields", ""));
    model.setGuid(cursor.getStringOrDefault("guid", ""));
    model.setCreateDate(cursor.getLongOrDefault("createDate"));
    model.setPictureType(cursor.getIntOrDefault("pictureType"));
    model.setAddress(cursor.getStringOrDefault("address"));
    // A null default keeps an absent or NULL mobile or wifi value as null rather than 0.
    model.setMobile(cursor.getDoubleOrDefault("mobile", null));
    model.setWifi(cursor.getDoubleOrDefault("wifi", null));
  }

  @Override
  public final boolean exists(JournalUploadingPicture model, DatabaseWrapper wrapper) {
    // No pre-check comes before the query. Existence is always decided by counting rows that match
    // the guid condition.
    return SQLite.selectCountOf()
    .from(JournalUploadingPicture.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(JournalUploadingPicture model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary condition is guid alone, taken directly from getGuid().
    clause.and(guid.eq(model.getGuid()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has seven placeholders including guid, because the key is supplied by the caller and not
    // generated.
    return "INSERT INTO `UploadingPicture`(`metadataFields`,`guid`,`createDate`,`pictureType`,`address`,`mobile`,`wifi`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has eight placeholders: seven SET values, then the WHERE guid at 8.
    return "UPDATE `UploadingPicture` SET `metadataFields`=?,`guid`=?,`createDate`=?,`pictureType`=?,`address`=?,`mobile`=?,`wifi`=? WHERE `guid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is the guid, filled by bindToDeleteStatement.
    return "DELETE FROM `UploadingPicture` WHERE `guid`=?";
  }

  @Override
  public final JournalUploadingPicture newInstance() {
    return new JournalUploadingPicture();
  }
}
