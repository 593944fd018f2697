/*
 * Defines the view and presenter pair for a paged grid of trips under one explore key: the
 * presenter fetches pages, opens trips and submits a trip to a collection, while the view takes
 * each page and the last-page signal.
 */
package com.evrolor.talretor.ui.exploredetail;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public interface ExploreDetailContract {
    interface View extends BaseView<Presenter> {
        void fetchExploreDetail(ArrayList<RemoteTrip> trips);
        void setLastPage(int nextPage);
    }

    interface Presenter extends BasePresenter {
        void requestExploreDetail(String key);
        void goToTimeline(TripItem tripItem);
        void goToTripList();

        void submitCollectionTrip(String collectionKey, int tripId);
    }
}
