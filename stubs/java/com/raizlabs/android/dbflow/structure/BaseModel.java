/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves itself through the adapter of its table. */
public class BaseModel {

    public boolean save() {
        return getModelAdapter().save(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }

    public boolean update() {
        return getModelAdapter().update(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }

    public boolean delete() {
        return getModelAdapter().delete(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
