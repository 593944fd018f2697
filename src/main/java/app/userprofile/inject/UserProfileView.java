/*
 * Contract for a profile screen, also Startable: loading, empty, progress and error states,
 * showing and reading a PublicProfileImpl, a completeness check, back navigation, and a SharedFlow
 * of profiles for dialogs.
 */
package app.userprofile.inject;

import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

import app.base.Startable;

import kotlinx.coroutines.flow.SharedFlow;

public interface UserProfileView extends Startable {
    void showLoading();

    void showEmptyState();

    void onProfileUpdated();

    void showProfile(PublicProfileImpl profile);

    PublicProfileImpl getProfile();

    boolean isProfileComplete();

    void refreshView();

    void navigateBack();

    void showProgress(int progress);

    void hideLoading();

    void showErrorMessage(int messageId);

    void dismissDialogs();

    SharedFlow<PublicProfileImpl> getDialogs();
}
