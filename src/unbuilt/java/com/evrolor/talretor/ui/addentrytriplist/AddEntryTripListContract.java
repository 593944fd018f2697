/*
 * Pairs a view with a presenter for the trip chooser screen. The presenter keeps the mode, the
 * selected trip id and the trip list, and has calls for shared images and for each way the screen
 * can finish.
 */
package com.evrolor.talretor.ui.addentrytriplist;

import android.content.Intent;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.talretor.db.entities.Trip;

import java.util.ArrayList;

public interface AddEntryTripListContract {
    interface Presenter extends BasePresenter {

        void setAddEntryTripListFilterType(AddEntryTripListFilterType addEntryTripListFilterType);

        AddEntryTripListFilterType getAddEntryTripListFilterType();

        void setSelectedTripId(int selectedTripId);

        int getSelectedTripId();

        void loadTrips();

        ArrayList<Trip> getTrips();

        void handleSendImages(Intent intent);

        void clearTempImages();

        void goToSelectedTrip(Trip trip);

        void submitSelectedTrip();

        void createNewTrip();
    }

    interface View extends BaseView<AddEntryTripListContract.Presenter> {

    }
}
