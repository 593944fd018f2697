/*
 * A preferences fragment lets the user connect or disconnect Google Drive and Dropbox backup with
 * two switches and lists per-trip backup status. SettingsViewModel holds the state: onResume asks
 * it to load backup information, and LiveData observers push the trip list into TripBackupAdapter
 * and the user profile into renderBackupState. Flipping a switch either starts an OAuth activity,
 * whose result returns through onActivityResult under request code 1 or 2, or asks the view model
 * to disconnect. Non-premium users get the switch flipped back and a premium popup instead.
 */
package com.evrolor.talretor.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CloudBackupBinding
import app.mvi.PremiumFeaturePopup
import app.profile.JournalOwnUserProfile
import app.reminders.RemoveTripDialog
import app.resources6.StringIds
import ui.injection.DropboxAuthHelper as DropboxOAuthHelper
import ui.injection.GoogleAuthHelper as GDriveOAuthHelper
import javax.inject.Inject
import ui.injection.InjectedPreferenceFragment
import ui.injection.TripBackupStatus
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const

class CloudBackupViewModel : InjectedPreferenceFragment(), TripBackupAdapter.BackupListener {

    companion object {
        fun newInstance(): CloudBackupViewModel {
            return CloudBackupViewModel()
        }
    }

    lateinit var binding: CloudBackupBinding
    @Inject
    lateinit var gDriveOAuthHelper: GDriveOAuthHelper
    @Inject
    lateinit var dropboxOAuthHelper: DropboxOAuthHelper

    /**
     * Scoped to this fragment, so loading, connect and disconnect calls all share one view model
     * instance.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Built on first access, which happens in onCreateView; the fragment passes itself so trip
     * toggles come back through onBackupStatusChanged.
     */
    val tripBackupAdapter: TripBackupAdapter by lazy {
        TripBackupAdapter(this@CloudBackupViewModel)
    }

    override val screenName: String = Const.ANALYTICS_VALUE_SCREEN_CLOUD_BACKUP

    /**
     * The synced list is shown only for premium users with at least one service connected. For
     * example, premium with Drive off and Dropbox on shows it, while non-premium with both on
     * hides it. INVISIBLE keeps the layout space reserved.
     */
    fun renderBackupState(userProfile: JournalOwnUserProfile) {
        val isPremium = userProfile.isPremium
        if (isPremium) {
            if (userProfile.hasGoogleDriveBackup || userProfile.hasDropboxBackup) {
                binding.syncedTripsText.visibility = View.VISIBLE
                binding.tripsList.visibility = View.VISIBLE
            } else {
                binding.syncedTripsText.visibility = View.INVISIBLE
                binding.tripsList.visibility = View.INVISIBLE
            }
        } else {
            binding.syncedTripsText.visibility = View.INVISIBLE
            binding.tripsList.visibility = View.INVISIBLE
        }

        bindSwitch(
            userProfile = userProfile,
            compat = binding.gdriveSwitch,
            checked = userProfile.hasGoogleDriveBackup,
            serviceName = JournalOwnUserProfile.GDRIVE_SERVICE,
            onConnect = ::startConnectWithGoogleDriveFlow
        )

        bindSwitch(
            userProfile = userProfile,
            compat = binding.dropboxSwitch,
            checked = userProfile.hasDropboxBackup,
            serviceName = JournalOwnUserProfile.DROPBOX_SERVICE,
            onConnect = ::startConnectWithDropboxDriveFlow
        )
    }

    private fun bindSwitch(
        userProfile: JournalOwnUserProfile,
        compat: SwitchCompat,
        checked: Boolean,
        serviceName: String,
        onConnect: () -> Unit
    ) {

        // Detaching first stops the programmatic isChecked change from firing the listener and
        // starting a connect or disconnect.
        compat.setOnCheckedChangeListener(null)
        compat.isChecked = checked
        compat.setOnCheckedChangeListener { _, isChecked ->

            if (userProfile.isPremium) {
                if (isChecked) {
                    onConnect()
                } else {
                    viewModel.disconnectBackupService(serviceName)
                }
            } else {
                // Re-binding with the opposite of the user's toggle restores the previous
                // position. If a user turns the switch on, isChecked is true and the switch is
                // reset to false. Because bindSwitch detaches its listener first, this reset does
                // not fire the listener again.
                bindSwitch(userProfile, compat, !isChecked, serviceName, onConnect)
                PremiumFeaturePopup(mActivity).show()
            }
        }
    }

    /**
     * The change is applied only through the dialog's callback, so dismissing the dialog sends
     * nothing to the view model.
     */
    override fun onBackupStatusChanged(tripBackupStatus: TripBackupStatus, enabled: Boolean) {
        RemoveTripDialog.showRemoveTripDialog(mActivity, tripBackupStatus.tripId, enabled) {
            viewModel.updateTripBackupStatus(it)
        }
    }

    /**
     * Codes 1 and 2 match the codes passed in startConnectWithGoogleDriveFlow and
     * startConnectWithDropboxDriveFlow. The switch was already flipped on by the user, so each
     * failure path re-renders from the current profile to put it back to the stored state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Google Drive authorization
            1 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {    // Successfully signed in
                    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_GRANTED)
                    gDriveOAuthHelper.handleAuthResult(data) { token ->
                        if (token != null) {
                            viewModel.connectBackupService(JournalOwnUserProfile.GDRIVE_SERVICE, token)
                        } else {
                            viewModel.getUserProfileLiveData().value?.let { renderBackupState(it) }
                        }
                    }
                } else {    // Not signed in
                    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_DENIED)
                    viewModel.getUserProfileLiveData().value?.let { renderBackupState(it) }
                }
            }
            // Dropbox authorization
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null) { // Successfully signed in
                    dropboxOAuthHelper.handleAuthResult(data) { token ->
                        if (token != null) {
                            viewModel.connectBackupService(JournalOwnUserProfile.DROPBOX_SERVICE, token)
                        } else {
                            viewModel.getUserProfileLiveData().value?.let { renderBackupState(it) }
                        }
                    }
                } else {    // Not signed in
                    viewModel.getUserProfileLiveData().value?.let { renderBackupState(it) }
                }
            }
        }
        // Called after local handling so the base class still receives every result, including
        // unmatched codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // renderBackupState depends on binding, so the observers that call it are only registered
        // later in onViewCreated.
        binding = CloudBackupBinding.inflateFrom(inflater, container, false)
        binding.setViewModel(this)
        mActivity.supportActionBar?.setTitle(StringIds.main_sync)
        binding.tripsList.layoutManager = LinearLayoutManager(mActivity)
        binding.tripsList.adapter = tripBackupAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from an OAuth activity, so the profile and
        // trip list are refreshed.
        viewModel.loadBackupInformation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stateLayout.setOnRetry {
            viewModel.loadBackupInformation()
        }

        viewModel.getTripBackupsLiveData().observe(viewLifecycleOwner) { uiState ->
            binding.stateLayout.setState(uiState)
            val data = uiState.data
            // The state layout is updated even for loading or error states without data; the list
            // keeps its previous contents until data arrives.
            if (data == null) return@observe
            tripBackupAdapter.submitList(data)
        }

        viewModel.getUserProfileLiveData().observe(viewLifecycleOwner) {
            renderBackupState(it)
        }

    }

    private fun startConnectWithDropboxDriveFlow() {
        // Code 2 routes the result to the Dropbox branch of onActivityResult.
        startActivityForResult(dropboxOAuthHelper.buildAuthIntent(), 2)
    }

    private fun startConnectWithGoogleDriveFlow() {
        startActivityForResult(gDriveOAuthHelper.buildAuthIntent(), 1)
    }

}
