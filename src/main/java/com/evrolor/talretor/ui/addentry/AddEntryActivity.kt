/*
 * Shows the entry-suggestion screen for one trip: onCreate lays content edge to edge, inflates a
 * fragment container, and on a fresh start adds AddEntryFragment for the trip id carried in the
 * launching intent, then logs the screen view.
 */
package com.evrolor.talretor.ui.addentry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.addentry.InjectableActivity
import androidx.core.view.WindowCompat
import app.ui.binding.FragmentContainerBinding
import extras.RequiredIntIntentExtra
import app.ui.BackStackConfig
import app.ui.addFragmentToActivity
import app.resources3.ViewIds

class AddEntryActivity : InjectableActivity() {

    var binding: FragmentContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = FragmentContainerBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // On recreation the system restores the fragment, so adding it again would stack a
        // duplicate.
        if (savedInstanceState == null) {
            addFragmentToActivity(
                AddEntryFragment.newInstance(isFromTimeline = true, localTripId = intent.localTripId),
                ViewIds.fragment_container_view,
                BackStackConfig.NoBackStack(),
                false
            )
            trackingHelper.trackScreenWithProperties("EntrySuggestions", mapOf("entry_point" to "tripbook"))
        }
    }

    companion object {
        private val localTripIdKey = RequiredIntIntentExtra("localTripId")

        fun createIntent(context: Context, tripId: Int): Intent =
            Intent(context, AddEntryActivity::class.java).also { it.localTripId = tripId }

        /**
         * Delegated to localTripIdKey, so createIntent and onCreate share one extra key.
         */
        private var Intent.localTripId: Int by localTripIdKey
    }
}
