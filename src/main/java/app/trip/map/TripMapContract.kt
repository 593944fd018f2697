package app.trip.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import app.ui.DataRegistry

import com.google.android.gms.maps.model.LatLng
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.ui.tripmap.TripMapActivity

internal class TripMapContract() : ActivityResultContract<TripMapContract.Params, TripMapContract.Result?>() {

    /**
     * The entry list goes through DataRegistry and only its key travels in the intent; the extra
     * is absent when the list is null.
     */
    override fun createIntent(context: Context, input: Params): Intent {
        return Intent(context, TripMapActivity::class.java).apply {
            putExtra("extra_entry", input.entryItem)
            input.entryItems?.let {
                val entriesKey = DataRegistry.registerIfNotNull(it)
                putExtra("extra_entries", entriesKey)
            }
            putExtra("extra_trip_picture_color", input.tripColor)
            putExtra("extra_location_name", input.locationName)
            putExtra("extra_fine_location", input.latestLatLng)
            putExtra("extra_filter_type", input.filterType)
        }
    }

    /**
     * Any result code other than RESULT_OK, such as a cancel, yields null rather than an empty
     * Result.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        return if (resultCode == Activity.RESULT_OK) {
            Result(
                entryId = intent?.takeIf { it.hasExtra("extra_entry_id") }?.getIntExtra("extra_entry_id", 0),
                location = intent?.getParcelableExtra("extra_entry_location"),
            )
        } else {
            null
        }
    }

    /**
     * filterType is the only parameter the caller must always supply.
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
