/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.sql.language;

/** Entry point of the query builder. */
public class SQLite {

    /** SELECT COUNT(*) FROM ... */
    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    public static class Select {
        private final String selection;

        Select(String selection) {
            this.selection = selection;
        }

        public From from(Class<?> table) {
            return new From(selection, table);
        }
    }
}
