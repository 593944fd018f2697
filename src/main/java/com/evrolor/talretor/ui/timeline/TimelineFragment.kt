/*
 * Shows a trip timeline as Compose content and routes the screen's actions to view models,
 * helpers, dialogs and bottom sheets. Between onResume and onPause, a non-exported broadcast
 * receiver listens for timeline and trip update actions and asks the shared TimelineViewModel to
 * refresh. Choices made in EntryOptionsSheet come back through onOptionSelected. It can open the
 * editor through an activity-result launcher, flag an entry as deleted, or set the trip cover; the
 * last two then request a sync. Both view models are activity-scoped, so the map selection made
 * here is held outside the fragment.
 */
package com.evrolor.talretor.ui.timeline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.network.api.TalretorApi
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.ui.tripmap.TripMapViewModel
import app.about.EntryOptionsSheet
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import app.ui3.TimelineFragmentBase as ComposeFragment
import app.journal.AppNavigator
import app.journal.EntryHelper
import app.journal.RatingNotificationHelper
import app.journal.TripHelper
import app.image.glide.ImageUtil
import app.mapper.toEntryEntity
import app.mapper.toTripEntity
import app.reminder.SyncService
import com.evrolor.image.beans.KnownPicture
import javax.inject.Inject
import app.reminders.ReportDialog
import app.theme2.AppTheme as TalretorTheme

class TimelineFragment : ComposeFragment(),
    EntryOptionsSheet.OnBottomSheetItemClickListener {

    /**
     * Activity-scoped, so the instance is shared with the hosting activity and outlives this
     * fragment's view.
     */
    private val timelineViewModel: TimelineViewModel by activityViewModels()
    /**
     * Also activity-scoped; onEntryMapClick hands the tapped entry to it before switching to the
     * map tab.
     */
    private val tripMapViewModel: TripMapViewModel by activityViewModels()

    private var tripGuid: String? = null

    /**
     * Follow and unfollow run through runIfLoggedIn on this gate, and onViewCreated registers the
     * fragment with it.
     */
    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    @Inject
    lateinit var intentHelper: AppNavigator

    /**
     * Used here only to build the ReportDialog in onEntryReport.
     */
    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var ratingNotificationHelper: RatingNotificationHelper

    @Inject
    lateinit var imageUtil: ImageUtil

    @Inject
    lateinit var entryHelper: EntryHelper

    @Inject
    lateinit var tripHelper: TripHelper

    /**
     * requestSync is given arrays of action constants that updateReceiver also listens for.
     */
    @Inject
    lateinit var talretorTripsSync: SyncService

    override val screenName: String?
        get() = tripGuid

    /**
     * With isInit false it first unregisters the current registration, then registers a filter
     * without ACTION_UPDATE_TRIP. onResume passes true, which restores the full filter.
     */
    private fun registerUpdateReceiver(isInit: Boolean) {
        if (!isInit) {
            try {
                mActivity.unregisterReceiver(updateReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Const.ACTION_UPDATE_TIMELINE)
        intentFilter.addAction(CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE)

        // After a trip update the receiver is registered again without this action
        if (isInit) {
            intentFilter.addAction(CommonConst.ACTION_UPDATE_TRIP)
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and ContextCompat applies
        // the flag across API levels.
        ContextCompat.registerReceiver(requireActivity(), updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Both timeline actions only refresh. ACTION_UPDATE_TRIP also re-registers without itself, so
     * later trip updates are ignored until the next onResume. Any other action is ignored.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Const.ACTION_UPDATE_TIMELINE -> timelineViewModel.refresh()
                CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE -> timelineViewModel.refresh()
                CommonConst.ACTION_UPDATE_TRIP -> {
                    registerUpdateReceiver(false)
                    timelineViewModel.refresh()
                }
            }
        }
    }

    /** The editor's result: a saved entry is shown and selected on the timeline. */
    private val lormeRixLauncher = registerForActivityResult(LormeRixContract()) { result ->
        if (result != null && !result.isCanceled) {
            // Runs only for a non-null, non-canceled result; the selection below is skipped when
            // the editor returns no entry id.
            timelineViewModel.refreshEntries()
            result.localEntryId?.let { timelineViewModel.selectEntry(it, scrollToPin = true) }
        }
    }

    /**
     * Callback from EntryOptionsSheet that branches on item alone; values other than the three
     * handled items do nothing.
     */
    override fun onOptionSelected(categoryId: Int, position: Int, item: Int, localEntryId: Int, guid: String) {
        // localTripId is null when the current trip is not a LocalTripItem, and the cover option
        // then does nothing.
        when (item) {
            // The editor opens on the stored entry in its trip.
            EntryOptionsSheet.ITEM_ENTRY_EDIT -> lormeRixLauncher.launch(
                LormeRixContract.Input(
                    localEntryId = localEntryId,
                    localTripId = (timelineViewModel.currentTrip() as? LocalTripItem)?.localTripId,
                    filterType = EntryScreenMode.EDIT_ENTRY,
                    category = categoryId,
                )
            )
            // The entry is stored as deleted and leaves the timeline; the sync deletes it on the server.
            EntryOptionsSheet.ITEM_ENTRY_DELETE -> {
                // Loads the stored entry by id, converts it to an entity and hands removeEntry a
                // copy flagged isDeleted and isEdited, with all other fields as stored.
                entryHelper.removeEntry(toEntryEntity(entryHelper.getEntryItem(localEntryId)).copy(isDeleted = true, isEdited = true))
                // The refresh comes before the sync request, so the timeline updates without
                // waiting for the server.
                timelineViewModel.refreshEntries()
                talretorTripsSync.requestSync(arrayOf(Const.ACTION_UPDATE_TIMELINE))
            }
            // The entry's photo becomes the trip's cover, as trip settings store one; the sync sends it.
            EntryOptionsSheet.ITEM_ENTRY_COVER -> (timelineViewModel.currentTrip() as? LocalTripItem)?.let { trip ->
                tripHelper.updateTrip(toTripEntity(trip.clone(pictureGuid = guid)))
                talretorTripsSync.requestSync(arrayOf(CommonConst.ACTION_UPDATE_TRIP))
            }
        }
    }

    /**
     * Stores the liked entry in the view model, then passes the context to the rating helper.
     */
    override fun onEntryLiked(position: Int, newEntry: RemoteEntry) {
        timelineViewModel.updateEntry(newEntry)
        ratingNotificationHelper.recordLaunchAndPrompt(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle rather than to the
        // ComposeView leaving its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            TalretorTheme {
                // Screen callbacks are lambdas into this fragment's private handlers; the view
                // model and helpers are passed in directly.
                timelineScreen(
                    viewModel = timelineViewModel,
                    eventTracker = trackingHelper,
                    imageUtil = imageUtil,
                    intentHelper = intentHelper,
                    ratingNotificationHelper = ratingNotificationHelper,
                    anonymousController = anonymousController,
                    onEntryReact = { onEntryReact(it) },
                    onEntryReport = { onEntryReport() },
                    onEntryOptions = { onEntryOptions(it) },
                    onMapClick = { onEntryMapClick(it) },
                    onFollowClicked = { onFollowClicked() },
                    onUnfollowClicked = { onUnfollowClicked() }
                )
            }
        }
    }

    /**
     * Pairs with onResume so broadcasts are not handled while paused; if the receiver is not
     * registered, the exception is only logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            mActivity.unregisterReceiver(updateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        registerUpdateReceiver(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with the gate once the view exists; the follow handlers rely on
        // it through runIfLoggedIn.
        anonymousController.register(this)
    }

    private fun onFollowClicked() {
        trackingHelper.trackButton("timeline_follow")
        // The gate's callback reloads the timeline; unfollow below works the same way.
        anonymousController.runIfLoggedIn { onFollowRefreshed(it) }
    }

    private fun onFollowRefreshed(refreshed: Boolean) {
        timelineViewModel.reload()
    }

    private fun onUnfollowClicked() {
        trackingHelper.trackButton("timeline_unfollow")
        anonymousController.runIfLoggedIn { onUnfollowRefreshed(it) }
    }

    private fun onUnfollowRefreshed(refreshed: Boolean) {
        timelineViewModel.reload()
    }

    private fun onEntryReact(entry: EntryItem) {
        trackingHelper.trackButton("entry_react")

        // Reaction mode passes 0 for both numeric arguments and no picture guid, whereas
        // onEntryOptions passes the activity type and a cover guid.
        val entryOptionsBottomSheet = EntryOptionsSheet.newInstance(
            entry,
            0,
            0,
            null
        )
        // Makes this fragment the sheet's target, with TYPE_REACTION as the request code.
        entryOptionsBottomSheet.setTargetFragment(this, EntryOptionsSheet.TYPE_REACTION)
        entryOptionsBottomSheet.show(parentFragmentManager, entryOptionsBottomSheet.tag)
    }

    private fun onEntryOptions(entry: EntryItem) {
        trackingHelper.trackButton("entry_options")
        // An entry with a photo offers its first one as the trip's cover.
        val guid = (entry as? LocalEntryItem)?.let { entryHelper.getEntryMediaContents(it.localEntryId) }
            ?.filterIsInstance<KnownPicture>()?.firstOrNull()?.guid
        val sheet = EntryOptionsSheet.newInstance(entry, 0, entry.activityTypeId, guid)
        sheet.setTargetFragment(this, EntryOptionsSheet.TYPE_OPTION_AUTHOR)
        sheet.show(parentFragmentManager, sheet.tag)
    }

    private fun onEntryReport() {
        trackingHelper.trackButton("entry_report")
        // Shows nothing when the view model has no trip item; otherwise the report names the
        // trip's user id and trip id.
        val tripItem = timelineViewModel.getTripItem() ?: return
        val reportDialog = ReportDialog(
            mActivity,
            tripItem.userId,
            tripItem.id,
            0,
            iTalretorAPI
        )
        reportDialog.showReportDialog()
    }

    private fun onEntryMapClick(entry: EntryItem) {
        // Selects the entry in the shared map view model, switches to the map tab, then logs a
        // trip-map screen view with entry-point "entry".
        tripMapViewModel.selectEntry(entry)
        timelineViewModel.selectTab(TimelineViewModel.TimelineTab.MAP)
        trackingHelper.trackScreenWithProperties(Const.ANALYTICS_VALUE_SCREEN_TRIP_MAP, mapOf("entry-point" to "entry"))
    }
}
