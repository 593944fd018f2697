/*
 * Fragment-side contract adding a view-ready callback and the view lifecycle owner to
 * ResultListener.
 */
package app.userprofile.inject;

import androidx.lifecycle.LifecycleOwner;

import app.base.ResultListener;

public interface UserProfileFragmentView extends ResultListener {
    void onViewReady();

    LifecycleOwner getViewLifecycleOwner();
}
