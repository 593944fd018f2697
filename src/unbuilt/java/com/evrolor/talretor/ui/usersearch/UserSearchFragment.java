/*
 * A search screen for picking people to follow or to invite to a trip, driven by a presenter that
 * must be set through setPresenter before onCreateView and onResume, since both read it.
 * onCreateView builds the adapter and sends a first request, adding contact email hashes when
 * READ_CONTACTS is granted. Each change to the search text sends a new request. The presenter
 * answers through fetchSearchResult and requestCompleted, which fill the list and stop the
 * progress indicator. Taps toggle entries in selectedUsers, and onInviteUsers then sends that
 * selection as follows or trip invitations.
 */
package com.evrolor.talretor.ui.usersearch;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.facebook.CallbackManager;
import com.evrolor.common.customs.PermissionDialog;
import com.evrolor.common.helpers.FineLoadingHelper;
import com.evrolor.common.utils.PermissionHelper;
import com.evrolor.talretor.R;
import com.evrolor.talretor.adapter.UserSearchAdapter;
import com.evrolor.talretor.databinding.FragmentUserSearchBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.helpers.LocalContactsHelper;
import com.evrolor.talretor.network.entities.user.LocalUser;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.network.model.request.user.UserSearchRequest;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

public class UserSearchFragment extends TalretorBaseFragment
        implements UserSearchContract.View, UserSearchAdapter.OnItemClickListener, FineLoadingHelper.OnFineLoadingListener {

    /**
     * Set in onCreateView; onPause and the presenter callbacks assume it already exists.
     */
    private FragmentUserSearchBinding binding;
    private UserSearchContract.Presenter presenter;
    /**
     * Taken from the adapter in onCreateView. Keys are a LocalUser's email, or the user id as a
     * string for any other People.
     */
    private HashMap<String, People> selectedUsers;
    private UserSearchAdapter adapter;

    /**
     * Read from the arguments in onCreateView. It is 0 when the key is missing.
     */
    private int tripId;
    private FineLoadingHelper fineLoadingHelper;
    /**
     * Created in onCreateView and handed to the presenter's Facebook setup. onActivityResult
     * forwards results to it, so the login outcome reaches the callbacks registered there.
     */
    private CallbackManager callbackManager;

    public UserSearchFragment() {
    }

    /**
     * Stores the trip id and title under the keys that onCreateView reads back.
     */
    public static UserSearchFragment newInstance(int tripId, String tripTitle) {
        UserSearchFragment fragment = new UserSearchFragment();
        Bundle args = new Bundle();
        args.putInt("extra_trip_id", tripId);
        args.putString("extra_trip_title", tripTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the presenter's filter type to a fixed identifier string. Any type other than DEFAULT
     * or INVITE_TRIP yields null.
     */
    @Override
    public String getIdentifier() {
        switch (presenter.getFilterType()) {
            case DEFAULT:
                return "FollowerInvite";
            case INVITE_TRIP:
                return "FollowerInviteTripPeople";
            default:
                return null;
        }
    }

    @Override
    public void onResume() {
        // The presenter is restarted on every resume, not only on the first creation.
        super.onResume();
        presenter.start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserSearchBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setFilterType(presenter.getFilterType());

        // The share view shows entry 1 for trip invites and entry 0 for every other filter type.
        if (presenter.getFilterType() == UserSearchFilterType.INVITE_TRIP)
            binding.sovShare.setEntry(1);
        else
            binding.sovShare.setEntry(0);

        setHasOptionsMenu(true);
        fineLoadingHelper = new FineLoadingHelper(UserSearchFragment.this);
        final VectorDrawableCompat arrow = VectorDrawableCompat.create(mActivity.getResources(), R.drawable.ic_arrow_back_dark, null);
        binding.toolbar.setNavigationIcon(arrow);
        // Back navigation passes the current selection to the presenter instead of just closing
        // the screen.
        binding.toolbar.setNavigationOnClickListener(view -> presenter.sendBackResult(selectedUsers));
        tripId = getArguments().getInt("extra_trip_id", 0);
        String tripTitle = getArguments().getString("extra_trip_title");

        binding.setTripId(tripId);
        binding.setTripTitle(tripTitle);


        adapter = new UserSearchAdapter(mActivity, this);
        adapter.setIsTripInvite(presenter.getFilterType() == UserSearchFilterType.INVITE_TRIP);
        adapter.setShowFacebook(!presenter.isFacebookConnected());
        binding.rvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvUserList.setAdapter(adapter);
        // The adapter's selection map is used both for rendering and for what the presenter sends.
        selectedUsers = adapter.getSelectedUsers();


        // With the permission already granted, the contacts prompt row is hidden and contact
        // hashes go into the first request. Otherwise the row is shown so the user can grant
        // access, and the request omits contacts.
        if (PermissionHelper.isPermissionGranted(mActivity, Manifest.permission.READ_CONTACTS)) {
            adapter.setShowContacts(false);
            initRequest(true);
        } else {
            adapter.setShowContacts(true);
            initRequest(false);
        }

        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        binding.svSearchUser.clearFocus();
        binding.svSearchUser.setSearchableInfo(searchManager.getSearchableInfo(
                mActivity.getComponentName()));
        binding.svSearchUser.setQueryHint(getString(R.string.invite_searchbar_placeholder));
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // A fresh request is built for every text change. DEFAULT searches send no trip id
                // and no selection. Trip invites pass the trip id and the current selection to the
                // presenter.
                UserSearchRequest request = new UserSearchRequest();
                if (presenter.getFilterType() == UserSearchFilterType.DEFAULT) {
                    request.setFilter(query);
                    request.setTripId(null);
                    presenter.search(request);
                } else {
                    request.setFilter(query);
                    request.setTripId(tripId);
                    presenter.search(request, selectedUsers);
                }

                // The progress indicator started here is stopped by fetchSearchResult or
                // requestCompleted.
                fineLoadingHelper.progress(mActivity);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.svSearchUser.getWindowToken(), 0);
                return true;
            }
        };
        binding.svSearchUser.setOnQueryTextListener(queryTextListener);
        binding.svSearchUser.setOnClickListener(view -> binding.svSearchUser.setIconified(false));

        callbackManager = CallbackManager.Factory.create();

        // The first callback updates whether the Facebook row is shown, reruns the first request
        // without contacts and hides the loading overlay. The second callback only hides the
        // overlay. Both return Unit.INSTANCE because they implement Kotlin function types.
        presenter.initFacebookAuth(callbackManager, () -> {
            adapter.setShowFacebook(!presenter.isFacebookConnected());
            adapter.notifyDataSetChanged();
            initRequest(false);
            onCancel();
            return Unit.INSTANCE;
        }, () -> {
            onCancel();
            return Unit.INSTANCE;
        });

        // Hide the share view while the soft keyboard takes up the screen
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect windowHitRect = new Rect();
            binding.getRoot().getWindowVisibleDisplayFrame(windowHitRect);

            int screenHeight = binding.getRoot().getRootView().getHeight();
            // The difference is the root height minus the visible frame height, in pixels. For a
            // 2000 px root and a 1200 px visible frame, the difference is 800, which is more than
            // 500, so the share view is hidden. With a 1900 px frame the difference is 100, so it
            // stays visible.
            int heightDifference = screenHeight - (windowHitRect.bottom - windowHitRect.top);

            binding.sovShare.setVisibility(heightDifference > 500 ? View.GONE : View.VISIBLE);
        });


        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                trackingHelper().trackEvent("access", "sync_contacts_granted");
                updateLocalContacts();
            } else {
                trackingHelper().trackEvent("access", "sync_contacts_denied");
                // When the system will not show a rationale, the app opens its own
                // PermissionDialog instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS))
                    new PermissionDialog(mActivity).show(this, 1, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard before pausing, so it does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.svSearchUser.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results are handed to the callback manager before the superclass sees
        // them.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(UserSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCompleted(boolean hasResults) {
        fineLoadingHelper.cancel();
        // The empty-list view is shown only when the request produced no results.
        binding.rlUserListEmpty.setVisibility(hasResults ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fetchSearchResult(String keyword, ArrayList<People> people) {
        fineLoadingHelper.cancel();
        // The keyword is set before the people, and the whole list is then refreshed.
        adapter.setKeyword(keyword);
        adapter.setPeople(people);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSearchListItem(int index) {
    }

    @Override
    public void onItemClick(int position) {
        // Adapter positions are one ahead of the people list, so position 3 reads index 2. Entries
        // whose user id is 0 do not open a profile.
        if (adapter.getPeople().get(position - 1).getUserId() != 0)
            presenter.goToUserProfile(adapter.getPeople().get(position - 1));
    }

    @Override
    public void onSelectedItem(int position) {
        People user = adapter.getPeople().get(position - 1);


        String key = user instanceof LocalUser
                ? ((LocalUser) user).getEmail()
                : String.valueOf(user.getUserId());

        if (selectedUsers.get(key) != null) {
            selectedUsers.remove(key);
        } else {
            // A newly selected person always starts without author rights.
            user.setIsAuthor(false);
            selectedUsers.put(key, user);
        }

        // The process button is hidden once the selection is empty and shown while it holds at
        // least one entry.
        setButtonVisibility(selectedUsers.size() == 0);
        // notifyItemChanged takes the adapter position, not the list index used above.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onStateButtonClick(int position, People people, int state) {
        trackingHelper().trackEvent("button", "trip_invite_rights");
        people.isAuthor = state == 0;
        adapter.getPeople().set(position - 1, people);
        adapter.notifyItemChanged(position);
    }

    /**
     * Passing true hides the process button and false shows it.
     */
    private void setButtonVisibility(boolean isShowing) {
        binding.btnProcess.setVisibility(isShowing ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the unfiltered first search; the trip id is null for DEFAULT. With contacts, it
     * attaches the contact count and email hashes and calls initSearch; without them, it calls
     * search.
     */
    private void initRequest(boolean allowContacts) {
        fineLoadingHelper.progress(mActivity);
        final UserSearchRequest request = new UserSearchRequest();
        request.setFilter("");
        request.setTripId(presenter.getFilterType() == UserSearchFilterType.DEFAULT ? null : tripId);

        if (allowContacts) {
            request.setEmailHashes(mActivity, presenter.getLocalContacts().size(), LocalContactsHelper.INSTANCE.getEmailHashes(presenter.getLocalContacts()));
            presenter.initSearch(request, selectedUsers);
        } else {
            presenter.search(request, selectedUsers);
        }


    }

    @Override
    public void onFacebookClick() {
        onLoad();
        presenter.connectedFacebook();


    }

    @Override
    public void onContactsClick() {
        // Contacts load immediately if access is already granted. Otherwise a permission request
        // with code 200 is made, and its result arrives in onRequestPermissionsResult.
        if (PermissionHelper.isPermissionGranted(mActivity, Manifest.permission.READ_CONTACTS)) {
            updateLocalContacts();

        } else {
            PermissionHelper.requestPermission(this, 200, Manifest.permission.READ_CONTACTS);
        }
    }

    /**
     * Hides the contacts prompt and reloads the list with contact hashes included.
     */
    private void updateLocalContacts() {
        adapter.setShowContacts(false);
        initRequest(true);
    }

    /**
     * With nothing selected, the activity finishes with RESULT_OK and extra_is_done set to false.
     * Otherwise the selection is sent as follows for DEFAULT, or as invitations to tripId for
     * other types.
     */
    public void onInviteUsers() {
        if (selectedUsers.size() == 0) {
            Intent intent = mActivity.getIntent();
            intent.putExtra("extra_is_done", false);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            trackingHelper().trackEvent("referral", "invite_follower");
            fineLoadingHelper.progress(mActivity);

            if (presenter.getFilterType() == UserSearchFilterType.DEFAULT) {
                presenter.sendFollowing(selectedUsers);
            } else {
                presenter.sendInvitation(tripId, selectedUsers);
            }
        }
    }

    @Override
    public void onLoad() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        binding.rlLoading.setVisibility(View.GONE);
    }
}
