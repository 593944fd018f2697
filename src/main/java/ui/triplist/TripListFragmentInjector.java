package ui.triplist;

import com.evrolor.talretor.ui.triplist.TripListFragment;

/**
 * Implemented by the generated fragment component; TripListHiltFragment casts its component to
 * this to inject the trip list fragment.
 */
public interface TripListFragmentInjector {
    void injectTripListFragment(TripListFragment fragment);
}
