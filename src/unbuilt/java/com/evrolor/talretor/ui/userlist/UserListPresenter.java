/*
 * Loads and changes lists of people for a view: the users an owner follows, that owner's
 * followers, a trip's authors and followers, and the users who liked an entry. Callers first set
 * the trip, entry and owner ids and the author flag through the setters, and the request methods
 * read these fields when they build their REST calls. Each response callback returns early once
 * the view is no longer active, and most show the offline screen on an unsuccessful response. Trip
 * people from the server, from an update post or from the local database when offline all go
 * through fetchTripPeopleList. That method groups them into headed sections before it hands them
 * to the view.
 */
package com.evrolor.talretor.ui.userlist;

import android.content.Intent;
import android.widget.Toast;

import com.evrolor.common.base.BaseActivity;
import com.evrolor.common.bean.UserItem;
import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.common.network.responses.EmptyResponse;
import com.evrolor.common.utils.IntentDataHolder;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.activities.TalretorBaseActivity;
import com.evrolor.talretor.db.entities.TripAuthor;
import com.evrolor.talretor.db.entities.TripAuthor_Table;
import com.evrolor.talretor.db.entities.User;
import com.evrolor.talretor.db.entities.User_Table;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.network.model.request.friend.FriendRequest;
import com.evrolor.talretor.network.model.request.friend.PeopleRequest;
import com.evrolor.talretor.network.model.response.trip.EntryLikesResponse;
import com.evrolor.talretor.network.model.response.user.PeopleResponse;
import com.evrolor.talretor.network.model.response.user.UsersResponse;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.ui.main.MainActivity;
import com.evrolor.talretor.ui.userprofile.UserProfileActivity;
import com.evrolor.talretor.ui.userprofile.UserProfileFragment;
import com.evrolor.talretor.ui.userprofile.UserProfilePresenter;
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserListPresenter implements UserListContract.Presenter {

    /**
     * Serves as the Android context for the REST client, strings, toasts, navigation and the
     * online check, and goToUserProfile and goToSearch also cast it to app-specific activity
     * types.
     */
    private final BaseActivity activity;
    private final UserListContract.View mTaskView;

    /**
     * Only stored and returned for the view; none of the request methods here reads it.
     */
    private UserListFilterType mFilterType;
    private int tripId;
    private String tripTitle;
    private int entryId;
    /**
     * When true, fetchTripPeopleList keeps every author and follower whether accepted or not; when
     * false, only accepted people are listed.
     */
    private boolean isTripAuthor;

    /**
     * Used as the user whose follow lists are requested, to pick the owner entry out of the trip
     * authors, and, offline with no stored authors, to check whether the signed-in user owns the
     * trip.
     */
    private int ownerId;


    /**
     * Registers with the view at once, so the view has its presenter before any request is made.
     */
    public UserListPresenter(BaseActivity baseActivity, UserListContract.View taskView) {
        this.activity = baseActivity;
        mTaskView = taskView;
        mTaskView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setUserListFilterType(UserListFilterType filterType) {
        mFilterType = filterType;
    }

    @Override
    public UserListFilterType getUserListFilterType() {
        return mFilterType;
    }

    @Override
    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    @Override
    public void setTripTitle(String tripTitle) {
        this.tripTitle = tripTitle;
    }

    @Override
    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    @Override
    public void setIsUserTripAuthor(boolean isAuthor) {
        isTripAuthor = isAuthor;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
    }


    @Override
    public void requestUserFollowingUserList() {
        RestClient.getInstance(activity).getTalretorAPI().getUserFollowed(ownerId).enqueue(new Callback<UsersResponse>() {
            @Override
            public void onResponse(Call<UsersResponse> call, Response<UsersResponse> response) {
                // The callback runs asynchronously and may arrive after the view has gone, so the
                // view is touched only while it reports active.
                if (!mTaskView.isActive())
                    return;

                if (response.isSuccessful()) {
                    // ownerId is handed to the view with the list; the follower request below
                    // passes only the list.
                    mTaskView.fetchUserFollowingList(response.body().getUsers(), ownerId);
                } else {
                    mTaskView.showOfflineScreen();
                }
            }

            @Override
            public void onFailure(Call<UsersResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void requestUserFollowerList() {
        RestClient.getInstance(activity).getTalretorAPI().getUserFollowers(ownerId).enqueue(new Callback<UsersResponse>() {
            @Override
            public void onResponse(Call<UsersResponse> call, Response<UsersResponse> response) {
                if (!mTaskView.isActive())
                    return;

                if (response.isSuccessful()) {
                    mTaskView.fetchUserFollowerList(response.body().getUsers());
                } else {
                    mTaskView.showOfflineScreen();
                }
            }

            @Override
            public void onFailure(Call<UsersResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void requestTripPeopleList() {

        // When offline, only the authors stored in the local database are shown, and followers are
        // passed as null, so no follower section is built.
        if (!NetworkUtil.INSTANCE.isOnline(activity)) {
            fetchTripPeopleList(getLocalAuthors(), null);
        } else {
            RestClient.getInstance(activity).getTalretorAPI().getTripPeople(tripId).enqueue(new Callback<PeopleResponse>() {
                @Override
                public void onResponse(Call<PeopleResponse> call, Response<PeopleResponse> response) {
                    if (!mTaskView.isActive())
                        return;

                    if (response.isSuccessful()) {
                        fetchTripPeopleList(response.body().tripAuthors, response.body().tripFollowers);
                    } else {
                        mTaskView.showOfflineScreen();
                    }
                }

                @Override
                public void onFailure(Call<PeopleResponse> call, Throwable t) {

                }
            });
        }

    }

    @Override
    public void requestEntryLikeUserList() {
        RestClient.getInstance(activity).getTalretorAPI().getEntryLikes(entryId).enqueue(new Callback<EntryLikesResponse>() {
            @Override
            public void onResponse(Call<EntryLikesResponse> call, Response<EntryLikesResponse> response) {
                if (!mTaskView.isActive())
                    return;

                if (response.isSuccessful()) {
                    mTaskView.fetchEntryLikeUserList(response.body().getLikes());
                } else {
                    mTaskView.showOfflineScreen();
                }
            }

            @Override
            public void onFailure(Call<EntryLikesResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void updateTripPeople(int position, int userId, int listType, boolean isAcceptable) {
        // The second request flag is true only for listType 0; every other list type sends false.
        final PeopleRequest request = new PeopleRequest(userId, listType == 0, isAcceptable);
        RestClient.getInstance(activity).getTalretorAPI().postTripPeople(tripId, request).enqueue(new Callback<PeopleResponse>() {
            @Override
            public void onResponse(Call<PeopleResponse> call, Response<PeopleResponse> response) {
                if (!mTaskView.isActive())
                    return;

                if (response.isSuccessful()) {
                    // The response carries the updated authors and followers, so the whole grouped
                    // list is rebuilt from it and position is not used.
                    fetchTripPeopleList(response.body().tripAuthors, response.body().tripFollowers);
                } else {
                    NetworkUtil.INSTANCE.onRetrofitError(RestClient.retrofit(), activity, response);
                }
            }

            @Override
            public void onFailure(Call<PeopleResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void updateFollow(int position, int userId, int listType, boolean isAcceptable) {
        // state is true only for listType 3; it becomes the request's remove flag and is passed on
        // to the view when the call succeeds.
        final boolean state = listType == 3;

        FriendRequest request = new FriendRequest();
        request.setUserId(userId);
        request.setRemove(state);

        RestClient.getInstance(activity).getTalretorAPI().updateFriend(request).enqueue(new Callback<EmptyResponse>() {
            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                // Here the active check applies only to the success path; on an unsuccessful
                // response the toast uses the activity directly.
                if (response.isSuccessful()) {
                    if (mTaskView.isActive())
                        mTaskView.updateUserList(state, isAcceptable, position);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void goToUserProfile(UserItem userItem) {
        // Inside MainActivity the profile opens as a content fragment; from any other activity a
        // UserProfileActivity is started instead.
        if (activity instanceof MainActivity) {
            final UserProfileFragment fragment = UserProfileFragment.Companion.newInstance(false, userItem);
            new UserProfilePresenter((TalretorBaseActivity) activity, fragment);
            ((MainActivity) activity).openNewContentFragment(fragment);
        } else {
            Intent intent = new Intent(activity, UserProfileActivity.class);
            // The extra holds whatever IntentDataHolder.putData returns for the item, not the
            // UserItem itself.
            intent.putExtra("extra_user", IntentDataHolder.INSTANCE.putData(userItem));
            activity.startActivity(intent);
        }
    }

    /**
     * Requires the activity to be a TalretorBaseActivity, or the cast throws ClassCastException;
     * tripId fills two arguments of searchUsers.
     */
    @Override
    public void goToSearch(UserSearchFilterType filterType) {
        ((TalretorBaseActivity)activity).intentHelper.searchUsers(activity, tripId, tripId, tripTitle, filterType);
    }


    /**
     * Filters and groups the trip people into sections: owner, authors and followers.
     *
     * @param tripAuthors   Full list of trip authors.
     * @param tripFollowers Full list of trip followers, may be null.
     */
    private void fetchTripPeopleList(final ArrayList<People> tripAuthors, final ArrayList<People> tripFollowers) {

        // A one-element array lets the lambda below assign the owner, because a local variable
        // captured by a lambda must be effectively final.
        final People[] owner = new People[1];
        final ArrayList<People> authors = new ArrayList<>();

        // An author is kept if the caller is a trip author or the entry is accepted; each kept
        // entry gets isAuthor set on the passed object, and the one whose id equals ownerId goes
        // to the owner slot, the last match winning if there are several.
        StreamSupport.stream(tripAuthors).forEach(people -> {
            if (isTripAuthor || people.isAccepted) {
                people.isAuthor = true;

                if (people.getUserId() == ownerId) {
                    owner[0] = people;
                } else {
                    authors.add(people);
                }
            }
        });

        final ArrayList<People> followers = new ArrayList<>();

        if (tripFollowers != null) {
            StreamSupport.stream(tripFollowers).forEach(people -> {
                // Same visibility rule as for authors, but followers are not flagged as authors.
                if (isTripAuthor || people.isAccepted) {
                    followers.add(people);
                }
            });
        }

        // Section headers and People rows share one list in display order, hence the Serializable
        // element type.
        ArrayList<Serializable> data = new ArrayList<>();

        // The " • %s" placeholder is removed so the heading works without a value. The owner
        // section is left out when the owner is not among the visible authors.
        if (owner[0] != null) {
            data.add(new UserItemSection(activity.getString(R.string.authors_user_created).replace(" • %s", "")));
            data.add(owner[0]);
        }

        // Empty sections get no heading; the heading text comes from QuantityStringHelper with the
        // one-author and n-authors resources and the author count.
        if (authors.size() > 0) {
            data.add(new UserItemSection(QuantityStringHelper.INSTANCE.getStringWithNumber(activity, R.string.trip_settings_one_author, R.string.trip_settings_n_authors, authors.size(), false)));
            data.addAll(authors);
        }

        if (followers.size() > 0) {
            data.add(new UserItemSection(QuantityStringHelper.INSTANCE.getStringWithNumber(activity, R.string.main_follower, R.string.main_followers, followers.size(), false)));
            data.addAll(followers);
        }

        // Only People elements are counted; section headers are skipped.
        int acceptedCount = (int) StreamSupport.stream(data).filter(o -> o instanceof People && ((People) o).isAccepted).count();

        // Example: with isTripAuthor false, authors [owner accepted, A pending, B accepted] and
        // followers [C accepted] give data [owner header, owner, authors header, B, followers
        // header, C] and an acceptedCount of 3; with isTripAuthor true, A is listed as well but
        // the count stays 3.
        mTaskView.fetchTripPeopleList(data, acceptedCount, isTripAuthor);
    }

    /**
     * Reads every stored User whose id appears in a TripAuthor row for tripId and wraps each one
     * in a People.
     */
    private ArrayList<People> getLocalAuthors() {

        ArrayList<People> authors = new ArrayList<>();

        List<User> users = SQLite.select()
                .from(User.class)
                .where(User_Table.userId.in(
                        SQLite.select(TripAuthor_Table.userId).from(TripAuthor.class).where(TripAuthor_Table.tripId.is(tripId))
                ))
                .queryList();

        // With no stored authors, a single People entry is built from the signed-in user's
        // profile, but only when that user's id equals ownerId.
        if (users.size() > 0) {

            StreamSupport.stream(users).forEach(user -> {
                authors.add(new People(user));
            });

        } else {

            final JournalOwnUserProfile profile = TalretorApplication.Companion.getOwnUserProfile();

            if (ownerId == profile.getUserId()) {

                People people = new People();
                people.setUserId(profile.getUserId());
                people.setFirstName(profile.getFirstName());
                people.setLastName(profile.getLastName());
                people.setPictureGuid(profile.getPictureGuid());

                authors.add(people);

            } else {
                // Otherwise the offline screen is shown and an empty list is returned, so
                // fetchTripPeopleList still runs and gives the view an empty list with a count of
                // 0.
                if (mTaskView.isActive()) {
                    mTaskView.showOfflineScreen();
                }
            }
        }

        return authors;
    }
}
