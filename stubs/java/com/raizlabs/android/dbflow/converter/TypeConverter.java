/*
 * Stand-in for DBFlow 4 (com.raizlabs.android:dbflow), which is not served. Only the members the
 * project's DBFlow code calls, working on Android's own SQLite.
 */
package com.raizlabs.android.dbflow.converter;

/** Converts a model field to the value stored in its column and back. */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
