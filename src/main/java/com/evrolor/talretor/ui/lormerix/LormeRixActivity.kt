/*
 * Hosts the Compose screen for adding or editing journal entries and turns its navigation-graph
 * callbacks into platform actions. Asking to change the trip opens a TripPickerSheet, and the
 * chosen trip goes back into the view model. A save requests a timeline sync, records a launch
 * with the rating helper, then picks an exit path from viewModel.extraFilterType. Back or cancel
 * logs an analytics event and finishes with a cancel flag.
 */
package com.evrolor.talretor.ui.lormerix

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.main.MainActivity
import javax.inject.Inject
import app.journal.EntryHelper
import app.journal.RatingNotificationHelper
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixActivityBase
import app.lormerix.LormeRixNavGraph
import app.lormerix.LormeRixViewModel
import app.profile2.LocalRepository
import app.reminder.SyncService
import app.theme2.AppTheme

class LormeRixActivity : LormeRixActivityBase() {

    @Inject
    lateinit var tripsHelper: EntryHelper
    private val viewModel: LormeRixViewModel by viewModels()

    @Inject
    lateinit var analyticsTracker: LocalRepository

    @Inject
    lateinit var ratingNotificationHelper: RatingNotificationHelper

    @Inject
    lateinit var talretorTripsSync: SyncService

    /**
     * Returns RESULT_OK rather than RESULT_CANCELED, so callers must read the extra_is_canceled
     * flag to tell a cancel from a save.
     */
    private fun finishWithCanceledResult() {
        val resultIntent = Intent().apply {
            putExtra("extra_is_canceled", true)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window draw behind the status and navigation bars, so the composed content has
        // to apply the system insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme {
                val navController = rememberNavController()

                LormeRixNavGraph(
                    navController = navController,
                    viewModel = viewModel,
                    onTripChangeClick = { trip, allTrips ->
                        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_ADD_ENTRY_CHANGE_TRIP)

                        TripPickerSheet.create(object : TripPickerSheet.Listener {
                            // Copies allTrips into a new ArrayList on each read, so the sheet gets
                            // a list of its own.
                            override val trips: ArrayList<LocalTripItem>
                                get() = ArrayList(allTrips)

                            override val selectedTrip: LocalTripItem
                                get() = trip

                            // This parameter shadows the trip captured by the callback, so only
                            // the newly chosen trip goes to the view model.
                            override fun onTripChosen(trip: LocalTripItem) {
                                viewModel.selectTrip(trip)
                            }
                        }).also {
                            it.show(supportFragmentManager, it.tag)
                        }
                    },
                    onSaved = { entries ->
                        // Request sync to update timeline
                        talretorTripsSync.requestSync(arrayOf(Const.ACTION_UPDATE_TIMELINE))

                        // Handle post-save navigation
                        val firstEntry = entries.first()
                        ratingNotificationHelper.recordLaunchAndPrompt(this@LormeRixActivity)

                        if (viewModel.extraFilterType == EntryScreenMode.FROM_OUTSIDE) {
                            // Navigate to MainActivity for shared entries
                            val intent = Intent(this@LormeRixActivity, MainActivity::class.java).apply {
                                action = Const.ACTION_SHARE_FROM_OUTSIDE
                                // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a
                                // new task and removes earlier activities from that task; this
                                // branch does not call finish.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, viewModel.selectedTrip?.localId)
                                // firstEntry comes from entries.first(), which throws
                                // NoSuchElementException on an empty list, so onSaved expects at
                                // least one saved entry; only the first entry's id is passed on.
                                putExtra(Const.EXTRA_LOCAL_ENTRY_ID, firstEntry.localId)
                            }
                            startActivity(intent)
                        } else if (viewModel.extraFilterType == EntryScreenMode.FROM_TRIP_CREATE) {
                            // Navigate to timeline after trip creation
                            val intent = Intent(this@LormeRixActivity, MainActivity::class.java).apply {
                                // Unlike the shared path, this start adds no task flags, so
                                // MainActivity joins the current task and this activity then
                                // finishes itself.
                                action = "com.evrolor.talretor.ACTION_OPEN_TIMELINE"
                                putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, viewModel.selectedTrip?.localId)
                                putExtra(Const.EXTRA_LOCAL_ENTRY_ID, firstEntry.localId)
                            }
                            startActivity(intent)
                            finish()
                        } else {
                            // Return result for normal entry editing
                            setResult(RESULT_OK, intent.apply {
                                // intent is the activity's own launching intent, so the result
                                // carries back every extra it was started with, plus the trip id,
                                // entry id and trip title.
                                putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, viewModel.selectedTrip?.localId)
                                putExtra(Const.EXTRA_LOCAL_ENTRY_ID, firstEntry.localId)
                                putExtra(CommonConst.EXTRA_TRIP_TITLE, viewModel.selectedTrip?.title)
                            })
                            finish()
                        }
                    },
                    onBack = {
                        onCancelClicked()
                    }
                )
            }
        }
    }

    private fun onCancelClicked() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_ENTRY_CANCEL)
        finishWithCanceledResult()
    }
}
