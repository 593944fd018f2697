/*
 * Runs a settings screen where a premium user turns trip backup to Google Drive and Dropbox on or
 * off and picks which trips are backed up. Turning a switch on starts that provider's sign-in, and
 * the token it yields is posted to the backend with saveServiceToken. Turning a switch off posts a
 * null token instead. SPManager holds one flag per provider, and these flags set both the switch
 * states and, through showTripList, whether the trip list shows. onResume picks up a pending
 * Dropbox token, connects the Google client that onPause disconnects, and when online loads the
 * backup trip list into BackupJournisAdapter, whose toggles come back through onTripBackupChanged.
 */
package com.evrolor.talretor.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.evrolor.auth.network.requests.AuthRequest;
import com.evrolor.common.network.responses.StatusResponse;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.customs.PopUpDialog;
import com.evrolor.talretor.databinding.FragmentSaveToCloudBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.model.response.trip.RemoteTripBackup;
import com.evrolor.talretor.network.retrofit.ITalretorAPI;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.tasks.RetrieveTokenTask;
import com.evrolor.talretor.utils.SPManager;
import com.evrolor.talretor.utils.TripUtils;

import java.util.ArrayList;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives per-trip backup toggles from the adapter that onResume builds, through
 * onTripBackupChanged.
 */
public class SaveToCloudFragment extends TalretorBaseFragment implements BackupJournisAdapter.OnTripBackupChangedListener {
    private static final String TAG = "SaveToCloudFragment";

    private ITalretorAPI talretorAPI;
    /**
     * Request code for the Google sign-in intent that connectWithGoogleDrive starts;
     * onActivityResult handles only results that carry this code.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;
    /**
     * Built once, on the first onResume, then connected on each resume and disconnected on each
     * pause. The sign-in intent, sign-out and revoke all use it, so they need onResume to have run
     * first.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Replaced with a new adapter each time the backup trip list loads successfully.
     */
    private BackupJournisAdapter adapter;
    /**
     * Shared callback for the requests that disable a provider. It does nothing on response or on
     * failure, so the local flag is cleared whatever the server answers.
     */
    private Callback<StatusResponse> statusResponseCallback;
    FragmentSaveToCloudBinding mBinding;
    SPManager spManager;

    @Override
    public String getIdentifier() {
        return "CloudBackup";
    }

    public static SaveToCloudFragment newInstance() {
        return new SaveToCloudFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container. setFragment hands this fragment to the
        // layout binding.
        mBinding = FragmentSaveToCloudBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        // Must be set here, before onResume and the network callbacks, all of which read it.
        spManager = SPManager.getInstance(mActivity);

        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setTitle(R.string.main_sync);
        }

        this.talretorAPI = RestClient.getInstance(mActivity).getTalretorAPI();

        // Built once per view and reused by both switch-off paths in onGDriveSwitchClick and
        // onDropboxSwitchClick.
        statusResponseCallback = new Callback<StatusResponse>() {
            @Override public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) { }
            @Override public void onFailure(Call<StatusResponse> call, Throwable t) { }
        };

        // Only the layout manager is set here; the adapter arrives later, when the trip list
        // response comes in.
        mBinding.rvTrips.setLayoutManager(new LinearLayoutManager(mActivity));
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        JournalOwnUserProfile journalOwnUserProfile = TalretorApplication.Companion.getOwnUserProfile();

        // Handles the response to registering a Dropbox token. A successful response turns the
        // stored flag and the switch on, and any unsuccessful HTTP response turns both off. On a
        // network failure both are left as they were.
        Callback<StatusResponse> dropBoxResponseCallback = new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                spManager.setPremiumBackupDropbox(response.isSuccessful());
                mBinding.swtBackupTripDropbox.setChecked(response.isSuccessful());
                showTripList(spManager, journalOwnUserProfile);
                // Clears the result that the Dropbox auth activity left behind, so the next
                // onResume finds no token and does not post it again.
                AuthActivity.result = null;
            }

            @Override public void onFailure(Call<StatusResponse> call, Throwable t) { }
        };

        // A token is present after the user comes back from the Dropbox OAuth screen that
        // onDropboxSwitchClick opened, because returning to the screen runs onResume.
        if (Auth.getOAuth2Token() != null) {
            saveServiceToken("dropbox", Auth.getOAuth2Token(), dropBoxResponseCallback);
        }

        // Built only once per fragment instance. It requests two Drive scopes plus the account
        // email for the sign-in that connectWithGoogleDrive starts.
        if (mGoogleApiClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"),
                            new Scope("https://www.googleapis.com/auth/drive.file"))
                    .requestEmail()
                    .build();

            mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                    .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso).build();
        }

        // Paired with disconnect in onPause, so the client is connected only while the fragment is
        // resumed.
        mGoogleApiClient.connect();

        // A switch shows on only when the user is premium and the stored flag is true. For
        // example, a non-premium user whose Dropbox flag is still true sees the switch off. This
        // also resets a switch left checked by a sign-in that was cancelled.
        mBinding.swtBackupTripGdrive.setChecked(journalOwnUserProfile.isPremium() && spManager.getPremiumBackupGdrive());
        mBinding.swtBackupTripDropbox.setChecked(journalOwnUserProfile.isPremium() && spManager.getPremiumBackupDropbox());

        // When offline, both switches are disabled and the trip list is not fetched, so any
        // earlier adapter stays in place.
        if (!NetworkUtil.INSTANCE.isOnline(mActivity)) {
            mBinding.swtBackupTripDropbox.setEnabled(false);
            mBinding.swtBackupTripGdrive.setEnabled(false);
        } else {
            mBinding.swtBackupTripDropbox.setEnabled(true);
            mBinding.swtBackupTripGdrive.setEnabled(true);
            // Fetch the trips that can be backed up
            this.talretorAPI.getBackupTripList().enqueue(new Callback<ArrayList<RemoteTripBackup>>() {
                @Override
                public void onResponse(Call<ArrayList<RemoteTripBackup>> call, Response<ArrayList<RemoteTripBackup>> response) {
                    // Only a successful response replaces the adapter. An error response or a
                    // failure keeps the previous list, or no list on the first load.
                    if (response.isSuccessful()) {
                        adapter = new BackupJournisAdapter(response.body(), SaveToCloudFragment.this);
                        mBinding.rvTrips.setAdapter(adapter);
                        // Visibility is recomputed now, since the list may arrive after the switch
                        // states have changed.
                        showTripList(spManager, TalretorApplication.Companion.getOwnUserProfile());
                    }
                }

                @Override public void onFailure(Call<ArrayList<RemoteTripBackup>> call, Throwable t) { }
            });
        }
    }

    @Override
    public void onPause() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes skip this block and go only to super.
        if (requestCode == REQUEST_CODE_RESOLUTION) {
            GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // The token is fetched by RetrieveTokenTask for the signed-in account, then posted as
            // "gdrive". The Drive flag and switch follow whether the backend accepted it, and
            // Unit.INSTANCE is returned to satisfy the Kotlin function type of the callback.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();

                new RetrieveTokenTask(mActivity).onPosExecute(token -> {
                    saveServiceToken("gdrive", token, new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            mBinding.swtBackupTripGdrive.setChecked(response.isSuccessful());
                            spManager.setPremiumBackupGdrive(response.isSuccessful());
                            showTripList(spManager, TalretorApplication.Companion.getOwnUserProfile());
                        }

                        @Override public void onFailure(Call<StatusResponse> call, Throwable t) { }
                    });

                    return Unit.INSTANCE;
                }).execute(account.getAccount());

                mGoogleApiClient.connect();
            } else {
                // A failed or cancelled sign-in turns Drive backup off locally only; no request
                // reaches the backend.
                spManager.setPremiumBackupGdrive(false);
                mBinding.swtBackupTripGdrive.setChecked(false);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTripBackupChanged(RemoteTripBackup trip, boolean on) {
        trip.setBackupActive(on);
        TripUtils.updateTripBackupStatus(mActivity, trip.tripId, on);
    }

    /**
     * Returns true for premium users. Otherwise it shows PopUpDialog and returns false, and the
     * switch handlers then force their switch back off.
     */
    private boolean checkIfPremium() {
        if (!TalretorApplication.Companion.getOwnUserProfile().isPremium()) {
            PopUpDialog dialog = new PopUpDialog(mActivity);
            dialog.show(2);
            return false;
        }

        return true;
    }

    /**
     * Wraps one AuthRequest carrying the provider type and token into a single-item list for
     * postAuths. A null token is how a provider is disconnected. The call runs asynchronously, and
     * its result goes only to responseCallback.
     */
    private void saveServiceToken(String type, String token, Callback<StatusResponse> responseCallback) {
        AuthRequest authRequest = new AuthRequest(type, null, token, 0);
        ArrayList<AuthRequest> authRequests = new ArrayList<>();
        authRequests.add(authRequest);

        talretorAPI.postAuths(authRequests).enqueue(responseCallback);
    }

    /**
     * Launches the Google sign-in screen. Its result comes back through onActivityResult under
     * REQUEST_CODE_RESOLUTION, and it needs mGoogleApiClient to have been built in onResume.
     */
    private void connectWithGoogleDrive(final Context context) {
        Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, REQUEST_CODE_RESOLUTION);
    }

    /**
     * Shows the list only when the user is premium and at least one provider flag is on. For
     * example, premium with Dropbox off and Drive on shows the list. INVISIBLE keeps the views'
     * layout space when hidden.
     */
    final void showTripList(SPManager spManager, JournalOwnUserProfile journalOwnUserProfile) {
        if (journalOwnUserProfile.isPremium() && (spManager.getPremiumBackupDropbox() || spManager.getPremiumBackupGdrive())) {
            mBinding.tvSyncedTrips.setVisibility(View.VISIBLE);
            mBinding.rvTrips.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvSyncedTrips.setVisibility(View.INVISIBLE);
            mBinding.rvTrips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Once sign-out completes, clears the Drive flag, unchecks the switch and refreshes list
     * visibility.
     */
    private void signOut() {
        com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(status -> {
            spManager.setPremiumBackupGdrive(false);
            mBinding.swtBackupTripGdrive.setChecked(false);
            showTripList(spManager, TalretorApplication.Companion.getOwnUserProfile());
        });
    }

    /**
     * Chains sign-out after revoke, so sign-out starts only once the revoke result is delivered.
     */
    private void revokeAccess() {
        com.google.android.gms.auth.api.Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(status -> signOut());
    }
    /**
     * Turning the switch on only starts sign-in; the flag is set later, in onActivityResult.
     * Turning it off revokes access only while the client is connected, but always posts a null
     * token and clears the flag at once, without waiting for the server.
     */
    public void onGDriveSwitchClick(View source, boolean isChecked) {
        if (!checkIfPremium()) {
            ((SwitchCompat) source).setChecked(false);
            return;
        }

        if (isChecked) {
            connectWithGoogleDrive(mActivity);
        } else {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                revokeAccess();
            }

            saveServiceToken("gdrive", null, statusResponseCallback);
            spManager.setPremiumBackupGdrive(false);
            showTripList(spManager, TalretorApplication.Companion.getOwnUserProfile());
        }
    }

    /**
     * Turning the switch on opens Dropbox OAuth with the app key, and the token is registered in
     * onResume when the user returns. Turning it off posts a null token and clears the flag at
     * once.
     */
    public void onDropboxSwitchClick(View source, boolean isChecked) {
        if (!checkIfPremium()) {
            ((SwitchCompat) source).setChecked(false);
            return;
        }

        if (isChecked) {
            Auth.startOAuth2Authentication(mActivity, mActivity.getString(R.string.dropbox_api_key));
        } else {
            saveServiceToken("dropbox", null, statusResponseCallback);
            spManager.setPremiumBackupDropbox(false);
            showTripList(spManager, TalretorApplication.Companion.getOwnUserProfile());
        }
    }

}
