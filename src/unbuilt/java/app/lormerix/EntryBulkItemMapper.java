package app.lormerix;

import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.ui.lormerix.EntryBulkItem;
import com.evrolor.talretor.ui.lormerix.LocationData;
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference;

public abstract class EntryBulkItemMapper {

    /**
     * Returns null when the reference holds no bulk item.
     */
    public static final EntryBulkItem toBulkItem(ManagedEntryReference managedEntryReference) {
        return buildBulkItem(managedEntryReference);
    }

    public static final EntryBulkItem buildBulkItem(ManagedEntryReference managedEntryReference) {
        EntryBulkItem entryBulkItem;
        // The cast assumes any stored reference is a bulk item; another type throws
        // ClassCastException.
        EntryBulkItem entryBulkItem2 = (EntryBulkItem) managedEntryReference.getReference();
        if (entryBulkItem2 != null) {
            String title = managedEntryReference.getTitle();
            String description = managedEntryReference.getDescription();
            int category = managedEntryReference.getCategory();
            // Secret entries map to private visibility, all others to public.
            int value = managedEntryReference.isSecret() ? EntryItem.Visibility.PRIVATE.getValue() : EntryItem.Visibility.PUBLIC.getValue();
            long dateTime = managedEntryReference.getDateTime();
            LocationData location = managedEntryReference.getLocation();
            double d = 0.0d;
            // Missing location yields 0.0 for both coordinates and an empty name, not null.
            double lat = location != null ? location.getLat() : 0.0d;
            LocationData location2 = managedEntryReference.getLocation();
            if (location2 != null) {
                d = location2.getLng();
            }
            LocationData location3 = managedEntryReference.getLocation();
            String str;
            if (location3 == null || (str = location3.getName()) == null) {
                str = "";
            }
            // The mask keeps every field that is not passed here.
            entryBulkItem = EntryBulkItem.copyEntry$default(entryBulkItem2, 0, 0, 0, category, value, description, lat, d, dateTime, 0L, false, null, 0, 0, 0, 0, 0, title, null, null, 0, 0, false, null, managedEntryReference.getContents(), str, 0L, 83754503, null);
            return entryBulkItem;
        }
        entryBulkItem = null;
        return entryBulkItem;
    }
}
