package app.userprofile.inject;

import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

import app.base.Startable;

import v30.g0_2;

/**
 * View contract for the user profile screen, including loading, progress, error and dialog
 * handling.
 */
public interface UserProfileView extends Startable {
    void showLoading();

    void showEmptyState();

    void onProfileUpdated();

    void setProfile(PublicProfileImpl profile);

    PublicProfileImpl getProfile();

    boolean isProfileComplete();

    void refreshView();

    void navigateBack();

    void showProgress(int progress);

    void hideLoading();

    void showErrorMessage(int messageId);

    void dismissDialogs();

    g0_2 getDialogs();
}
