/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

/** The FROM part of a query. */
public class From {
    final String selection;
    final Class<?> table;

    From(String selection, Class<?> table) {
        this.selection = selection;
        this.table = table;
    }

    public Where where(SQLOperator... conditions) {
        return new Where(this, conditions);
    }

    String getQuery() {
        return selection + " FROM " + FlowManager.getTableName(table);
    }
}
