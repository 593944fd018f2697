/*
 * Each of the three static setters writes its argument directly into one field of a
 * DestinationActivity: iTalretorAPI gets the TalretorApi, locationPermissionHelper the
 * LocationPermissionHelper, tripHelper the TripHelper.
 */
package injection2;

import com.evrolor.talretor.ui.destination.DestinationActivity;

import app.journal.TripHelper;
import app.media.LocationPermissionHelper;
import app.network.api.TalretorApi;

public abstract class DestinationActivityFieldInjector {
    public static void injectPresenter(DestinationActivity instance, TalretorApi presenter) {
        instance.iTalretorAPI = presenter;
    }

    public static void injectRepository(DestinationActivity instance, LocationPermissionHelper repository) {
        instance.locationPermissionHelper = repository;
    }

    public static void injectViewModel(DestinationActivity instance, TripHelper viewModel) {
        instance.tripHelper = viewModel;
    }
}
