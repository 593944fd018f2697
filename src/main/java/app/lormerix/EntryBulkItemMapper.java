/*
 * Builds an updated EntryBulkItem from a ManagedEntryReference. It copies the item stored in the
 * reference and overwrites the editable fields (title, description, category, visibility, date,
 * coordinates, location name and contents) with the reference's current values. toBulkItem only
 * forwards to buildBulkItem. When the reference holds no stored item the result is null, so
 * callers must handle null.
 */
package app.lormerix;

import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.ui.lormerix.EntryBulkItem;
import com.evrolor.talretor.ui.lormerix.LocationData;
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference;

public abstract class EntryBulkItemMapper {

    public static final EntryBulkItem toBulkItem(ManagedEntryReference managedEntryReference) {
        return buildBulkItem(managedEntryReference);
    }

    public static final EntryBulkItem buildBulkItem(ManagedEntryReference managedEntryReference) {
        EntryBulkItem entryBulkItem;
        // The cast assumes the reference wraps an EntryBulkItem. Any other non-null type throws
        // ClassCastException here.
        EntryBulkItem storedItem = (EntryBulkItem) managedEntryReference.getReference();
        if (storedItem != null) {
            String title = managedEntryReference.getTitle();
            String description = managedEntryReference.getDescription();
            int category = managedEntryReference.getCategory();
            // The boolean secret flag becomes a numeric visibility: true gives PRIVATE's value and
            // false gives PUBLIC's.
            int visibility = managedEntryReference.isSecret() ? EntryItem.EntryVisibility.PRIVATE.getValue() : EntryItem.EntryVisibility.PUBLIC.getValue();
            long dateTime = managedEntryReference.getDateTime();
            LocationData location = managedEntryReference.getLocation();
            // A missing location yields 0.0 for both latitude and longitude. getLocation is read
            // again for each field, so each read gets its own null check.
            double lng = 0.0d;
            double lat = location != null ? location.getLat() : 0.0d;
            LocationData location2 = managedEntryReference.getLocation();
            if (location2 != null) {
                lng = location2.getLng();
            }
            LocationData location3 = managedEntryReference.getLocation();
            String locationName;
            // The name falls back to an empty string when either the location or its name is null,
            // so the copy is not given a null location name.
            if (location3 == null || (locationName = location3.getName()) == null) {
                locationName = "";
            }
            // Every field that is not passed here is kept.
            entryBulkItem = storedItem.copy(storedItem.getEntryId(), storedItem.getTripId(), storedItem.getAuthorId(), category, visibility, description, lat, lng, dateTime, storedItem.getSyncDate(), storedItem.isDeleted(), storedItem.getTimezone(), storedItem.getLikeCount(), storedItem.getTop1LikeId(), storedItem.getTop2LikeId(), storedItem.getUserLikeId(), storedItem.getCommentCount(), title, storedItem.getEditors(), storedItem.getTopReacted(), storedItem.getLocalEntryId(), storedItem.getLocalTripId(), storedItem.isEdited(), storedItem.getKey(), managedEntryReference.getContents(), locationName, storedItem.getCreatedAt());
            return entryBulkItem;
        }
        // With no stored item to base the copy on, the method returns null rather than building a
        // fresh item.
        entryBulkItem = null;
        return entryBulkItem;
    }
}
