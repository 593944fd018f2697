/*
 * Static setter that stores the given EntryHelper directly in the activity's entryHelper field.
 */
package app.trip.map;

import app.journal.EntryHelper;

import com.evrolor.talretor.ui.tripmap.TripMapActivity;

public abstract class TripMapControllerInjector {
    public static void setMapController(TripMapActivity tripMapActivity, EntryHelper entryHelper) {
        tripMapActivity.entryHelper = entryHelper;
    }
}
