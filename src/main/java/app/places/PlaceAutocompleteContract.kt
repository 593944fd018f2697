package app.places

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.layouts.StringIds
import app.ui.Logger
import com.google.android.libraries.places.api.Places

class PlaceAutocompleteContract : ActivityResultContract<Unit, PlaceAutocompleteContract.PlaceResult?>() {

    class PlaceResult(
        val name: String,
        val latitude: Double,
        val longitude: Double
    )

    override fun createIntent(context: Context, input: Unit): Intent {
        /**
         * Initializes Places lazily with the key from resources, so callers need not set up Places
         * before launching.
         */
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(context, context.getString(StringIds.google_api_key))
        }
        // The picker looks up only the name and coordinates of the chosen place.
        return PlacePickerActivity.createIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PlaceResult? {
        // Cancellation, errors and a missing intent all give null, so the caller cannot tell them
        // apart.
        if (resultCode != Activity.RESULT_OK) return null
        if (intent == null) return null

        val name = intent.getStringExtra(PlacePickerActivity.EXTRA_NAME) ?: return null
        Logger.logWarning("Place: $name")
        // The picker leaves out a place lacking a name or coordinates, so it is never returned
        // half-filled.
        return PlaceResult(
            name,
            intent.getDoubleExtra(PlacePickerActivity.EXTRA_LATITUDE, 0.0),
            intent.getDoubleExtra(PlacePickerActivity.EXTRA_LONGITUDE, 0.0)
        )
    }
}
