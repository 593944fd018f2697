/*
 * Callbacks a user-list fragment's view implements: showing users, likes, paged user results and a
 * person's follow lists, and updating the footer. It also exposes the view lifecycle owner and
 * extends ResultListener.
 */
package app.userlist;

import androidx.lifecycle.LifecycleOwner;

import app.base.ResultListener;

import com.evrolor.common.bean.UserItem;
import com.evrolor.talretor.network.entities.trip.Like;
import com.evrolor.talretor.network.entities.user.People;

import java.util.ArrayList;
import java.util.List;

public interface UserListFragmentView extends ResultListener {

    void showUsers(ArrayList<UserItem> data);

    void showLoading();

    void showLikes(ArrayList<Like> data);

    /**
     * Receives one page of users together with its page number.
     */
    void showUsersPage(ArrayList<UserItem> data, int page);

    void updateFooter(boolean canLoadMore, boolean isRemovable, int position);

    LifecycleOwner getViewLifecycleOwner();

    void showPeople(People people, List<People> followedIds, List<People> followerIds, boolean has);
}
