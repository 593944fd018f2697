package app.userlist;

import androidx.lifecycle.LifecycleOwner;

import app.base.ResultListener;

import com.evrolor.talretor.network.entities.user.People;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for the user list fragment; lists are raw, untyped ArrayLists.
 */
public interface UserListFragmentView extends ResultListener {

    void showUsers(ArrayList data);

    void showLoading();

    void showUsersList(ArrayList data);

    void showUsersPage(ArrayList data, int page);

    /**
     * canLoadMore controls whether the footer offers another page.
     */
    void updateFooter(boolean canLoadMore, boolean b, int count);

    LifecycleOwner getViewLifecycleOwner();

    void showPeople(People people, List followedIds, List followerIds, boolean has);
}
