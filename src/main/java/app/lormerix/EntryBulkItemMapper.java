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
            int value = managedEntryReference.isSecret() ? EntryItem.EntryVisibility.PRIVATE.getValue() : EntryItem.EntryVisibility.PUBLIC.getValue();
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
            // Every field that is not passed here is kept.
            entryBulkItem = entryBulkItem2.copy(entryBulkItem2.getEntryId(), entryBulkItem2.getTripId(), entryBulkItem2.getAuthorId(), category, value, description, lat, d, dateTime, entryBulkItem2.getSyncDate(), entryBulkItem2.isDeleted(), entryBulkItem2.getTimezone(), entryBulkItem2.getLikeCount(), entryBulkItem2.getTop1LikeId(), entryBulkItem2.getTop2LikeId(), entryBulkItem2.getUserLikeId(), entryBulkItem2.getCommentCount(), title, entryBulkItem2.getEditors(), entryBulkItem2.getTopReacted(), entryBulkItem2.getLocalEntryId(), entryBulkItem2.getLocalTripId(), entryBulkItem2.isEdited(), entryBulkItem2.getKey(), managedEntryReference.getContents(), str, entryBulkItem2.getCreatedAt());
            return entryBulkItem;
        }
        entryBulkItem = null;
        return entryBulkItem;
    }
}
