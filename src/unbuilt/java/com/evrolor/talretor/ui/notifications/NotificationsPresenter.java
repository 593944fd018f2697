/*
 * Drives the notifications screen: loadNotifications() fetches server notifications and merges
 * them behind locally built onboarding tips. It then pushes the list, the user's non-deleted trip
 * ids and a has-new flag to the view, between requestInProgress() and requestCompleted().
 * Onboarding tips come from the cached own profile and the sign-in time stored in SPManager. The
 * other methods each fire one asynchronous Retrofit call or open a trip timeline through the
 * hosting activity, and none of them report progress to the view.
 */
package com.evrolor.talretor.ui.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evrolor.common.bean.Notification;
import com.evrolor.common.network.responses.NotificationsResponse;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.activities.TalretorBaseActivity;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.db.entities.Trip_Table;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.model.response.trip.FollowingTripsResponse;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.utils.SPManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsPresenter implements NotificationsContract.Presenter {
    @NonNull
    private final NotificationsContract.ParentView taskView;
    private final Context context;

    public NotificationsPresenter(Context context,
                                  @NonNull NotificationsContract.ParentView taskView) {
        this.context = context;
        this.taskView = taskView;
        // Both fields are assigned first, so the view can already call back into this presenter
        // from setPresenter.
        this.taskView.setPresenter(this);
    }

    /**
     * start() does nothing; loading begins only when loadNotifications() is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadNotifications() {
        taskView.requestInProgress();
        loadMyTripIds();
        RestClient.getInstance(context).getTalretorAPI().getNotifications()
                .enqueue(new Callback<NotificationsResponse>() {
                    @Override
                    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                        // onResponse returns early for an inactive view, skipping
                        // requestCompleted(); onFailure calls requestCompleted() regardless.
                        if (!taskView.isActive()) {
                            return;
                        }
                        // Order is onboarding tips, then request-type notifications, then the
                        // rest, with deleted ones dropped; e.g. server items [A request, B deleted
                        // request, C plain] become [tips…, A, C].
                        final ArrayList<Notification> onBoardingList = fetchOnBoardingNotifications();
                        ArrayList<Notification> notificationList = new ArrayList<>();
                        notificationList.addAll(onBoardingList);
                        // On an unsuccessful response or empty body the view still receives the
                        // onboarding tips, but notifyNewNotifications is not called.
                        if (response.isSuccessful() && response.body() != null) {
                            notificationList.addAll(StreamSupport.stream(response.body().getNotifications()).filter(n -> {
                                return !n.isDeleted() && n.isRequest();
                            }).collect(Collectors.toList()));
                            notificationList.addAll(StreamSupport.stream(response.body().getNotifications()).filter(n -> {
                                return !n.isDeleted() && !n.isRequest();
                            }).collect(Collectors.toList()));
                            // True when any kept notification, onboarding tips included, is marked
                            // new.
                            taskView.notifyNewNotifications(StreamSupport.stream(notificationList).anyMatch(element -> element.isNew()) || StreamSupport.stream(onBoardingList).anyMatch(element -> element.isNew()));
                        }
                        // Trip ids are read again, synchronously, from the local database inside
                        // the callback.
                        taskView.fetchNotifications(notificationList, loadMyTripIds());
                        taskView.requestCompleted();
                    }

                    @Override
                    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                        taskView.requestCompleted();
                    }
                });
    }

    @Override
    public void fetchFollowingTrips(ITalretorAPI apiService, int page, Consumer<List<RemoteTrip>> onResult) {
        // onResult runs only for a successful response, with the body's trip list; failures and
        // error responses produce no callback at all.
        apiService.getFollowingTrips(page).enqueue(new Callback<FollowingTripsResponse>() {
            @Override
            public void onResponse(Call<FollowingTripsResponse> call, Response<FollowingTripsResponse> response) {
                if (response.isSuccessful()) {
                    onResult.accept(response.body().getTrips());
                }
            }

            @Override
            public void onFailure(Call<FollowingTripsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * context must be a TalretorBaseActivity, or the cast throws ClassCastException; the lambda
     * shows an offline toast.
     */
    @Override
    public void openTimeline(@NonNull RemoteTrip trip, int entryId) {
        ((TalretorBaseActivity) context).intentHelper.openTimeline(((TalretorBaseActivity) context),
                trip.tripId, entryId, true, trip, () -> {
                    Toast.makeText(context, context.getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
                    // Returning Unit.INSTANCE satisfies the Kotlin function type that openTimeline
                    // expects for its offline callback.
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void updateUserProfile() {
        // On success the fetched profile is handed to the application; a failed call changes
        // nothing.
        RestClient.getInstance(context).getTalretorAPI().getProfile().enqueue(new Callback<JournalOwnUserProfile>() {
            @Override
            public void onResponse(Call<JournalOwnUserProfile> call, Response<JournalOwnUserProfile> response) {
                if (response.isSuccessful()) {
                    final JournalOwnUserProfile userProfile = response.body();
                    // An IllegalArgumentException from setUserProfile is caught and ignored, so
                    // the callback ends quietly.
                    try {
                        ((TalretorApplication) context.getApplicationContext()).setUserProfile(userProfile);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JournalOwnUserProfile> call, Throwable t) {
            }
        });
    }

    /**
     * Builds local tip notifications from the cached own profile. The change-email tip ignores
     * sign-in time, while the other four appear only inside the window after sign-in. Each tip's
     * read flag is looked up in SPManager under its own key.
     */
    private ArrayList<Notification> fetchOnBoardingNotifications() {
        ArrayList<Notification> tutorialsList = new ArrayList<>();
        final JournalOwnUserProfile userProfile = TalretorApplication.Companion.getOwnUserProfile();
        long signInTime = SPManager.getInstance(context).getSignInDateTime();
        // Onboarding tips are shown for ten days after sign-in
        long notificationsTimeout = signInTime + 1000 * 60 * 60 * 24 * 10;

        if (!TextUtils.isEmpty(userProfile.getNewEmail())) {
            // Stamped with the current time on each call, whereas the window-bound tips carry the
            // sign-in time.
            tutorialsList.add(
                    new Notification("ONBOARD_CHANGE_EMAIL", context.getString(R.string.settings_invalid_email_warning), SPManager.getInstance(context).localNotificationHasBeenRead("ONBOARD_CHANGE_EMAIL"), System.currentTimeMillis())
            );
        }

        // A non-positive sign-in time skips all four tips whatever the clock says; e.g. a sign-in
        // at t shows them while now < t + 864,000,000.
        if (signInTime > 0L && System.currentTimeMillis() < notificationsTimeout) {
            if (!userProfile.getHasPicture()) {
                tutorialsList.add(
                        new Notification("ONBOARD_ADD_PROFILE_PICTURE", context.getString(R.string.notifications_tutorial_profile_picture), SPManager.getInstance(context).localNotificationHasBeenRead("ONBOARD_ADD_PROFILE_PICTURE"), signInTime)
                );
            }

            if (TextUtils.isEmpty(userProfile.getTagline())) {
                tutorialsList.add(
                        new Notification("ONBOARD_ADD_PROFILE_DESC", context.getString(R.string.notifications_tutorial_profile_description), SPManager.getInstance(context).localNotificationHasBeenRead("ONBOARD_ADD_PROFILE_DESC"), signInTime)
                );
            }

            if (!userProfile.getHasFollowedUser()) {
                tutorialsList.add(
                        new Notification("ONBOARD_FOLLOW_FRIENDS", context.getString(R.string.notifications_tutorial_follow_friends), SPManager.getInstance(context).localNotificationHasBeenRead("ONBOARD_FOLLOW_FRIENDS"), signInTime)
                );
            }

            // Shown only to users who follow a trip but have neither liked nor commented.
            if (!userProfile.getHasLiked() && !userProfile.getHasCommented() && userProfile.getHasFollowedTrip()) {
                tutorialsList.add(
                        new Notification("ONBOARD_LIKE_COMMENT", context.getString(R.string.notifications_tutorial_comment_and_like), SPManager.getInstance(context).localNotificationHasBeenRead("ONBOARD_LIKE_COMMENT"), signInTime)
                );
            }

        }

        return tutorialsList;
    }


    /**
     * Collects the ids of all local Trip rows not marked deleted, using a synchronous DBFlow
     * query; the list is empty when there are none.
     */
    @NonNull
    private ArrayList<Integer> loadMyTripIds() {
        final ArrayList<Integer> ownTrips = new ArrayList<>();
        java8.util.stream.StreamSupport.stream(SQLite.select().from(Trip.class).where(Trip_Table.isDeleted.is(false)).queryList()).forEach(t -> {
            ownTrips.add(t.tripId);
        });
        return ownTrips;
    }
}
