/*
 * View and presenter pair for the trip map. The presenter holds the entry list, the selected
 * entry, the filter mode and a camera update. The view shows a title and entry previews, and moves
 * the camera or the focus on the current location.
 */
package com.evrolor.talretor.ui.tripmap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.image.beans.Picture;
import com.evrolor.talretor.beans.EntryItem;

import java.util.ArrayList;

public interface TripMapContract {

    interface View extends BaseView<Presenter> {
        void setTitle(String title);
        void showEntryPreview(EntryItem item, Picture picture);
        void moveFocusToCurrentLocation(boolean shouldMove);
        void moveCamera(CameraUpdate cameraUpdate);
    }

    interface Presenter extends BasePresenter {

        ArrayList<EntryItem> getEntryItems();

        void setEntryItems(ArrayList<EntryItem> items);

        CameraUpdate getCameraUpdate();

        /**
         * The filter mode is one of VIEW or SEARCH.
         */
        TripMapFilterType getTripMapFilterType();

        void setTripMapFilterType(TripMapFilterType filterType);

        /**
         * Receives the entry markers and a padding for the map camera, and getCameraUpdate returns
         * a CameraUpdate.
         */
        void setCamera(ArrayList<Marker> entryMarker, int padding);

        void goBackToTimeline();

        void loadEntryItemContent();

        void goBackToLormeRix(LatLng markerPosition);

        /**
         * Declared void, so any place name comes back through the view rather than as a return
         * value.
         */
        void getLocationName(LatLng latLng);

        EntryItem getEntryItem();

        void setEntryItem(EntryItem entryItem);

    }
}
