/*
 * Hosts the destination screen. It adds a DestinationFragment, creates a DestinationPresenter that
 * links it to the injected API, trip helper and location permission helper, and sets the
 * presenter's mode from the launching intent. DestinationContract is the typed launcher:
 * createIntent stores the DestinationMode under the key that onCreate reads, and parseResult
 * returns the onboarding result extra only when the result is RESULT_OK. Extension properties in
 * the companion map those extras onto intents through delegate objects.
 */
package com.evrolor.talretor.ui.destination

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.network.api.TalretorApi
import com.evrolor.talretor.ui.destination.DestinationPresenter.DestinationOnboardingResult
import injection2.DestinationMode
import injection2.HiltActivityBase as HiltDestinationActivity
import extras.NullableParcelableIntentExtra
import extras.SerializableIntentExtra
import app.journal.TripHelper
import app.media.LocationPermissionHelper
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.FragmentUtils
import javax.inject.Inject

class DestinationActivity : HiltDestinationActivity() {

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var tripHelper: TripHelper

    @Inject
    lateinit var locationPermissionHelper: LocationPermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Discard any saved state before the activity restores it
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_destination)
        val fragment: DestinationFragment = DestinationFragment.newInstance()
        FragmentUtils.addFragment(supportFragmentManager, fragment, ViewIds.container)
        val presenter = DestinationPresenter(
            this,
            fragment,
            iTalretorAPI,
            tripHelper,
            locationPermissionHelper
        )
        // Reads the raw key, which matches extraTypeDestinationKey; a launch without the mode
        // throws at the !!.
        presenter.mode = (intent.getSerializableExtra("extra_type_destination") as DestinationMode?)!!
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar acts like back; returning true marks the event as handled.
        onBackPressed()
        return true
    }

    class DestinationContract : ActivityResultContract<DestinationMode, DestinationOnboardingResult?>() {
        override fun createIntent(context: Context, input: DestinationMode): Intent {
            val intent = Intent(context, DestinationActivity::class.java)
            intent.filterType = input
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): DestinationOnboardingResult? {
            // Any result code other than RESULT_OK gives null, and so does an OK result without an
            // intent.
            return if (resultCode != Activity.RESULT_OK) {
                null
            } else {
                if (intent != null) {
                    intent.onboardingResult
                } else null
            }
        }
    }

    companion object {

        private val extraTypeDestinationKey = SerializableIntentExtra<DestinationMode?>("extra_type_destination")
        private val onboardingResultExtraKey = NullableParcelableIntentExtra<DestinationOnboardingResult>("extra_onboarding_destination_result")

        /**
         * Delegates to extraTypeDestinationKey, and createIntent sets the mode through this
         * property.
         */
        private var Intent.filterType: DestinationMode? by extraTypeDestinationKey
        private val Intent.onboardingResult: DestinationOnboardingResult? by onboardingResultExtraKey
    }
}
