/*
 * Defines the two sides of the user-list screen. The presenter holds trip, entry, owner and
 * filter-type settings, and it requests lists or follow and trip-member changes. The view receives
 * each kind of list, single-row updates, and loading and offline state. In the fragment shown, all
 * setters are called in onCreateView, before any request method runs in onResume.
 */
package com.evrolor.talretor.ui.userlist;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.common.bean.UserItem;
import com.evrolor.talretor.network.entities.trip.Like;
import com.evrolor.talretor.network.entities.user.Follower;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType;

import java.util.ArrayList;

public interface UserListContract {

    interface Presenter extends BasePresenter {

        void requestUserFollowingUserList();

        void requestUserFollowerList();

        void requestTripPeopleList();

        /**
         * status and showLoading come straight from the fragment's row listeners, for example 2
         * with true after a confirmed removal.
         */
        void updateTripPeople(int position, int userId, int status, boolean showLoading);

        void requestEntryLikeUserList();

        /**
         * The fragment sends status 0 to follow and 3 after a confirmed unfollow.
         */
        void updateFollow(int position, int userId, int status, boolean showLoading);

        void setTripId(int tripId);

        void setTripTitle(String stringExtra);

        void setUserListFilterType(UserListFilterType userListFilterType);

        UserListFilterType getUserListFilterType();

        void setEntryId(int entryId);

        void setIsUserTripAuthor(boolean isTripAuthor);

        int getOwnerId();

        void setOwnerId(int ownerId);

        void goToUserProfile(UserItem it);

        void goToSearch(UserSearchFilterType filterType);
    }

    interface View extends BaseView<Presenter> {

        void fetchUserFollowingList(ArrayList<Follower> follows, int ownerId);

        void fetchUserFollowerList(ArrayList<Follower> followers);

        void fetchTripPeopleList(ArrayList<People> people, int numRequests, boolean isTripAuthor);

        void fetchEntryLikeUserList(ArrayList<Like> likes);

        /**
         * position indexes the displayed list; in the fragment, isRemoved is checked first and
         * isFollowing is used only when nothing was removed.
         */
        void updateUserList(Boolean isFollowing, boolean isRemoved, int position);

        void showOfflineScreen();

        void setLoading(boolean state);
    }

}
