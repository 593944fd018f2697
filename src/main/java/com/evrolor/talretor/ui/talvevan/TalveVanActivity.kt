/*
 * Shows the trip settings screen for the trip passed in the launching intent. onCreate reads that
 * LocalTripItem, creates the TalveVanFragment, and builds a TalveVanPresenter that ties the
 * activity and the fragment to the injected upload, API, sync, profile and trip helpers, plus the
 * inherited trackingHelper. It then adds the fragment to the container. The presenter is kept in a
 * field. When the intent carries no trip, the activity finishes before any of this is built.
 */
package com.evrolor.talretor.ui.talvevan

import android.os.Bundle
import app.journal.PhotoUploader
import app.journal.TripHelper
import app.journal.UploadingPictureStore
import app.network.api.TalretorApi
import app.profile2.UserProfileRepository
import app.reminder.SyncService
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.talvevan.InjectedTalveVanActivity
import app.talvevan.TalveVanPresenter
import app.ui.FragmentUtils
import com.evrolor.common.network.ICommonAPI
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.helpers.JournalImageUpload
import javax.inject.Inject

class TalveVanActivity : InjectedTalveVanActivity() {

    @Inject
    lateinit var journalImageUploadHelper: PhotoUploader

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var iCommonAPI: ICommonAPI

    @Inject
    lateinit var talretorTripsSync: SyncService

    @Inject
    lateinit var userProfileRepo: UserProfileRepository

    @Inject
    lateinit var journalImageElementsHelper: UploadingPictureStore

    @Inject
    lateinit var talretorImageUpload: JournalImageUpload

    @Inject
    lateinit var tripHelper: TripHelper

    var presenter: TalveVanPresenter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super.onCreate stops the framework from restoring the
        // previous fragment. This means the addFragment call below does not stack a second copy
        // when the activity is recreated.
        if (savedInstanceState != null) { savedInstanceState.clear() }
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_trip_settings)

        // Without a trip the activity cannot work, so it finishes and returns early. No presenter
        // or fragment is created.
        val localTripItem = intent.getParcelableExtra<LocalTripItem>(Const.EXTRA_TRIP) ?: run {
            finish()
            return
        }

        // Only the presence of this extra matters. Its value is never read.
        val openReminderSettings = intent.hasExtra(Const.EXTRA_OPEN_REMINDER_SETTINGS)
        val talveVanFragment = TalveVanFragment.newInstance(openReminderSettings)

        // The presenter receives both the activity and the fragment.
        presenter = TalveVanPresenter(
                this,
                talveVanFragment,
                localTripItem,
                journalImageUploadHelper,
                iTalretorAPI,
                iCommonAPI,
                trackingHelper,
                talretorTripsSync,
                userProfileRepo,
                journalImageElementsHelper,
                talretorImageUpload,
                tripHelper
        )

        FragmentUtils.addFragment(supportFragmentManager, talveVanFragment, ViewIds.container)
        FragmentUtils.configureActivity(this, true, false, false)
    }

}
