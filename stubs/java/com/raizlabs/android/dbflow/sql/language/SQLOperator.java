/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition of a WHERE clause; its values go to the query as parameters. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
