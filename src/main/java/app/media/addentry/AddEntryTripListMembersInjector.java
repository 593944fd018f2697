/*
 * Static setters that each write one dependency into one field of an AddEntryTripListActivity;
 * they keep no state and, touching separate fields, can run in any order.
 */
package app.media.addentry;

import app.journal.AppNavigator;
import app.journal.EntryHelper;
import app.media.MediaStoreHelper;
import app.profile2.TripRepository;

import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity;

public abstract class AddEntryTripListMembersInjector {

    /**
     * The EntryHelper lands in the activity's entryRepository field.
     */
    public static void setTripListPresenter(AddEntryTripListActivity instance, EntryHelper tripListPresenter) {

        instance.entryRepository = tripListPresenter;
    }

    /**
     * The AppNavigator lands in entryHelper.
     */
    public static void setNavigator(AddEntryTripListActivity instance, AppNavigator navigator) {

        instance.entryHelper = navigator;
    }

    /**
     * The MediaStoreHelper lands in mediaStoreHelper.
     */
    public static void setAnalytics(AddEntryTripListActivity instance, MediaStoreHelper analytics) {

        instance.mediaStoreHelper = analytics;
    }

    public static void setEntryRepository(AddEntryTripListActivity instance,
                                          TripRepository tripRepository) {

        instance.tripRepository = tripRepository;
    }
}
