/*
 * Bottom sheet that hosts the Compose capture flow, VelsaVanNavHost, bound to a CaptureViewModel
 * shared with the host activity. Its UI callbacks become launches: media picker, then the
 * add-entry screen, plus settings and a trip picker sheet. The add-entry result sets the
 * activity's result, then either finishes the activity or shows a snackbar that opens the
 * timeline. Between onResume and onPause a broadcast receiver reloads the view model when a trip
 * update is broadcast. Photo permission is requested once the view exists, and the grant or denial
 * is tracked in analytics.
 */
package velsavan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.journal.AppNavigator
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import app.media.MediaPermissions
import app.profile2.UserProfileRepository
import app.resources6.StringIds
import app.theme2.AppTheme as TalretorTheme
import app.theme2.talretorColors
import app.talvevan.TalveVanContract
import app.ui.DimensionUtils
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.google.android.material.snackbar.Snackbar
import com.evrolor.common.route.MaxElementCount
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.addentry.AddEntryFragment
import com.evrolor.talretor.ui.lormerix.TripPickerSheet
import javax.inject.Inject
import picker.route.MelreBexContract

class VelsaVanFragment : BaseInjectableBottomSheet() {

    /**
     * Nothing in this class assigns it, so screenName stays null unless it is set elsewhere.
     */
    private var title: String? = null
    /**
     * Scoped to the activity, so this fragment and the activity's other fragments share one
     * instance and its selected trip.
     */
    private val viewModel: CaptureViewModel by activityViewModels()
    @Inject
    lateinit var photoPermissionHelper: MediaPermissions
    @Inject
    lateinit var intentHelper: AppNavigator
    @Inject
    lateinit var userProfileRepo: UserProfileRepository

    override val screenName: String? get() = title

    private val entryLauncher = registerForActivityResult(TalveVanContract()) { output: TalveVanContract.TalveVanOutput ->
        this.onEntryResultIgnored(output)
    }

    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * sheet is resumed.
     */
    private val tripUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == CommonConst.ACTION_UPDATE_TRIP) {
                // Only ACTION_UPDATE_TRIP triggers a reload here.
                viewModel.loadUiState()
            }
        }
    }

    private fun onEntryResultIgnored(output: TalveVanContract.TalveVanOutput) {}

    private val addEntryLauncher = registerForActivityResult(LormeRixContract()) { output: LormeRixContract.Output? ->
        this.handleAddEntryResult(output)
    }

    private fun handleAddEntryResult(output: LormeRixContract.Output?) {
        // A null output returns early, so the activity result is left untouched.
        if (output == null) return

        val resultCode = if (output.isCanceled) Activity.RESULT_CANCELED else Activity.RESULT_OK
        requireActivity().setResult(resultCode)

        if (!output.isCanceled) {
            // Reads the flag from the fragment arguments through AddEntryFragment's scope; with no
            // arguments it defaults to false.
            val isDirectAdd = arguments?.let { with(AddEntryFragment) { it.isFromTimeline } } ?: false
            if (isDirectAdd) {
                requireActivity().finish()
            } else {
                // Missing ids fall back to 0, so a result with no ids still produces a snackbar
                // whose action opens trip 0 at entry 0.
                val entryId = output.localEntryId ?: 0
                val tripId = output.localTripId ?: 0
                showEntryAddedSnackbar(output.tripTitle ?: "", tripId, entryId)
            }
        }
    }

    private fun showEntryAddedSnackbar(tripTitle: String, tripId: Int, entryId: Int) {
        Snackbar
            .make(requireView(), getString(StringIds.entry_successfully_added_to, tripTitle), Snackbar.LENGTH_LONG)
            .setAction(requireContext().getString(StringIds.main_view)) { v -> openEntry(tripId, entryId, v) }
            .also { snackbar -> snackbar.view.translationY = -DimensionUtils.dpToPx(requireContext(), 65).toFloat() }
            .show()
    }

    private fun openEntry(tripId: Int, entryId: Int, view: View?) {
        val tripInfo = AppNavigator.TripInfo.LocalTripId(tripId)
        // The view argument is not used; navigation only needs the trip id and the entry id.
        intentHelper.openTimeline(requireActivity(), tripInfo, entryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which keeps it
            // in step with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TalretorTheme {
                    // Picked items go straight into the add-entry screen with the current trip's
                    // id, which is null if no trip is selected, and entry id 0. The outcome then
                    // arrives in handleAddEntryResult.
                    val pickerLauncher =
                        rememberLauncherForActivityResult(contract = MelreBexContract(), onResult = { pickedItems ->
                            addEntryLauncher.launch(LormeRixContract.Input(
                                localTripId = viewModel.getCurrentTrip()?.localId,
                                filterType = EntryScreenMode.ADD_ENTRY,
                                fromSuggestion = false,
                                selectedPics = pickedItems,
                                localEntryId = 0
                            ))
                        })
                    VelsaVanNavHost(
                        modifier = Modifier.background(talretorColors.background),
                        viewModel = viewModel,
                        onPermissionsClick = { photoPermissionHelper.clearPermissionState() },
                        onSettingsClick = { viewModel.getCurrentTrip()?.let { entryLauncher.launch(TalveVanContract.TalveVanInput(it)) } },
                        onChangeTripClick = { trip, allTrips ->
                            val sheet = TripPickerSheet.create(object : TripPickerSheet.Listener {
                                override val trips: ArrayList<LocalTripItem>
                                    get() = ArrayList(allTrips)
                                override val selectedTrip: LocalTripItem
                                    get() = trip
                                override fun onTripChosen(trip: LocalTripItem) {
                                    // Only updates the shared view model; the sheet's handling of
                                    // its own dismissal is not part of this class.
                                    viewModel.setTrip(trip)
                                }
                            })
                            sheet.show(childFragmentManager, sheet.tag)
                        },
                        onAddManualEntryClick = {
                            pickerLauncher.launch(
                                MelreBexContract.Input(MaxElementCount.Infinite, null, false, true, "IMAGE_AND_VIDEO")
                            )
                        }
                    )
                }
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. Here the exception is caught and printed, and the pause continues.
            requireActivity().unregisterReceiver(tripUpdateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction(CommonConst.ACTION_UPDATE_TRIP)
            // Both actions are delivered, but onReceive acts only on ACTION_UPDATE_TRIP.
            addAction(Const.ACTION_INITIALIZED_TRIP_LIST)
        }
        // Not exported, so broadcasts with these actions from other apps are not delivered.
        ContextCompat.registerReceiver(requireActivity(), tripUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created. The video flag comes from the user profile, and the
        // result callback does nothing beyond the grant and deny hooks.
        photoPermissionHelper.requestPermissions(
            this,
            userProfileRepo.isVideosSupportEnabled,
            onGranted = { onPhotosGranted() },
            onDenied = { onPhotosDenied() },
            onResult = { }
        )
    }

    private fun onPhotosGranted() {
        // Tags the grant event with its source, photo_picker.
        trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_PHOTO_GRANTED, mapOf("source" to "photo_picker"))
    }

    private fun onPhotosDenied() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_PHOTO_DENIED)
    }
}
