/*
 * Converts trip visibility to an integer column and back; unreadable stored values become SECRET.
 */
package com.evrolor.talretor.db.entities;

import com.evrolor.talretor.beans.TripItem;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TripVisibilityConverter extends TypeConverter<Integer, TripItem.Visibility> {
    @Override
    public Integer getDBValue(TripItem.Visibility model) {
        return model.value;
    }

    @Override
    public TripItem.Visibility getModelValue(Integer data) {
        try {
            // The stored integer is used as an index into values(); a negative or too-large one
            // throws and falls through to SECRET.
            return TripItem.Visibility.values()[data];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return TripItem.Visibility.SECRET;
    }
}
