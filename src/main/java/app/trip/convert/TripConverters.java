/*
 * Room type converters between column values and trip item categories, visibilities, video
 * statuses and Android Uris. Null or unknown category and visibility ids read as OTHER and SECRET.
 * Null ones are written as those same defaults. Video status instead keeps null in both
 * directions.
 */
package app.trip.convert;

import android.net.Uri;

import androidx.room.TypeConverter;

import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.beans.VideoContent;

import java.util.Iterator;

public final class TripConverters {

    /**
     * A shared instance, built once by the static initializer when the class loads.
     */
    public static final TripConverters INSTANCE;

    @TypeConverter
    public final TripItem.Category toItemType(Integer value) {
        try {
            TripItem.Category result;
            if (value != null) {
                int id = value.intValue();
                TripItem.Category[] entries = TripItem.Category.values();

                // Scans the values in declaration order and takes the first category whose id
                // matches. With duplicate ids, later entries are never returned.
                TripItem.Category found = null;
                for (TripItem.Category category : entries) {
                    if (category.id == id) {
                        found = category;
                        break;
                    }
                }

                if (found != null) {
                    result = found;
                } else {
                    result = TripItem.Category.OTHER;
                }
            } else {
                result = TripItem.Category.OTHER;
            }

            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            return TripItem.Category.OTHER;
        }
    }

    @TypeConverter
    public final TripItem.Visibility toVisibility(Integer value) {
        try {
            TripItem.Visibility result;
            if (value != null) {
                int id = value.intValue();
                TripItem.Visibility[] entries = TripItem.Visibility.values();

                // Uses the same first-match scan as toItemType, keyed on each visibility's value
                // field.
                TripItem.Visibility found = null;
                for (TripItem.Visibility visibility : entries) {
                    if (visibility.value == id) {
                        found = visibility;
                        break;
                    }
                }

                if (found != null) {
                    result = found;
                } else {
                    result = TripItem.Visibility.SECRET;
                }
            } else {
                result = TripItem.Visibility.SECRET;
            }

            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            return TripItem.Visibility.SECRET;
        }
    }

    @TypeConverter
    public final String uriToString(Uri value) {
        // Null passes through in both directions. A non-null Uri is stored by toString and rebuilt
        // with Uri.parse.
        return value != null ? value.toString() : null;
    }

    @TypeConverter
    public final Uri parseUri(String value) {
        return value != null ? Uri.parse(value) : null;
    }

    @TypeConverter
    public final VideoContent.Status2 toVideoStatus(Integer value) {
        // Stays null when the input is null or no entry's status matches. There is no default,
        // unlike the category and visibility readers.
        VideoContent.Status2 result = null;
        if (value != null) {
            Iterator iterator = VideoContent.Status2.getEntries().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((VideoContent.Status2) next).getStatus() == value.intValue()) {
                    result = (VideoContent.Status2) next;
                    break;
                }
            }
        }
        return result;
    }

    @TypeConverter
    public final Integer statusOf(VideoContent.Status2 value) {
        return value != null ? Integer.valueOf(value.getStatus()) : null;
    }

    @TypeConverter
    public final int typeId(TripItem.Category value) {
        // Null is written as OTHER's id, so a null category reads back as OTHER, not null.
        if (value == null) {
            value = TripItem.Category.OTHER;
        }
        return value.id;
    }

    @TypeConverter
    public final int visibilityValue(TripItem.Visibility value) {
        // Null is stored as SECRET's value, so it reads back as SECRET.
        if (value == null) {
            value = TripItem.Visibility.SECRET;
        }
        return value.value;
    }

    static {
        INSTANCE = new TripConverters();
    }
}
