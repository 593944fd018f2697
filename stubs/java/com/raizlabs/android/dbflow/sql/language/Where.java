/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A query with its WHERE conditions, run with the values as parameters. */
public class Where {
    private final From from;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    /** True when the query gives at least one row, or a count above zero. */
    public boolean hasData(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder(from.getQuery()).append(" WHERE ");
        List<String> args = new ArrayList<>();
        conditions.appendConditionToQuery(query, args);
        try (FlowCursor cursor = wrapper.rawQuery(query.toString(), args.toArray(new String[0]))) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !from.selection.startsWith("SELECT COUNT") || cursor.getLong(0) > 0;
        }
    }
}
