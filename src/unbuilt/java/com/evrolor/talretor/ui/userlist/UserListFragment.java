/*
 * Shows one of four user lists: a profile's following or followers, a trip's people, or an entry's
 * likers, chosen by the presenter's UserListFilterType. A factory packs ids, colour and flags into
 * the arguments bundle, and onCreateView pushes those arguments into the presenter, so
 * setPresenter must run before the view is created. onResume asks the presenter for the matching
 * list. The presenter answers through the fetch methods, which set the toolbar title, the empty
 * and offline views, and a fresh or reused adapter. Row taps go back to the presenter through the
 * listener fields, and removals are confirmed by a dialog first.
 */
package com.evrolor.talretor.ui.userlist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrolor.common.bean.UserItem;
import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.adapter.LikeAdapter;
import com.evrolor.talretor.adapter.TripPeopleAdapter;
import com.evrolor.talretor.adapter.UserAdapter;
import com.evrolor.talretor.adapter.UserFollowStateAdapter;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.databinding.FragmentUserListBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.network.entities.trip.Like;
import com.evrolor.talretor.network.entities.user.Follower;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType;

import java.util.ArrayList;

public class UserListFragment extends TalretorBaseFragment implements UserListContract.View {

    /**
     * Keys into the arguments bundle; each factory fills only some of them, so reads of absent
     * keys fall back to the Bundle defaults of 0, false or null.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_DOMINANT_COLOR = "extra_dominant_color";
    private static final String EXTRA_IS_PARENT_VIEW = "extra_is_parent_view";
    private static final String EXTRA_IS_AUTHOR = "extra_is_author";
    private static final String EXTRA_ENTRY_ID = "extra_entry_id";
    private static final String EXTRA_IS_TRIP_PUBLIC = "extra_is_trip_public";
    private static final String EXTRA_TRIP_ID = "extra_trip_id";
    private static final String EXTRA_TRIP_TITLE = "extra_trip_title";

    /**
     * Category and action values handed to trackEvent for button taps.
     */
    private static final String EVENT_TYPE_BUTTON = "button";
    private static final String EVENT_TRIP_INVITE_RIGHTS = "trip_invite_rights";
    private static final String EVENT_TRIP_PEOPLE_ADD = "trip_people_add";

    /**
     * Set in onCreateView; every other method that touches views assumes it is already non-null.
     */
    private FragmentUserListBinding mBinding;

    /**
     * Injected through setPresenter; onCreateView calls it at once, so it must be set before the
     * view is created.
     */
    UserListContract.Presenter mPresenter;

    public UserListFragment() {
        // Requires empty public constructor
    }

    /**
     * Profile-list factory: stores the user id and the parent-view flag, and replaces a dominant
     * colour of zero or below with 42154, so onCreateView always finds a positive colour. Trip and
     * entry ids are not stored and read back as 0.
     */
    public static UserListFragment newInstance(int userId,
                                               int dominantColor,
                                               boolean isParentView) {

        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, userId);
        args.putInt(EXTRA_DOMINANT_COLOR, dominantColor > 0 ? dominantColor : 42154);
        args.putBoolean(EXTRA_IS_PARENT_VIEW, isParentView);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Trip/entry factory: with a trip, it stores the trip's public visibility, owner, id, title
     * and colour. With a null trip it stores only the fallback colour 42154, so the owner and trip
     * id read as 0, the title as null and isTripPublic as false.
     */
    public static UserListFragment newInstance(boolean isUserTripAuthor,
                                               int entryId,
                                               TripItem trip,
                                               boolean isParentView) {

        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_AUTHOR, isUserTripAuthor);
        args.putBoolean(EXTRA_IS_PARENT_VIEW, isParentView);
        args.putInt(EXTRA_ENTRY_ID, entryId);
        if (trip != null) {
            args.putBoolean(EXTRA_IS_TRIP_PUBLIC, trip.visibility == TripItem.Visibility.PUBLIC);
            args.putInt(EXTRA_USER_ID, trip.userId);
            args.putInt(EXTRA_TRIP_ID, trip.tripId);
            args.putString(EXTRA_TRIP_TITLE, trip.title);
            args.putInt(EXTRA_DOMINANT_COLOR, trip.pictureColor > 0 ? trip.pictureColor : 42154);
        } else {
            args.putInt(EXTRA_DOMINANT_COLOR, 42154);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the filter type to a fixed screen name; returns null until a presenter with a filter
     * type is set.
     */
    @Override
    public String getIdentifier() {

        String identifier = null;
        if (mPresenter != null && mPresenter.getUserListFilterType() != null) {
            switch(mPresenter.getUserListFilterType()) {
                case USER_FOLLOWER:
                    identifier = "ProfileFollowers";
                    break;
                case USER_FOLLOWING:
                    identifier = "ProfileFollowing";
                    break;
                case LIKEUSER:
                    identifier = "TripEntryLikes";
                    break;
                case TRIP_PEOPLE:
                    identifier = "TripPeople";
                    break;
            }
        }
        return identifier;
    }


    /**
     * Follow-state row callbacks. A follow sends status 0 at once without loading. An unfollow
     * first asks for confirmation and only on OK sends status 3, with isFollowing reused as the
     * showLoading flag.
     */
    final UserFollowStateAdapter.UserListClickListener mUserFollowStateListClickListener =
            new UserFollowStateAdapter.UserListClickListener() {

                @Override
                public void onItemClick(UserItem user) {
                    mPresenter.goToUserProfile(user);
                }

                @Override
                public void onFollow(int position, UserItem user) {
                    mPresenter.updateFollow(position, user.getUserId(), 0, false);
                }

                @Override
                public void onUnFollow(final int position, final UserItem user, final boolean isFollowing) {
                    showRemoveUserDialog(getString(R.string.main_are_you_sure), () -> mPresenter.updateFollow(position, user.getUserId(), 3, isFollowing));
                }

            };

    /**
     * Trip-people row callbacks. A state-button tap is tracked before the offline check, so an
     * offline tap is still tracked. Status 2 is confirmed by a dialog naming the person and then
     * sent with loading shown; any other status is sent at once without loading.
     */
    final TripPeopleAdapter.UserListClickListener mTripPeopleListClickListener =
            new TripPeopleAdapter.UserListClickListener() {

                @Override
                public void onItemClick(UserItem user) {
                    mPresenter.goToUserProfile(user);
                }

                @Override
                public void onStateButtonClick(int position, People user, int status) {
                    trackingHelper().trackEvent(EVENT_TYPE_BUTTON, EVENT_TRIP_INVITE_RIGHTS);

                    if (!NetworkUtil.INSTANCE.isOnline(mActivity)) {
                        Toast.makeText(mActivity, getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (status == 2) {
                        showRemoveUserDialog(getString(R.string.follower_remove_message, user.getFirstName()),
                                () -> mPresenter.updateTripPeople(position, user.getUserId(), 2, true));
                    } else {
                        mPresenter.updateTripPeople(position, user.getUserId(), status, false);
                    }
                }

            };

    /**
     * Like rows open a profile only when online; offline they show a toast instead.
     */
    final LikeAdapter.OnLikeItemClick mLikeItemClickListener =
            new LikeAdapter.OnLikeItemClick() {

                @Override
                public void onItemClick(UserItem it) {
                    if (!NetworkUtil.INSTANCE.isOnline(mActivity)) {
                        Toast.makeText(mActivity, getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.goToUserProfile(it);
                }

            };

    /**
     * The search button opens search in invite-trip mode, and is tracked, on the trip-people list,
     * and in default mode otherwise.
     */
    final View.OnClickListener fabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            UserSearchFilterType filterType;
            if (mPresenter.getUserListFilterType() == UserListFilterType.TRIP_PEOPLE) {
                trackingHelper().trackEvent(EVENT_TYPE_BUTTON, EVENT_TRIP_PEOPLE_ADD);
                filterType = UserSearchFilterType.INVITE_TRIP;
            } else {
                filterType = UserSearchFilterType.DEFAULT;
            }

            mPresenter.goToSearch(filterType);

        }

    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment framework adds the
        // returned root itself.
        mBinding = FragmentUserListBinding.inflate(inflater, container, false);
        mBinding.setIsParentView(getArguments().getBoolean(EXTRA_IS_PARENT_VIEW, false));
        // ConvertUtil.getColor turns the stored int into a colour string for Color.parseColor;
        // both factories store a positive value.
        mBinding.toolbar.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(getArguments().getInt(EXTRA_DOMINANT_COLOR))));
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mBinding.toolbar.setNavigationOnClickListener(view -> mActivity.onBackPressed());

        mBinding.rvUserList.setLayoutManager(new LinearLayoutManager(mActivity));

        // Arguments the chosen factory did not set reach the presenter as 0, null or false.
        mPresenter.setTripId(getArguments().getInt(EXTRA_TRIP_ID));
        mPresenter.setTripTitle(getArguments().getString(EXTRA_TRIP_TITLE));
        mPresenter.setEntryId(getArguments().getInt(EXTRA_ENTRY_ID));
        mPresenter.setIsUserTripAuthor(getArguments().getBoolean(EXTRA_IS_AUTHOR));
        mPresenter.setOwnerId(getArguments().getInt(EXTRA_USER_ID));

        return mBinding.getRoot();
    }

    /**
     * Runs on every resume, so the list is requested again each time the fragment returns. The
     * offline screen is shown first but does not stop the request.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!NetworkUtil.INSTANCE.isOnline(mActivity)) {
            showOfflineScreen();
        }

        // Only the following and trip-people lists get the search-button listener; the fetch
        // methods decide whether the button is visible.
        switch (mPresenter.getUserListFilterType()) {
            case USER_FOLLOWER:
                mPresenter.requestUserFollowerList();
                break;

            case USER_FOLLOWING:
                mPresenter.requestUserFollowingUserList();
                mBinding.fabSearch.setOnClickListener(fabClick);
                break;

            case TRIP_PEOPLE:
                mPresenter.requestTripPeopleList();
                mBinding.fabSearch.setOnClickListener(fabClick);
                break;

            case LIKEUSER:
                mPresenter.requestEntryLikeUserList();
                break;
        }

    }

    @Override
    public void onPause() {
        // While still active, rebinds every row of the current adapter before pausing.
        if (isActive() && mBinding.rvUserList.getAdapter() != null)
            mBinding.rvUserList.getAdapter().notifyDataSetChanged();

        super.onPause();
    }

    private void setToolbarTitle(String title) {
        mBinding.toolbar.setTitle(title);
    }


    @Override
    public void setPresenter(UserListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Shows the follows of userId. The own user id falls back to 0 when there is no own profile.
     * Only when it equals userId is the search button shown and the adapter built with true as its
     * third argument.
     */
    @Override
    public void fetchUserFollowingList(ArrayList<Follower> following, int userId) {
        mBinding.viewOffline.setVisibility(View.GONE);
        // An empty list shows the not-following text; any other size hides the empty view.
        showEmptyScreen(following.size() == 0 ? R.string.emptyscreen_not_following : null);
        JournalOwnUserProfile ownUserProfile = TalretorApplication.Companion.getOwnUserProfile();
        int ownUserId = (ownUserProfile != null) ? ownUserProfile.getUserId() : 0;

        // The same resource serves one and many; the count is the list size, so 3 follows give a
        // title built from 3.
        setToolbarTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_following, R.string.main_following, following.size(), false));

        mBinding.fabSearch.setVisibility((ownUserId == userId) ? View.VISIBLE : View.GONE);

        UserFollowStateAdapter adapter = new UserFollowStateAdapter(mActivity, mUserFollowStateListClickListener,
                (ownUserId == userId));
        adapter.setFollowings(following);
        mBinding.rvUserList.setAdapter(adapter);
    }

    /**
     * Followers never show the search button, and the adapter always gets false as its third
     * argument; the empty view is left as it was.
     */
    @Override
    public void fetchUserFollowerList(ArrayList<Follower> followers) {
        mBinding.viewOffline.setVisibility(View.GONE);
        setToolbarTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_follower, R.string.main_followers, followers.size(), false));
        mBinding.fabSearch.setVisibility(View.GONE);

        UserFollowStateAdapter adapter = new UserFollowStateAdapter(mActivity, mUserFollowStateListClickListener, false);
        adapter.setFollowings(followers);
        mBinding.rvUserList.setAdapter(adapter);
    }

    @Override
    public void fetchTripPeopleList(ArrayList<People> people, int numRequests, boolean isTripAuthor) {
        mBinding.viewOffline.setVisibility(View.GONE);
        showEmptyScreen(people.size() == 0 ? R.string.emptyscreen_findfriends : null);
        // The title counts numRequests, not people.size(), so 4 people with numRequests 6 are
        // titled with 6.
        setToolbarTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_person, R.string.main_people, numRequests, false));
        mBinding.fabSearch.setVisibility(isTripAuthor ? View.VISIBLE : View.GONE);

        // A missing argument reads as false.
        boolean isTripPublic = getArguments().getBoolean(EXTRA_IS_TRIP_PUBLIC);

        // Without an own profile, the activity is closed instead of showing the list.
        JournalOwnUserProfile user = TalretorApplication.Companion.getOwnUserProfile();
        if (user != null) {
            TripPeopleAdapter tripPeopleAdapter;
            // The first call creates the adapter with the own user id. Later calls reuse the
            // adapter already set, so the owner, author flag and people update in place.
            if (mBinding.rvUserList.getAdapter() == null) {
                tripPeopleAdapter = new TripPeopleAdapter(mActivity, mTripPeopleListClickListener, isTripPublic, user.getUserId());
            } else {
                tripPeopleAdapter = (TripPeopleAdapter) mBinding.rvUserList.getAdapter();
            }
            tripPeopleAdapter.setOwnerId(mPresenter.getOwnerId());
            tripPeopleAdapter.setIsTripAuthor(isTripAuthor);
            tripPeopleAdapter.setPeople(people);
            mBinding.rvUserList.setAdapter(tripPeopleAdapter);
        } else {
            mActivity.finish();
        }
    }

    /**
     * The count is the list size; likes show no empty view and no search button.
     */
    @Override
    public void fetchEntryLikeUserList(ArrayList<Like> users) {
        mBinding.viewOffline.setVisibility(View.GONE);
        setToolbarTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_1_like, R.string.main_n_likes, users.size(), false));
        mBinding.fabSearch.setVisibility(View.GONE);

        LikeAdapter likeAdapter = new LikeAdapter(mActivity, mLikeItemClickListener);
        likeAdapter.setLikes(users);
        mBinding.rvUserList.setAdapter(likeAdapter);
    }

    /**
     * Applies a follow change only when the current adapter is a UserAdapter. A removal deletes
     * the row. Otherwise the row's status becomes 0 when isFollowing is true and 3 when it is
     * false, the same codes onFollow and onUnFollow send.
     */
    @Override
    public void updateUserList(Boolean isFollowing, boolean isRemoved, int position) {

        if (mBinding.rvUserList.getAdapter() != null && mBinding.rvUserList.getAdapter() instanceof UserAdapter) {

            UserAdapter adapter = (UserAdapter) mBinding.rvUserList.getAdapter();
            if (isRemoved) {
                adapter.remove(position);
                adapter.notifyItemRemoved(position);
                // Rows after the removed one move up one place, so they are rebound too.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            } else {
                UserItem user = adapter.getUser(position);
                if (user != null) {
                    user.setStatus(isFollowing ? 0 : 3);
                    adapter.notifyItemChanged(position);
                }
            }

            // The title and empty view are recomputed from the remaining count; for example,
            // removing the only row gives 0 and shows the not-following text. Other filter types
            // keep their title.
            Integer errorStringResource = null;
            int itemCount = adapter.getItemCount();

            switch (mPresenter.getUserListFilterType()) {
                case USER_FOLLOWER:
                    setToolbarTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_follower, R.string.main_followers, itemCount, false));
                    errorStringResource = itemCount == 0 ? R.string.emptyscreen_not_following : null;
                    showEmptyScreen(errorStringResource);
                    break;
                case USER_FOLLOWING:
                    setToolbarTitle(QuantityStringHelper.INSTANCE.getStringWithNumber(mActivity, R.string.main_following, R.string.main_following, itemCount, false));
                    errorStringResource = itemCount == 0 ? R.string.emptyscreen_not_following : null;
                    showEmptyScreen(errorStringResource);
                    break;
            }
        }
    }

    @Override
    public void showOfflineScreen() {
        // Shown only when there is nothing on screen, so rows already loaded stay visible offline.
        if (mBinding.rvUserList.getAdapter() == null || mBinding.rvUserList.getAdapter().getItemCount() == 0) {
            mBinding.viewOffline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoading(boolean state) {
        if (state) {
            mBinding.rlLoading.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * null hides the empty view; a resource id shows it with that text.
     */
    private void showEmptyScreen(@Nullable Integer stringResourceId) {
        mBinding.evEmpty.setVisibility(stringResourceId != null ? View.VISIBLE : View.GONE);
        if (stringResourceId != null) {
            mBinding.evEmpty.setText(getString(stringResourceId));
        }
    }

    /**
     * Shows message with OK and Cancel; action runs only on OK, and Cancel just closes the dialog.
     */
    final void showRemoveUserDialog(String message, final Runnable action) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(R.string.main_ok, (dialog, which) -> action.run())
                .setNegativeButton(getString(R.string.main_cancel), null)
                .show();
    }
}
