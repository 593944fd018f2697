/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Finds the database and adapter of a model class. init() loads DBFlow's generated
 * GeneratedDatabaseHolder, which registers every database definition.
 */
public class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder = new DatabaseHolder();

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
        try {
            databaseHolder = (DatabaseHolder) Class
                    .forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot find GeneratedDatabaseHolder", e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = databaseHolder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " has no database");
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
