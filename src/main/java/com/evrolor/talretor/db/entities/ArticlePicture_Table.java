/*
 * Maps ArticlePicture objects to and from the ArticlePicture SQLite table through DBFlow's
 * ModelAdapter contract, with a row keyed on the guid text column alone. The static Property
 * fields name the three columns for query building and for getProperty lookup. The bind methods
 * fill the placeholders of the insert, update and delete SQL returned by the query getters, in the
 * same column order. loadFromCursor reads a row back into a model. A null guid is written as the
 * empty string on every bind path, so the NOT NULL key column always receives a value.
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

public final class ArticlePicture_Table extends ModelAdapter<ArticlePicture> {


  /**
   * Primary key column: getPrimaryConditionClause, the delete SQL and the update WHERE all match
   * on it alone.
   */
  public static final Property<String> guid = new Property<>(ArticlePicture.class, "guid");

  public static final Property<Integer> orderArticleId = new Property<>(ArticlePicture.class, "orderArticleId");

  public static final Property<Long> createDate = new Property<>(ArticlePicture.class, "createDate");

  /**
   * Order matches the column order of the INSERT and UPDATE SQL below, so entry i here corresponds
   * to placeholder i+1.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{guid,orderArticleId,createDate};

  public ArticlePicture_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ArticlePicture> getModelClass() {
    return ArticlePicture.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when they are absent, so "guid" and "`guid`" both reach the first case; any
    // other name, including a column of another table, ends in the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`guid`": {
        return guid;
      }
      case "`orderArticleId`": {
        return orderArticleId;
      }
      case "`createDate`": {
        return createDate;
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
  public final void bindToInsertValues(ContentValues values, ArticlePicture model) {
    // The empty string stands in for a null guid because the column is declared NOT NULL ON
    // CONFLICT FAIL.
    values.put("`guid`", model.getGuid() != null ?  model.getGuid() : "");
    values.put("`orderArticleId`", model.getOrderArticleId());
    values.put("`createDate`", model.getCreateDate());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ArticlePicture model, int start) {
    // start offsets every placeholder so these three values can follow earlier bindings; with
    // start 0, guid goes to placeholder 1, orderArticleId to 2 and createDate to 3, as in
    // getCompiledStatementQuery.
    if (model.getGuid() != null) {
      statement.bindString(start + 1, model.getGuid());
    } else {
      statement.bindString(start + 1, "");
    }    statement.bindLong(start + 2, model.getOrderArticleId());
    statement.bindLong(start + 3, model.getCreateDate());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      ArticlePicture model) {
    if (model.getGuid() != null) {
      statement.bindString(1, model.getGuid());
    } else {
      statement.bindString(1, "");
    }    statement.bindLong(2, model.getOrderArticleId());
    statement.bindLong(3, model.getCreateDate());
    // Placeholder 4 is the WHERE guid=? of getUpdateStatementQuery, so the row is located by the
    // same guid value that is written at placeholder 1.
    if (model.getGuid() != null) {
      statement.bindString(4, model.getGuid());
    } else {
      statement.bindString(4, "");
    }  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      ArticlePicture model) {
    if (model.getGuid() != null) {
      statement.bindString(1, model.getGuid());
    } else {
      statement.bindString(1, "");
    }  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ArticlePicture model) {
    // A missing or null guid comes back as "", mirroring how a null guid is written.
    model.setGuid(cursor.getStringOrDefault("guid", ""));
    model.setOrderArticleId(cursor.getIntOrDefault("orderArticleId"));
    model.setCreateDate(cursor.getLongOrDefault("createDate"));
  }

  @Override
  public final boolean exists(ArticlePicture model, DatabaseWrapper wrapper) {
    // Counts the rows whose guid equals the model's and reports whether there are any.
    return SQLite.selectCountOf()
    .from(ArticlePicture.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      ArticlePicture model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(guid.eq(model.getGuid()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ArticlePicture`(`guid`,`orderArticleId`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // guid and createDate fail the statement on NULL, while orderArticleId may be NULL in the
    // schema even though the bind methods always write a number for it.
    return "CREATE TABLE IF NOT EXISTS `ArticlePicture`(`guid` TEXT NOT NULL ON CONFLICT FAIL, `orderArticleId` INTEGER, `createDate` INTEGER NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`guid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ArticlePicture` WHERE `guid`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ArticlePicture` SET `guid`=?,`orderArticleId`=?,`createDate`=? WHERE `guid`=?";
  }

  @Override
  public final String getTableName() {
    return "`ArticlePicture`";
  }

  @Override
  public final ArticlePicture newInstance() {
    return new ArticlePicture();
  }
}
