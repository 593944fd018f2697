/*
 * Static setter that stores the given OrderBookNavigator in the fragment's bookUtils field; the
 * class itself holds no state.
 */
package app.media.addentry;

import app.print.utils.OrderBookNavigator;

import com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment;

public abstract class AddEntryTripListFragmentMembersInjector {

    public static void setPresenter(TripChooserFragment instance, OrderBookNavigator tripNavigator) {

        instance.bookUtils = tripNavigator;
    }
}
