/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement with positional (1-based) arguments. */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    /**
     * This stub is a class that wraps one SQLiteStatement, whereas in DBFlow 4 DatabaseStatement
     * is an interface with a separate Android implementation.
     */
    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public void bindNumberOrNull(int index, Number value) {
        if (value != null) {
            statement.bindLong(index, value.longValue());
        } else {
            statement.bindNull(index);
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }
}
