/*
 * Each of the three static setters writes its argument directly into one field of a
 * DestinationFragment: iTalretorAPI gets the TalretorApi, imageUtil the ImageUtil,
 * permissionHelper the LocationPermissionHelper.
 */
package injection2;

import com.evrolor.talretor.ui.destination.DestinationFragment;

import app.image.glide.ImageUtil;
import app.media.LocationPermissionHelper;
import app.network.api.TalretorApi;

public abstract class DestinationFieldInjector {
    public static void injectPresenterField(DestinationFragment instance, TalretorApi presenter) {
        instance.iTalretorAPI = presenter;
    }

    public static void injectNavigatorField(DestinationFragment instance, ImageUtil navigator) {
        instance.imageUtil = navigator;
    }

    public static void injectRepositoryField(DestinationFragment instance, LocationPermissionHelper repository) {
        instance.permissionHelper = repository;
    }
}
