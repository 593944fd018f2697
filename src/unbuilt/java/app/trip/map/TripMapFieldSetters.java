/*
 * Static setters that assign fields on a TripMapFragment directly.
 */
package app.trip.map;

import app.image.glide.ImageUtil;

import app.media.LocationPermissionHelper;

import com.evrolor.talretor.ui.tripmap.TripMapFragment;

public abstract class TripMapFieldSetters {
    /**
     * Despite its name, this stores the LocationPermissionHelper in locationPermissions.
     */
    public static void setPresenter(TripMapFragment tripMapFragment, LocationPermissionHelper locationPermissionHelper) {
        tripMapFragment.locationPermissions = locationPermissionHelper;
    }

    /**
     * Stores the ImageUtil in the fragment's imageUtil field.
     */
    public static void setOwner(TripMapFragment tripMapFragment, ImageUtil imageUtil) {
        tripMapFragment.imageUtil = imageUtil;
    }
}
