/*
 * Connects the main screen's view to its presenter. The presenter answers setup questions, runs
 * profile, notification, token and link work, and holds one pending activity result. The view
 * switches navigation items, shows the user picture and focuses a trip.
 */
package com.evrolor.talretor.ui.main;

import android.content.Intent;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;

public interface MainContract {

    interface View extends BaseView<Presenter> {

        void initMainView();

        void setNavigationItem(int index);

        void setUserPicture(JournalOwnUserProfile userProfile);

        void focusTrip(int localTripId);

    }

    interface Presenter extends BasePresenter {

        boolean isNotInitialized(boolean initializing);

        boolean checkPlayServices();

        void updateUserProfile();

        void runNotificationHandler(Intent intent);

        void redeemToken(String token);

        void redeemLink(String link);

        /**
         * Stores a result for later, which hasResult and performResult then read back.
         */
        void setResult(int requestCode, Intent data);

        boolean hasResult();

        void performResult(boolean notifyViewPager);
    }

}
