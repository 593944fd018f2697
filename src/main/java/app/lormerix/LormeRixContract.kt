package app.lormerix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.maps.model.LatLng
import app.ui.DataRegistry
import com.evrolor.talretor.ui.lormerix.LormeRixActivity

class LormeRixContract : ActivityResultContract<LormeRixContract.Input, LormeRixContract.Output?>() {

    data class Input(
        val localEntryId: Int = 0,
        val localTripId: Int? = null,
        val filterType: EntryScreenMode,
        val fromSuggestion: Boolean = false,
        val selectedPics: List<Any?>? = null,
        val category: Int? = null,
        val location: LatLng? = null,
    )

    data class Output(
        val localTripId: Int?,
        val localEntryId: Int?,
        val tripTitle: String?,
        val isCanceled: Boolean,
    )

    override fun createIntent(context: Context, input: Input): Intent {
        return Intent(context, LormeRixActivity::class.java).apply {
            putExtra("extra_local_entry_id", input.localEntryId)
            putExtra("extra_local_trip_id", input.localTripId)
            putExtra("extra_filter_type", input.filterType)
            putExtra("extra_from_suggestion", input.fromSuggestion)
            putExtra(
                "extra_selected_pics",
                DataRegistry.registerIfNotNull(input.selectedPics),
            )
            putExtra("extra_entry_type", input.category)
            putExtra("extra_location", input.location)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Output? {
        return if (resultCode == Activity.RESULT_OK) {
            // An absent trip id becomes null, but a present one falls back to -1 only if its type
            // mismatches.
            val localTripId: Int? = if (intent?.hasExtra("extra_local_trip_id") == true) {
                intent.getIntExtra("extra_local_trip_id", -1)
            } else {
                null
            }
            // Unlike the trip id, a missing entry id yields -1 here, and null only when no intent
            // came back.
            val localEntryId = intent?.getIntExtra("extra_local_entry_id", -1)
            val tripTitle = intent?.getStringExtra("extra_trip_title")
            // A result with RESULT_OK but no intent is reported as not canceled, with every id
            // null.
            val isCanceled = intent?.getBooleanExtra("extra_is_canceled", false) ?: false

            Output(localTripId, localEntryId, tripTitle, isCanceled)
        } else {
            // Any result code other than RESULT_OK, including a user back press, produces no
            // Output at all.
            null
        }
    }
}
