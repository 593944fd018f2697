/*
 * Builds the add-entry screen: it inflates the layout, adds a trip chooser fragment and creates a
 * MediaImportPresenter that links that fragment to the injected helpers. Shares from other apps
 * are marked FROM_OUTSIDE and their intent goes to the presenter. Any other launch must name its
 * AddEntrySource in an extra. Last, the presenter preselects the trip id from the intent and loads
 * the trips.
 */
package com.evrolor.talretor.ui.addentrytriplist

import android.content.Intent
import android.os.Bundle
import app.media.addentry.AddEntrySource
import app.media.addentry.HiltAddEntryTripListActivity
import app.media.addentry.MediaImportPresenter
import app.journal.AppNavigator
import app.journal.EntryHelper
import app.media.MediaStoreHelper
import app.profile2.TripRepository
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.FragmentUtils
import javax.inject.Inject
import com.evrolor.common.CommonConst

class AddEntryTripListActivity : HiltAddEntryTripListActivity() {

    @Inject
    @JvmField
    var entryHelper: AppNavigator? = null

    @Inject
    @JvmField
    var entryRepository: EntryHelper? = null

    @Inject
    lateinit var tripRepository: TripRepository

    @Inject
    lateinit var mediaStoreHelper:MediaStoreHelper

    override fun onCreate(savedInstanceState: Bundle?) {

        // Discard any saved state before the activity restores it
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_add_entry_trip_list)

        val action = intent.action
        // A launch without this extra gives 0, and selectTrip below still receives it.
        val localTripId = intent.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0)

        val fragment = TripChooserFragment.newInstance()
        // entryHelper and entryRepository are nullable fields, so the !! throws if either was not
        // injected.
        val addEntryPresenter = MediaImportPresenter(
            this, fragment,
            entryHelper!!, entryRepository!!,
            tripRepository, mediaStoreHelper)


        FragmentUtils.addFragment(supportFragmentManager, fragment, ViewIds.container)

        if (action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE) {
            addEntryPresenter.setEntryOrigin(AddEntrySource.FROM_OUTSIDE)
            addEntryPresenter.handleSharedIntent(intent)
        } else {
            // Non-share launches must carry EXTRA_FILTER_TYPE; without it the !! below throws and
            // onCreate fails.
            val source = intent.getSerializableExtra(CommonConst.EXTRA_FILTER_TYPE) as AddEntrySource?
            addEntryPresenter.setEntryOrigin(source!!)
        }

        addEntryPresenter.selectTrip(localTripId)
        addEntryPresenter.loadTrips()
    }

}
