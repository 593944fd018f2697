/*
 * Declares the call TripMapBaseFragment.injectOnce makes to inject a TripMapFragment.
 */
package app.trip.map;

import com.evrolor.talretor.ui.tripmap.TripMapFragment;

public interface TripMapFragmentComponent {
    void injectTripMapFragment(TripMapFragment tripMapFragment);
}
