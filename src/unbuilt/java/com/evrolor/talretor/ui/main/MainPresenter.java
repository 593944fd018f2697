/*
 * Drives the main screen. It decides whether a first sync is due, checks Play Services, and runs
 * network calls for the own profile, invite tokens and deep links, handing results to the view or
 * the activity's intent helper. Push-notification intents are tracked and dispatched by their
 * action extra. An activity result is stored with setResult and replayed later by performResult,
 * which clears it once a known request code is handled. The constructor registers this presenter
 * with the view, so the view is wired before any other call.
 */
package com.evrolor.talretor.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evrolor.common.network.ICommonAPI;
import com.evrolor.common.network.requests.UserActionRequest;
import com.evrolor.common.network.responses.RedeemTokenResponse;
import com.evrolor.common.network.responses.UserActionResponse;
import com.evrolor.common.tracking.TrackSession;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.common.utils.PushNotification;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.helpers.JournalArticleHelper;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.ui.userprofile.UserProfileFragment;
import com.evrolor.talretor.ui.userprofile.UserProfilePresenter;
import com.evrolor.talretor.utils.NotificationUtils;
import com.evrolor.print.utils.BookUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Identifier of class for logging with tags
     */
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = "MainPresenter";

    /**
     * Request code passed to the Play Services error dialog, so its outcome comes back through the
     * activity's result handling.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private final MainActivity activity;
    private final MainContract.View taskView;

    /**
     * Pending result: a requestCode of 0 with null data means none is stored.
     */
    private int requestCode;
    private Intent data;

    public MainPresenter(MainActivity activity, MainContract.View taskView) {
        this.activity = activity;

        this.taskView = taskView;
        this.taskView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public boolean isNotInitialized(boolean shouldSync) {
        // The session cookie serves as the login test; the trip count is a database query run on
        // the calling thread.
        boolean isLoggedIn = !TextUtils.isEmpty(TalretorApplication.Companion.getUserInformation().getSessionCookie());
        boolean hasTrips = SQLite.select().from(Trip.class).count() > 0;
        // True only when syncing is requested, the user is logged in and no trip is stored. For
        // example, true, logged in and 0 trips gives true, while 3 trips gives false.
        return shouldSync && isLoggedIn && !hasTrips;
    }

    // region Google Play Services

    @Override
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Both failure branches return false: a resolvable error shows the fix dialog, and any
        // other error finishes the activity.
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Logjourni.i("check Play Services", "This device is not supported.");
                activity.finish();
            }

            return false;
        }

        return true;
    }

    // endregion

    // region User Profile

    @Override
    public void updateUserProfile() {
        Call<JournalOwnUserProfile> call = RestClient.getInstance(activity).getTalretorAPI().getProfile();
        call.enqueue(new Callback<JournalOwnUserProfile>() {
            @Override
            public void onResponse(Call<JournalOwnUserProfile> call, final Response<JournalOwnUserProfile> response) {
                if (response.isSuccessful()) {
                    final JournalOwnUserProfile userProfile = response.body();
                    // An IllegalArgumentException from storing the profile is ignored, and the
                    // picture is still set.
                    try {
                        ((TalretorApplication)activity.getApplicationContext()).setUserProfile(userProfile);
                    } catch (IllegalArgumentException e) {
                    }
                    taskView.setUserPicture(userProfile);
                }
            }

            // Failures leave the current profile and picture unchanged.
            @Override
            public void onFailure(Call<JournalOwnUserProfile> call, Throwable t) {

            }
        });
    }

    // endregion

    // region Notifications

    @Override
    public void runNotificationHandler(Intent intent) {
        // Tracking of the push open does not depend on the action extra handled below.
        if (intent.hasExtra("extra_notification")) {
            PushNotification notification = intent.getParcelableExtra("extra_notification");
            if (notification != null) {
                activity.trackingHelper().trackTalretorEvent("push_open", notification.getKey(), new TrackSession(activity.provideApp(), null, notification.getCampaign(), null));
            }
        }

        NotificationUtils notificationUtils = new NotificationUtils(activity);

        if (intent.hasExtra("extra_notification_action")) {
            String action = intent.getStringExtra("extra_notification_action");

            // Unknown actions do nothing. The accept cases also log a retention event, and the
            // boolean passed on is true for a refusal.
            switch (action) {
                case "ACCEPT_TRIP_INVITE":
                    activity.trackingHelper().trackImportantEvent("retention", "user_interaction");
                    notificationUtils.handleTripInvite(intent, false);
                    break;
                case "DENY_TRIP_INVITE":
                    notificationUtils.handleTripInvite(intent, true);
                    break;
                case "ACCEPT_AUTHOR_INVITE":
                    activity.trackingHelper().trackImportantEvent("retention", "user_interaction");
                    notificationUtils.handleAuthorInvite(intent, false);
                    break;
                case "DENY_AUTHOR_INVITE":
                    notificationUtils.handleAuthorInvite(intent, true);
                    break;
                case "action_book_order_trip_update":
                    // Casts the view to MainActivity, so this action requires the view to be the
                    // activity itself; a missing trip id becomes 0.
                    BookUtils.openPhotoBook((MainActivity) taskView, JournalArticleHelper.INSTANCE, 0,
                            intent.getIntExtra("extra_local_trip_id", 0));
                    break;
            }
        }
    }

    // endregion

    // region Deeplinks / Token

    @Override
    public void redeemToken(String token) {
        // Null or empty tokens return before any tracking or request.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        activity.trackingHelper().trackEvent("access", "invite_token");

        ICommonAPI api = activity.provideApp().retrofit().create(ICommonAPI.class);
        api.postRedeemToken(token).enqueue(new Callback<RedeemTokenResponse>() {
            @Override
            public void onResponse(Call<RedeemTokenResponse> call, Response<RedeemTokenResponse> response) {
                // The callback touches the view only if it is still active.
                if (response.isSuccessful() && taskView.isActive()) {
                    RedeemTokenResponse tokenResponse = response.body();

                    Logjourni.d("Branch.io", "response: " + tokenResponse);

                    // Switches to navigation item 4 before opening the profile of the user and
                    // trip named in the response.
                    taskView.setNavigationItem(4);
                    goToUserProfile(tokenResponse.getUserId(), tokenResponse.getTripId());
                }
            }

            @Override
            public void onFailure(Call<RedeemTokenResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void redeemLink(String linkUrl) {
        String url = linkUrl.replace("https://www.app-host.example", "");

        UserActionRequest userActionRequest = new UserActionRequest(url);

        ICommonAPI api = activity.provideApp().retrofit().create(ICommonAPI.class);
        api.postUserAction(userActionRequest).enqueue(new Callback<UserActionResponse>() {
            @Override
            public void onResponse(Call<UserActionResponse> call, Response<UserActionResponse> response) {
                if (response.isSuccessful() && taskView.isActive()) {
                    UserActionResponse userActionResponse = response.body();

                    // Uses the same bundle keys as the 1025 result in performResult, minus the
                    // campaign.
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_action_key", userActionResponse.getKey());
                    bundle.putInt("extra_trip_id", userActionResponse.getTripId());
                    bundle.putInt("extra_entry_id", userActionResponse.getTripEntryId());
                    bundle.putInt("extra_user_id", userActionResponse.getUserId());
                    bundle.putString("extra_url", userActionResponse.getUrl());

                    activity.intentHelper.handleActionKey(activity, bundle);
                }
            }

            @Override
            public void onFailure(Call<UserActionResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void setResult(int requestCode, Intent data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public boolean hasResult() {
        // Both parts are needed; a stored code with null data is not a result.
        return this.requestCode > 0 && this.data != null;
    }

    @Override
    public void performResult(boolean notifyViewPager) {
        // Returns early with the result still stored, so a later call with false can apply it.
        if (notifyViewPager) {
            return;
        }

        // Missing trip ids read as 0. Each handled branch clears the result at its end, while any
        // other code leaves it stored.
        if (this.requestCode == 1000) {
            int localTripId = this.data.getIntExtra("extra_local_trip_id", 0);
            this.taskView.setNavigationItem(0);
            this.taskView.focusTrip(localTripId);
            this.activity.intentHelper.openTimeline(activity, localTripId, 0, false, null, null);
            setResult(0, null);
        } else if (this.requestCode == 1024) {
            // For 1024 the result is cleared even when the trip was deleted, but navigation
            // happens only when it was not; a deleted trip only clears.
            if (!this.data.getBooleanExtra("extra_is_trip_deleted", false)) {
                int localTripId = this.data.getIntExtra("extra_local_trip_id", 0);
                this.taskView.setNavigationItem(0);
                this.taskView.focusTrip(localTripId);
                this.activity.intentHelper.openTimeline(activity, localTripId, 0, false, null, null);
            }
            setResult(0, null);
        } else if (this.requestCode == 1025) {
            // For 1025, rebuilds the deep-link action bundle from the returned extras, this time
            // including the campaign.
            Bundle bundle = new Bundle();
            bundle.putString("extra_action_key", this.data.getStringExtra(("extra_action_key")));
            bundle.putInt("extra_trip_id", this.data.getIntExtra(("extra_trip_id"), 0));
            bundle.putInt("extra_entry_id", this.data.getIntExtra(("extra_entry_id"), 0));
            bundle.putInt("extra_user_id", this.data.getIntExtra(("extra_user_id"), 0));
            bundle.putString("extra_campaign", this.data.getStringExtra(("extra_campaign")));
            bundle.putString("extra_url", this.data.getStringExtra(("extra_url")));

            this.activity.intentHelper.handleActionKey(activity, bundle);

            setResult(0, null);
        }
    }

    private void goToUserProfile(int userId, int tripId) {
        // The new presenter is built for the fragment before the activity shows it; no reference
        // to it is kept here.
        UserProfileFragment fragment = UserProfileFragment.Companion.newInstance(userId, tripId);
        new UserProfilePresenter(activity, fragment);
        activity.openNewContentFragment(fragment);
    }

    // endregion

}
