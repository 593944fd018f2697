package ui.triplist;

import com.evrolor.talretor.ui.triplist.TripListActivity;

/**
 * Implemented by the generated activity component; TripListHiltActivity casts its component to
 * this to inject the trip list activity.
 */
public interface TripListActivityInjector {
    void injectTripListActivity(TripListActivity activity);
}
