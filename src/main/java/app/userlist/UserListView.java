/*
 * Screen contract for a user list that extends Startable. It reports its list type and selected
 * position. It takes updates for loading, empty and error states, counts, title and follow state,
 * shows a public profile, and clears or refreshes the list.
 */
package app.userlist;

import app.base.Startable;
import usersearch.SearchMode;

import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

public interface UserListView extends Startable {
    UserListType getAdapter();

    void hideProgress();

    void setLoading(boolean isLoading);

    void showEmptyState();

    void setTotalCount(int count);

    void setPageCount(int page);

    void showError(int position);

    int getSelectedPosition();

    void showPublicProfile(PublicProfileImpl publicProfile);

    void refreshList();

    void showFollowAction(SearchMode dataResult);

    void clearList();

    void updateCounters(int followersCount, int followedCount, int totalTrips, boolean isMyProfile);

    void updateFollowState(int adapterPosition, int userId, int followState, boolean removable);

    void showTitle(String title);
}
