/*
 * Hosts an add-entry screen in a dialog fragment, rendering AddEntryScreen with Compose and
 * turning its callbacks into launches of LormeRixContract, either directly for a category or after
 * images and videos are picked through MelreBexContract. Every result of that contract is handed
 * to the hosting activity, and a non-cancelled one either finishes the activity when the fragment
 * was opened from the timeline or shows a snackbar that can open the timeline at the new entry.
 * The arguments written by newInstance carry the timeline flag and an optional trip id into both
 * paths. Photo permission is requested once the view exists, and each resume passes the current
 * permission state to the view model.
 */
package com.evrolor.talretor.ui.addentry

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.google.android.material.snackbar.Snackbar
import com.evrolor.common.route.MaxElementCount
import app.addentry.AddEntryScreen
import app.addentry.EntrySuggestionsViewModel
import app.addentry.InjectableDialogFragment
import app.addentry.LormeRixContract
import app.addentry.LormeRixContractInput
import app.addentry.LormeRixContractOutput
import app.journal.AppNavigator
import app.media.MediaPermissions
import app.profile2.UserProfileRepository
import app.resources6.StringIds
import app.theme2.AppTheme as TalretorTheme
import app.theme2.talretorColors
import app.ui.DimensionUtils
import extras.BooleanBundleExtra
import extras.IntBundleExtra
import picker.route.MelreBexContract
import javax.inject.Inject

class AddEntryFragment : InjectableDialogFragment() {
    /**
     * Scoped to this fragment by viewModels, so the same instance outlives configuration changes
     * for as long as the fragment does.
     */
    val viewModel by viewModels<EntrySuggestionsViewModel>()

    @Inject
    lateinit var intentHelper: AppNavigator
    @Inject
    lateinit var photoPermissionHelper: MediaPermissions
    @Inject
    lateinit var userProfileRepo: UserProfileRepository

    override val screenName: String? = null
    /**
     * Registered as a property initializer so it runs while the fragment is constructed, before it
     * is created, which registerForActivityResult requires.
     */
    private val activityResultLauncher = registerForActivityResult(LormeRixContract()) { result ->
        handleActivityResult(result)
    }

    private fun handleActivityResult(result: LormeRixContractOutput) {
        // The result is forwarded before any check, so the activity receives cancelled results as
        // well.
        requireActivity().setResult(result.resultCode, result.intent)
        if (result.resultCode != Activity.RESULT_CANCELED) {
            // A result whose code is not RESULT_CANCELED can still carry extra_is_canceled set to
            // true, and then nothing happens here; a missing intent gives null, which is not true,
            // so it falls through to the next check.
            if (result.intent?.getBooleanExtra("extra_is_canceled", false) != true) {
                if (arguments?.isFromTimeline == true) {
                    requireActivity().finish()
                } else {
                    // With no intent or missing extras, both ids become 0 and the title becomes
                    // empty, yet the snackbar is still shown.
                    val entryId = result.intent?.getIntExtra(Const.EXTRA_LOCAL_ENTRY_ID, 0) ?: 0
                    val tripId = result.intent?.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0) ?: 0
                    val tripTitle = result.intent?.getStringExtra(CommonConst.EXTRA_TRIP_TITLE).orEmpty()

                    showEntryAddedSnackbar(tripTitle, tripId, entryId)
                }
            }
        }
    }

    private fun showEntryAddedSnackbar(tripTitle: String, tripId: Int, entryId: Int) {
        Snackbar.make(requireView(), getString(StringIds.entry_successfully_added_to, tripTitle), Snackbar.LENGTH_LONG)
            .setAction(requireContext().getString(StringIds.main_view)) { openMainView(tripId, entryId) }
            .apply {
                // Lifts the snackbar by 65 dp converted to pixels; at a density of 2 that is a
                // translation of -130 px.
                view.translationY = -DimensionUtils.dpToPx(requireContext(), 65).toFloat()
            }
            .show()
    }

    private fun openMainView(tripId: Int, entryId: Int) {
        intentHelper.openTimeline(
            requireActivity(),
            AppNavigator.TripInfo.LocalTripId(tripId),
            entryId
        )
    }

    companion object {

        /**
         * Bundle extension properties stored under the given keys, read back as
         * arguments?.isFromTimeline and arguments?.localTripId.
         */
        var Bundle.isFromTimeline by BooleanBundleExtra("isFromTimeline")
        var Bundle.localTripId by IntBundleExtra("localTripId")

        fun newInstance(isFromTimeline: Boolean, localTripId: Int?) = AddEntryFragment().apply {
            arguments = Bundle().apply {
                this.isFromTimeline = isFromTimeline
                // When the trip id is null the key is left unset rather than written.
                localTripId?.let { this.localTripId = it }
            }
        }
    }

    private fun onPhotosGranted() {
        // Records that photo access was granted, tagging the source as the photo picker.
        trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_PHOTO_GRANTED, mapOf("source" to "photo_picker"))
    }

    private fun onPhotosDenied() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_PHOTO_DENIED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()) .apply {
            // Read once per created view and captured by every launch lambda below.
            val localTripId = arguments?.localTripId
            // Keeps the composition until the fragment's view lifecycle is destroyed, so it
            // matches the view and not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TalretorTheme {
                    // Remembered across recompositions; a null or empty selection launches
                    // nothing, otherwise the picked items go on with category 0.
                    val melreBexLauncher = rememberLauncherForActivityResult(MelreBexContract()) {
                        if (!it.isNullOrEmpty()) {
                            activityResultLauncher.launch(
                                LormeRixContractInput(
                                    categoryId = 0,
                                    localTripId = localTripId,
                                    selectedPics = it,
                                )
                            )
                        }
                    }
                    // A null element type from onBrowseClick opens the media picker, while a
                    // non-null one skips it and goes straight to LormeRixContract with that
                    // category. A suggestion click is tracked with the view model's entry point
                    // name and then launches with category 0, the suggestion's images and
                    // fromSuggestion set.
                    AddEntryScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(talretorColors.background),
                        viewModel = viewModel,
                        onBrowseClick = { elementTypeId ->
                            if (elementTypeId == null) {
                                // Unlimited count, restricted to images and videos.
                                val input = MelreBexContract.Input(
                                    MaxElementCount.Infinite,
                                    null,
                                    false,
                                    true,
                                    "IMAGE_AND_VIDEO",
                                )
                                melreBexLauncher.launch(input)
                            } else {
                                // No selected pictures are passed on this path; only the category
                                // and trip id are.
                                activityResultLauncher.launch(
                                    LormeRixContractInput(
                                        categoryId = elementTypeId,
                                        localTripId = localTripId,
                                    )
                                )
                            }
                        },
                        onEntrySuggestionClick = { suggestion ->
                            trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON, "open_entry_suggestion", mapOf("entry_point" to viewModel.getEntryPointName()))
                            activityResultLauncher.launch(
                                LormeRixContractInput(
                                    categoryId = 0,
                                    localTripId = localTripId,
                                    selectedPics = suggestion.images,
                                    fromSuggestion = true,
                                )
                            )
                        },
                        onEntryAdded = { entry, trip ->
                            showEntryAddedSnackbar(trip.title, trip.id, entry.localId)
                        },
                        onPhotosPermissionAllowAccessClick = {
                            photoPermissionHelper.clearPermissionState()
                        },
                        onEntrySuggestionFeedback = {
                            trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON, "feedback_entry_suggestion", mapOf("entry_point" to viewModel.getEntryPointName()))
                            intentHelper.openUrl(requireActivity(), this@apply.context.getString(StringIds.blog_suggestions_feedback_link))
                        },
                        onBackButtonClick = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Run on every resume, so a permission granted or revoked in system settings while away is
        // reflected in the trip filter.
        viewModel.setTripFilter(photoPermissionHelper.hasImagePermissions(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, passing whether video support is enabled; the
        // granted and denied callbacks only record analytics, and the final callback is empty.
        photoPermissionHelper.requestPermissions(this, userProfileRepo.isVideosSupportEnabled, {
            onPhotosGranted()
        }, { onPhotosDenied() }) { }
    }
}
