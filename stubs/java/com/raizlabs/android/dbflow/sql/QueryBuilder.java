/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.sql;

/** Quoting of table and column names. */
public class QueryBuilder {

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    /** Adds backticks unless the name already has them, so "id" and "`id`" give the same. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return quote(name);
        }
        return name;
    }
}
