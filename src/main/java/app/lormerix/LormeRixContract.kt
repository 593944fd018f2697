/*
 * Launches LormeRixActivity for a result by packing an Input into intent extras, and turns the
 * activity's reply into an Output. Picked pictures go through DataRegistry.registerIfNotNull, and
 * the extra holds whatever that returns instead of the list itself. Any result code other than
 * RESULT_OK gives a null Output, so a cancelled launch reaches the caller as null.
 */
package app.lormerix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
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
            putExtra(Const.EXTRA_LOCAL_ENTRY_ID, input.localEntryId)
            putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, input.localTripId)
            putExtra(CommonConst.EXTRA_FILTER_TYPE, input.filterType)
            putExtra(LormeRixViewModel.EXTRA_FROM_SUGGESTION, input.fromSuggestion)
            putExtra(
                CommonConst.EXTRA_SELECTED_PICS,
                DataRegistry.registerIfNotNull(input.selectedPics),
            )
            putExtra(Const.EXTRA_ENTRY_TYPE, input.category)
            // LatLng is Parcelable, so this resolves to the Parcelable overload of putExtra.
            putExtra("extra_location", input.location)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Output? {
        return if (resultCode == Activity.RESULT_OK) {
            // The hasExtra check keeps "no trip" (null) apart from a trip id that is present. If
            // the key holds something other than an Int, getIntExtra returns -1.
            val localTripId: Int? = if (intent?.hasExtra(CommonConst.EXTRA_LOCAL_TRIP_ID) == true) {
                intent.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, -1)
            } else {
                null
            }
            // This is null only when no intent came back. If the intent has no entry id, the value
            // is -1.
            val localEntryId = intent?.getIntExtra(Const.EXTRA_LOCAL_ENTRY_ID, -1)
            val tripTitle = intent?.getStringExtra(CommonConst.EXTRA_TRIP_TITLE)
            // The elvis operator turns a missing intent into false, so isCanceled is never null.
            val isCanceled = intent?.getBooleanExtra("extra_is_canceled", false) ?: false

            Output(localTripId, localEntryId, tripTitle, isCanceled)
        } else {
            null
        }
    }
}
