package app.places

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.layouts.StringIds
import app.ui.Logger
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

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
            Places.initialize(context, context.getString(StringIds.google_api_key))
        }
        /**
         * Only the name and coordinates are requested, so the returned Place carries no other
         * fields.
         */
        val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG)
        return Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PlaceResult? {
        // Cancellation, errors and a missing intent all give null, so the caller cannot tell them
        // apart.
        if (resultCode != Activity.RESULT_OK) return null
        if (intent == null) return null

        val place = Autocomplete.getPlaceFromIntent(intent)
        Logger.logWarningDefault(message = "Place: ${place.name}")
        // A place lacking a name or coordinates is dropped as null rather than returned
        // half-filled.
        val name = place.name ?: return null
        val latLng = place.latLng ?: return null
        return PlaceResult(name, latLng.latitude, latLng.longitude)
    }
}
