/*
 * Pairs a notifications view with its presenter. The presenter loads data and drives the view
 * through progress callbacks, a merged notification list with trip ids, and a flag for new
 * notifications.
 */
package com.evrolor.talretor.ui.notifications;

import androidx.annotation.NonNull;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.common.bean.Notification;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;

public interface NotificationsContract {
    interface ParentView extends BaseView<Presenter> {
        /**
         * Receives the merged notification list together with the ids of the user's non-deleted
         * local trips.
         */
        void fetchNotifications(ArrayList<Notification> notifications, ArrayList<Integer> tripIds);
        void requestInProgress();
        void requestCompleted();
        void notifyNewNotifications(boolean hasNewNotifications);

    }

    interface Presenter extends BasePresenter {
        void loadNotifications();
        /**
         * Asynchronous; in the presenter shown, onResult is called for a successful response only.
         */
        void fetchFollowingTrips(ITalretorAPI apiService, int page, Consumer<List<RemoteTrip>> onResult);
        void openTimeline(@NonNull RemoteTrip trip, int entryId);
        void updateUserProfile();
    }
}
