/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its tables (model adapters) and its migrations by version. Opening it creates the
 * missing tables and runs the migrations of every version above the stored one, as DBFlow does
 * (a new database runs them all, from version 0 on).
 */
public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<Migration>> migrations = new LinkedHashMap<>();
    private DatabaseWrapper writableDatabase;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(),
                    getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                    migrate(db, -1, getDatabaseVersion());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    migrate(db, oldVersion, newVersion);
                }
            };
            writableDatabase = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return writableDatabase;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    /** Runs the migrations of versions oldVersion + 1 to newVersion, each in order of adding. */
    private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            List<Migration> list = migrations.get(version);
            if (list == null) {
                continue;
            }
            for (Migration migration : list) {
                migration.onPreMigrate();
                migration.migrate(wrapper);
                migration.onPostMigrate();
            }
        }
    }
}
