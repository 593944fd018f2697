/*
 * Launches the trip map screen for a result through the Activity Result API. createIntent turns
 * Params into intent extras. parseResult turns the returned intent into a Result, or into null
 * when the screen did not finish with RESULT_OK.
 */
package app.trip.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import app.ui.DataRegistry

import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.google.android.gms.maps.model.LatLng
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.ui.tripmap.TripMapActivity

internal class TripMapContract() : ActivityResultContract<TripMapContract.Params, TripMapContract.Result?>() {

    override fun createIntent(context: Context, input: Params): Intent {
        return Intent(context, TripMapActivity::class.java).apply {
            putExtra(CommonConst.EXTRA_ENTRY, input.entryItem)
            // The list itself never goes into the intent, only the key DataRegistry returns for
            // it, and the extra is left out when entryItems is null.
            input.entryItems?.let {
                val entriesKey = DataRegistry.registerIfNotNull(it)
                putExtra(Const.EXTRA_ENTRIES, entriesKey)
            }
            putExtra(Const.EXTRA_TRIP_PICTURE_COLOR, input.tripColor)
            putExtra(Const.EXTRA_LOCATION_NAME, input.locationName)
            putExtra(Const.EXTRA_FINE_LOCATION, input.latestLatLng)
            putExtra(CommonConst.EXTRA_FILTER_TYPE, input.filterType)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        return if (resultCode == Activity.RESULT_OK) {
            // entryId stays null unless the extra is present, rather than taking the 0 fallback; a
            // null intent gives null for both fields.
            Result(
                entryId = intent?.takeIf { it.hasExtra(CommonConst.EXTRA_ENTRY_ID) }?.getIntExtra(CommonConst.EXTRA_ENTRY_ID, 0),
                location = intent?.getParcelableExtra(Const.EXTRA_ENTRY_LOCATION),
            )
        } else {
            null
        }
    }

    /**
     * Only filterType is required; every other field defaults to null.
     */
    data class Params(
        val tripColor: Int? = null,
        val locationName: String? = null,
        val latestLatLng: LatLng? = null,
        val filterType: TripMapMode,
        val entryItem: EntryItem? = null,
        val entryItems: List<EntryItem?>? = null,
    )

    data class Result(
        val entryId: Int?,
        val location: LatLng?,
    )

}
