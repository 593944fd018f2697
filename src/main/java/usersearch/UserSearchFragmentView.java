/*
 * The view contract for the user search fragment. It covers view setup, a loading flag, showing
 * People for a String parameter, and access to the view lifecycle owner.
 */
package usersearch;

import androidx.lifecycle.LifecycleOwner;

import app.base.ResultListener;

import com.evrolor.talretor.network.entities.user.People;

import java.util.List;

public interface UserSearchFragmentView extends ResultListener {

    void initViews();

    void setLoading(boolean loading);

    void showUsers(String param, List<People> users);

    LifecycleOwner getViewLifecycleOwner();

}
