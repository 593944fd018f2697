package app.places

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.widget.PlaceAutocomplete
import com.google.android.libraries.places.widget.PlaceAutocompleteActivity

/**
 * Lets the user search a place on the Places autocomplete screen, then looks up the chosen
 * place's name and coordinates, which that screen only names by id. Finishes with the name and
 * coordinates as extras; with [RESULT_ERROR] and the failure's [Status] under [EXTRA_STATUS]; or
 * cancelled (also when the place has no name or coordinates). Places must be initialised first.
 */
class PlacePickerActivity : ComponentActivity() {

    private val autocompleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAutocompleteResult(result.resultCode, result.data)
        }

    private var pendingData: Intent? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingData?.let { outState.putParcelable(STATE_PENDING_DATA, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation either the autocomplete screen is already open and reports back here,
        // or the chosen place is looked up again.
        if (savedInstanceState != null) {
            BundleCompat.getParcelable(savedInstanceState, STATE_PENDING_DATA, Intent::class.java)?.let { fetchPlace(it) }
            return
        }
        val builder = PlaceAutocomplete.IntentBuilder()
        IntentCompat.getParcelableExtra(intent, EXTRA_LOCATION_BIAS, RectangularBounds::class.java)
            ?.let { builder.setLocationBias(it) }
        autocompleteLauncher.launch(builder.build(this))
    }

    private fun onAutocompleteResult(resultCode: Int, data: Intent?) {
        when {
            resultCode == PlaceAutocompleteActivity.RESULT_OK && data != null -> fetchPlace(data)
            resultCode == PlaceAutocompleteActivity.RESULT_ERROR && data != null ->
                finishWithError(PlaceAutocomplete.getResultStatusFromIntent(data) ?: Status(CommonStatusCodes.ERROR))
            else -> cancel()
        }
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun fetchPlace(data: Intent) {
        val prediction = PlaceAutocomplete.getPredictionFromIntent(data) ?: return cancel()
        pendingData = data
        // Only the name and coordinates are requested, so the Place carries no other fields.
        val request = FetchPlaceRequest.builder(prediction.placeId, listOf(Place.Field.DISPLAY_NAME, Place.Field.LOCATION))
            .setSessionToken(PlaceAutocomplete.getSessionTokenFromIntent(data))
            .build()
        Places.createClient(this).fetchPlace(request)
            .addOnSuccessListener { response ->
                if (isDestroyed) return@addOnSuccessListener
                val name = response.place.displayName
                val location = response.place.location
                if (name == null || location == null) {
                    setResult(RESULT_CANCELED)
                } else {
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra(EXTRA_NAME, name)
                            .putExtra(EXTRA_LATITUDE, location.latitude)
                            .putExtra(EXTRA_LONGITUDE, location.longitude),
                    )
                }
                finish()
            }
            .addOnFailureListener { e ->
                if (isDestroyed) return@addOnFailureListener
                finishWithError((e as? ApiException)?.status ?: Status(CommonStatusCodes.ERROR, e.message))
            }
    }

    private fun finishWithError(status: Status) {
        setResult(RESULT_ERROR, Intent().putExtra(EXTRA_STATUS, status))
        finish()
    }

    companion object {
        val RESULT_ERROR: Int = PlaceAutocompleteActivity.RESULT_ERROR
        const val EXTRA_NAME = "extra_place_name"
        const val EXTRA_LATITUDE = "extra_place_latitude"
        const val EXTRA_LONGITUDE = "extra_place_longitude"
        const val EXTRA_STATUS = "extra_place_status"
        private const val EXTRA_LOCATION_BIAS = "extra_location_bias"
        private const val STATE_PENDING_DATA = "state_pending_data"

        /** The picker, with the results biased to [locationBias] when given. */
        fun createIntent(context: Context, locationBias: RectangularBounds? = null): Intent =
            Intent(context, PlacePickerActivity::class.java).putExtra(EXTRA_LOCATION_BIAS, locationBias)

        fun getStatus(data: Intent): Status? = IntentCompat.getParcelableExtra(data, EXTRA_STATUS, Status::class.java)
    }
}
