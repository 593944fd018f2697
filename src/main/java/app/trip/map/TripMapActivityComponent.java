/*
 * Declares the call TripMapBaseActivity.injectOnce makes to inject a TripMapActivity.
 */
package app.trip.map;

import com.evrolor.talretor.ui.tripmap.TripMapActivity;

public interface TripMapActivityComponent {
    void injectTripMap(TripMapActivity tripMapActivity);
}
