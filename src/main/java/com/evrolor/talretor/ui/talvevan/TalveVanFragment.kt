/*
 * Edits one trip's settings: its title, its visibility (public, private or secret), comment and
 * backup switches, cover photo, reminder label and member avatars. The trip itself lives in a
 * TalveVanView presenter set through attachPresenter, which must run before onCreateView because
 * bindTrip reads it there. The presenter calls back through the TalveVanReminderView methods.
 * Switch listeners feed onShowOnProfileChanged and onPublicChanged, which resolve a visibility and
 * hand it to applyVisibility; that method replaces the presenter's trip with a clone and syncs the
 * switches. onResume registers a trip-update receiver and refreshes labels and backup state, and
 * onPause unregisters it and cancels loading.
 */
package com.evrolor.talretor.ui.talvevan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.UserItem
import com.evrolor.common.customs.ShareOptionsView
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.route.ImagePickerLauncher
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.model.response.trip.RemoteTripBackup
import com.evrolor.talretor.ui.settings.SettingsActivity

import de.hdodenhof.circleimageview.CircleImageView

import app.reminders.AppPrefs
import app.reminders.RemoveTripDialog

import app.ui.AlertUtil
import app.ui.DeviceUtils

import app.journal.TripHelper
import app.resources6.StringIds

import app.mvi.PremiumFeaturePopup

import com.evrolor.common.helpers.FineLoadingHelper

import app.journal.model.TripBackupState

import app.databinding.TalveVanBinding2

import app.network.api.TalretorApi

import app.profile2.UserProfileRepository

import app.talvevan.InjectedTalveVanFragment
import app.talvevan.TalveVanReminderView
import app.talvevan.TalveVanView

import kotlinx.coroutines.launch
import app.image.glide.ImageUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class TalveVanFragment :
    InjectedTalveVanFragment(),
    TalveVanReminderView,
    FineLoadingHelper.OnFineLoadingListener {
    @Inject
    lateinit var anonymousController: AnonymousLoginGate
    @Inject
    lateinit var iTalretorAPI: TalretorApi
    @Inject
    lateinit var spManager: AppPrefs
    @Inject
    lateinit var userProfileRepo: UserProfileRepository
    @Inject
    lateinit var tripHelper: TripHelper
    @Inject
    lateinit var imageUtil: ImageUtil
    /**
     * Lateinit and set only in attachPresenter, so any view callback that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: TalveVanView
    private lateinit var binding: TalveVanBinding2
    /**
     * Created in onCreateView, so dismiss and showError are only valid after the view exists;
     * onPause relies on this through dismiss.
     */
    private lateinit var findLoadingHelper: FineLoadingHelper

    /**
     * Four avatar slots in display order: entry i of the preview list in updateReminderDays maps
     * to slot i. Lazy, so the binding must already be inflated on first access.
     */
    private val firstAvatarList: List<CircleImageView> by lazy {
        listOf(
            binding.userAvatars.ivFirst,
            binding.userAvatars.ivSecond,
            binding.userAvatars.ivThird,
            binding.userAvatars.ivFourth,
        )
    }

    /**
     * Overlay views paired by index with firstAvatarList; a visible overlay marks that member as
     * dimmed.
     */
    private val secondAvatarList: List<CircleImageView> by lazy {
        listOf(
            binding.userAvatars.ivFifth,
            binding.userAvatars.ivSixth,
            binding.userAvatars.ivSeventh,
            binding.userAvatars.ivEighth,
        )
    }

    override val screenName: String = Const.ANALYTICS_VALUE_SCREEN_TRIP_SETTINGS

    override fun attachPresenter(presenter: Any) {
        // Unchecked cast, so any object that is not a TalveVanView throws ClassCastException here.
        this.presenter = presenter as TalveVanView
    }

    // region TalveVanReminderView
    override fun onLoad() {
        binding.rowFive.visibility = View.VISIBLE
    }

    override fun onCancel() {
        binding.rowFive.visibility = View.GONE
    }
    override fun showReminderPicker() {
        // When isReady is false the rebind is dropped, not deferred.
        if (isReady) {
            bindTrip(binding)
        }
    }

    override fun dismiss() {
        findLoadingHelper.cancel()
    }

    override fun updateReminderDays(
        previewPeople: MutableList<UserItem>,
        numberOfPeople: Int,
    ) {
        if (!isAdded) {
            // Fragment not added, nothing to show or do here.
            return
        }
        binding.setUserCount(numberOfPeople)
        // previewPeople may hold at most four entries, since each index picks from the four-slot
        // lists. With three users, slots 0 to 2 are set and slot 3 keeps whatever state it had
        // before. Only a People entry whose isAccepted is false is dimmed.
        previewPeople.forEachIndexed { index: Int, user: UserItem ->
            setAvatarState(user is People && !user.isAccepted,
                user.pictureGuid,
                index,)
        }
    }

    override fun getReminderTitle(): String {
        var tripName = binding.nameInput.text!!.toString()
        // A blank input falls back to the trip's title
        if (tripName.trim { it <= ' ' }.isEmpty()) {
            tripName = presenter.getTrip().title
        }
        return tripName
    }

    override fun showError() {
        findLoadingHelper.progress(mActivity)
    }
    // endregion

    fun bindTrip(binding: TalveVanBinding2) {
        binding.setTrip(presenter.getTrip())

        // Determine if trip is private or public
        binding.shareSwitch.isChecked = !presenter.getTrip().isSecretTrip

        // Random title
        val places = presenter.getTrip().places
        if (places != null) {
            // Needs a loaded own profile, because of the !!; the hint combines the user's first
            // name with the trip's places.
            binding.nameInput.hint = getString(StringIds.trip_create_random_title1,
                userProfileRepo.ownUserProfile!!.firstName,
                places,)
        }

        // Remove focus from title
        binding.nameInput.clearFocus()
        presenter.showUnsavedChanges()
    }

    fun setAvatarState(isDimmed: Boolean, guid: String?, index: Int) {
        val view = firstAvatarList[index]
        imageUtil.loadProfile(guid, view)
        // INVISIBLE rather than GONE keeps the slot's space, so a missing picture never shifts the
        // other avatars.
        view.visibility = if (guid == null) View.INVISIBLE else View.VISIBLE
        val overlay = secondAvatarList[index]
        overlay.visibility = if (isDimmed) View.VISIBLE else View.INVISIBLE
    }

    private fun trackVisibility(visibility: TripItem.Visibility) {
        val trackingLabel =
            when (visibility) {
                TripItem.Visibility.PRIVATE -> Const.ANALYTICS_LABEL_TRIP_SETTINGS_PRIVATE_MODE
                TripItem.Visibility.PUBLIC -> Const.ANALYTICS_LABEL_TRIP_SETTINGS_PUBLIC_MODE
                TripItem.Visibility.SECRET -> Const.ANALYTICS_LABEL_TRIP_SETTINGS_SECRET_MODE
            }
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, trackingLabel)
    }

    /**
     * The label is the SHOW_ format filled with ON or OFF; after it is tracked, the new state goes
     * into the visibility logic.
     */
    private fun onShowOnProfileChanged(buttonView: CompoundButton, isChecked: Boolean) {
        trackingHelper
            .trackEventWithLabel(
                CommonConst.ANALYTICS_ACTION_BUTTON,
                String.format(
                    Const.ANALYTICS_LABEL_TRIP_SETTINGS_SHOW_,
                    if (isChecked) Const.ANALYTICS_LABEL_ON else Const.ANALYTICS_LABEL_OFF,
                ),
            )
        setShowOnProfile(isChecked)
    }

    fun updateDeleteLabel() {
        // Reads isSaveEnabled, which onCommentsToggled sets, so the comments switch also decides
        // this label the next time it refreshes in onResume.
        binding.visibilityLabel.setText(if (presenter.isSaveEnabled()) {
            StringIds.button_delete
        } else {
            StringIds.authors_leave
        },)
    }

    fun applyVisibility(visibility: TripItem.Visibility) {
        // The presenter gets a clone with the new visibility rather than a changed trip.
        presenter.showTrip(presenter.getTrip().clone(visibility = visibility))
        val isInspiration = visibility == TripItem.Visibility.PUBLIC
        binding.coverSection.setInspirationMode(isInspiration)
        // If this changes the share switch, its listener calls setShowOnProfile, which applies the
        // same visibility again. Example: SECRET unchecks the switch, the listener resolves SECRET
        // again, and this second set changes nothing, so the nesting stops.
        binding.shareSwitch.isChecked = visibility != TripItem.Visibility.SECRET
        trackVisibility(visibility)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results are ignored; this includes the cover picker started in
        // changeCover.
        if (resultCode == Activity.RESULT_OK && data != null) {
            presenter.handleActivityResult(requestCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setHasOptionsMenu(true)
        findLoadingHelper = FineLoadingHelper(this)
        binding = TalveVanBinding2.inflate(inflater, container, false)
        binding.setViewModel(this)
        binding.setTripPrivacy(userProfileRepo.ownUserProfile)
        binding.toolbar.title = getString(StringIds.main_edit_details)
        // The first bind runs before the listeners below are attached, so its initial setChecked
        // does not track events or re-run the visibility logic.
        bindTrip(binding)
        binding.nameInput.setHorizontallyScrolling(false)
        binding.nameInput.addTextChangedListener(TitleCounterWatcher(binding))
        binding.shareSwitch.setOnCheckedChangeListener {
                buttonView: CompoundButton, isChecked: Boolean ->
            onShowOnProfileChanged(buttonView, isChecked)
        }
        // A click listener instead of a checked listener, so the programmatic setChecked calls in
        // onResume never start onBackupClicked.
        binding.notifySwitch.setOnClickListener {
                backupSwitch: View ->
            onBackupClicked(binding, backupSwitch)
        }
        binding.publicSwitch.setOnCheckedChangeListener {
                buttonView: CompoundButton, isChecked: Boolean ->
            onCommentsToggled(buttonView, isChecked)
        }
        binding.shareOptions.setListener(
            object : ShareOptionsView.TripIdResolver {
                override fun resolveTripId(localTripId: Int): Int? {
                    // Maps a local trip id to the server tripId; null when the helper has no trip
                    // with that local id.
                    val tripItem = tripHelper.getTrip(localTripId)
                    return tripItem?.tripId
                }
            },
        )
        presenter.showDatePicker()

        if (requireArguments().getBoolean(Const.EXTRA_OPEN_REMINDER_SETTINGS, false)) {
            trackingHelper
                .trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PUSH_REMINDER_OPTIONS)
            // The flag is removed from the arguments bundle itself, so a later onCreateView on the
            // same instance does not open reminder setup again.
            requireArguments().remove(Const.EXTRA_OPEN_REMINDER_SETTINGS)
            openReminderSetup()
        }

        anonymousController.register(this)
        return binding.root
    }

    private val tripUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other actions are ignored, and so is any broadcast that arrives while isReady is
            // false.
            if (CommonConst.ACTION_UPDATE_TRIP == intent.action && isReady) {
                presenter.dismiss()
                if (presenter.isEditable()) {
                    presenter.showTripDeleted()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it lets onPause still reach dismiss(). This pairs with the registration in
        // onResume.
        try {
            mActivity.unregisterReceiver(tripUpdateReceiver)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(CommonConst.ACTION_UPDATE_TRIP)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            requireActivity(),
            tripUpdateReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        updateDeleteLabel()

        // Reminder
        val reminderFrequency = spManager.getTripReminderFrequency(presenter.getTrip().id)
        val reminderTime = spManager.getTripReminderTime(presenter.getTrip().id)
        var reminderValue = ""
        // Example: frequency 1 with the time "08:00" gives the main_daily string followed by " -
        // 08:00". Frequencies outside 0 to 3 leave the label empty.
        when (reminderFrequency) {
            0 -> reminderValue = getString(StringIds.main_off)
            1 -> reminderValue =
                getString(StringIds.main_daily) + " - " + reminderTime
            2 -> reminderValue =
                getString(StringIds.main_weekly) + " - " + reminderTime
            3 -> reminderValue = "DEBUG - $reminderTime"
        }
        binding.exportLabel.text = reminderValue
        binding.titleText.visibility =
            if (userProfileRepo.ownUserProfile?.isPremium == true) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

        // Backup switch state
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SUCCESS) {
            if (userProfileRepo.ownUserProfile?.hasBackup == true) {
                // Tied to the view lifecycle, so the coroutine is cancelled with the view and
                // never writes to a destroyed binding.
                viewLifecycleOwner.lifecycleScope.launch {
                    val result: TypedResult<List<RemoteTripBackup>, *> = iTalretorAPI.getBackupTripList()

                    when (result) {
                        is TypedResult.Success -> {
                            val list: List<RemoteTripBackup> = result.value
                            // Compares the remote ids with the server tripId, not the local id; a
                            // trip missing from the list leaves the switch unchecked.
                            val trip = list.firstOrNull { it.id == presenter.getTrip().tripId }
                            binding.notifySwitch.isChecked = trip?.isBackupActive ?: false
                        }
                        is TypedResult.Failure -> {
                            binding.notifySwitch.isChecked = false
                        }
                    }
                }
            } else {
                binding.notifySwitch.isChecked = false
            }
        } else {
            binding.notifySwitch.isEnabled = false
        }

        // The same editable check as in the update receiver, repeated on every resume.
        if (presenter.isEditable()) {
            presenter.showTripDeleted()
        }
    }

    fun onDoneClicked() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_SETTINGS_DONE)
        presenter.showProgress()
    }

    fun onPublicChanged(publicChecked: Boolean) {
        // A checked public switch wins. Otherwise the share switch chooses PRIVATE when it is on
        // and SECRET when it is off.
        val visibility: TripItem.Visibility = if (publicChecked) {
            TripItem.Visibility.PUBLIC
        } else if (binding.shareSwitch.isChecked) {
            TripItem.Visibility.PRIVATE
        } else {
            TripItem.Visibility.SECRET
        }
        applyVisibility(visibility)
    }

    private fun onCommentsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        trackingHelper
            .trackEventWithLabel(
                CommonConst.ANALYTICS_ACTION_BUTTON,
                if (isChecked) Const.ANALYTICS_LABEL_TRIP_SETTINGS_COMMENT_ALLOW else Const.ANALYTICS_LABEL_TRIP_SETTINGS_COMMENT_DISALLOW,
            )
        // The comment switch drives the presenter's save flag, which updateDeleteLabel reads.
        presenter.setSaveEnabled(isChecked)
    }

    fun setShowOnProfile(showOnProfile: Boolean) {
        var visibility: TripItem.Visibility? = null
        // Off gives SECRET. On while the cover section is in inspiration mode gives PUBLIC and
        // returns early. On without inspiration mode reaches the fallback and gives PRIVATE.
        if (!showOnProfile) {
            visibility = TripItem.Visibility.SECRET
        } else if (binding.coverSection.inspirationMode) {
            applyVisibility(TripItem.Visibility.PUBLIC)
            return
        }
        if (visibility == null) {
            visibility = if (!binding.coverSection.inspirationMode) {
                TripItem.Visibility.PRIVATE
            } else {
                TripItem.Visibility.SECRET
            }
        }
        applyVisibility(visibility)
    }

    fun changeCover() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_SETTINGS_CHANGE_COVER)
        // The picked image comes back through onActivityResult with REQUEST_CODE_TRIP_COVER_PHOTO
        // and goes on to the presenter.
        ImagePickerLauncher(mActivity).startPickerFromFragment(this, Const.REQUEST_CODE_TRIP_COVER_PHOTO)
    }

    fun onBackupClicked(binding: TalveVanBinding2, v: View) {
        // Needs a loaded own profile. A premium user with backup gets the dialog, which starts
        // from the switch's current state and sends the choice on. In the other two cases, the
        // click's toggle is reverted before settings or the premium popup opens.
        if (userProfileRepo.ownUserProfile!!.isPremium) {
            if (userProfileRepo.ownUserProfile!!.hasBackup) {
                RemoveTripDialog
                    .showRemoveTripDialog(mActivity,
                        presenter.getTrip().tripId,
                        binding.notifySwitch.isChecked,
                    ) { backupState: TripBackupState -> onBackupSettingsRequested(backupState) }
            } else {
                binding.notifySwitch.isChecked = false
                val intent = Intent(mActivity, SettingsActivity::class.java)
                intent.action = "action_open_backup_settings"
                startActivity(intent)
            }
        } else {
            binding.notifySwitch.isChecked = false
            PremiumFeaturePopup(mActivity).show()
        }
    }

    private fun onBackupSettingsRequested(backupState: TripBackupState) {
        viewLifecycleOwner.lifecycleScope.launch {
            iTalretorAPI.updateTripBackupSettings(backupState)
        }
    }

    fun showAnonymousPicker() {
        anonymousController.runIfLoggedIn { presenter.showEmptyState() }
    }

    fun showPermissionPicker() {
        anonymousController.runIfLoggedIn { presenter.showSaveError() }
    }

    fun showDeleteConfirmation() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_SETTINGS_DELETE)

        // Only the confirm button carries an action, presenter.hideLoading; the cancel button
        // passes none.
        AlertUtil.showButtons(
            mActivity,
            getString(StringIds.trip_settings_delete_title),
            null,
            AlertUtil.Button(StringIds.trip_settings_delete) { presenter.hideLoading() },
            AlertUtil.Button(StringIds.main_cancel),
        )
    }

    fun openReminderSetup() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_OPEN_TRIP_REMINDER_SETUP)
        presenter.showUnsavedChanges()
    }

    companion object {
        /**
         * onCreateView reads the flag once and then clears it.
         */
        fun newInstance(openReminderSettings: Boolean): TalveVanFragment {
            val fragment = TalveVanFragment()
            val args = Bundle()
            args.putBoolean(Const.EXTRA_OPEN_REMINDER_SETTINGS, openReminderSettings)
            fragment.arguments = args
            return fragment
        }
    }
}
