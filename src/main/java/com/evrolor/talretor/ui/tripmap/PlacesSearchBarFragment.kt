/*
 * Wraps a search bar whose search button and input field open a place picker for result, then turn
 * the picker's reply into callbacks on a Listener. Title and hint are kept in LiveData, so values
 * set before the view exists are held and applied once onViewCreated starts observing. The root
 * view's enabled flag acts as a launch guard: launchAutocomplete clears it and onResume sets it
 * again after the picker returns. The binding lives only between onCreateView and onDestroyView,
 * and every view access goes through it.
 */
package com.evrolor.talretor.ui.tripmap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.RectangularBounds
import app.databinding.SearchBarBinding
import app.places.PlacePickerActivity
import app.resources6.StringIds
import app.ui.Logger

/**
 * A fragment that hosts a search bar.
 */
class PlacesSearchBarFragment : Fragment(), View.OnClickListener {

    /**
     * Receives the outcome of a picker launch or a clear-button tap; nothing is delivered while no
     * listener is set.
     */
    interface Listener {
        fun onPlaceSelected(name: String, latLng: LatLng)
        fun onError(status: Status)
        fun onClear()
    }

    private var binding: SearchBarBinding? = null
    private var listener: Listener? = null
    /**
     * Observation is tied to viewLifecycleOwner, so a value set while no view exists is kept and
     * pushed to the views when the next view is created.
     */
    private val titleLiveData: MutableLiveData<String?> = MutableLiveData()
    private val hintLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Only a RectangularBounds value reaches the picker; any other LocationBias is turned into
     * null by the cast in launchAutocomplete.
     */
    private var locationBias: LocationBias? = null

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val Binding get() = binding!!

    fun setTitle(title: String?) {
        titleLiveData.value = title
    }

    fun setHint(hint: String?) {
        hintLiveData.value = hint
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setLocationBias(value: LocationBias?) {
        locationBias = value
    }

    /**
     * Needs a created view, because requireView throws otherwise.
     */
    fun launchAutocomplete() {
        // This view will get re-enabled in onResume.
        if (!requireView().isEnabled) return
        // Repeated taps before the picker covers this screen return early above, so only one
        // picker is started per launch.
        requireView().isEnabled = false

        // Initialize Places.
        if (!Places.isInitialized()) {
            // Initialization happens only once per process, and it uses the application context
            // rather than this fragment's activity.
            Places.initializeWithNewPlacesApiEnabled(requireContext().applicationContext, getString(StringIds.google_api_key))
        }

        // Start the autocomplete intent; the picker returns the place's name and coordinates.
        val fullScreenIntent = PlacePickerActivity.createIntent(requireContext(), locationBias as? RectangularBounds)
        // The request code is how onActivityResult recognizes this reply.
        startActivityForResult(fullScreenIntent, AUTOCOMPLETE_REQUEST_CODE)

        // Replaces the default activity-open animation with a cross-fade.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AUTOCOMPLETE_REQUEST_CODE -> {
                // With no listener set, the result is dropped silently.
                val listener = listener ?: return

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (data == null) {
                            Logger.logInfoTagged(msg = "Intent data was null.")
                            return
                        }

                        // A place without a name or coordinates never comes back as a selection.
                        val name = data.getStringExtra(PlacePickerActivity.EXTRA_NAME) ?: return
                        Logger.logWarning("Place: $name")
                        // A missing latitude or longitude extra reads as 0.0.
                        listener.onPlaceSelected(
                                name = name,
                                latLng = LatLng(
                                        data.getDoubleExtra(PlacePickerActivity.EXTRA_LATITUDE, 0.0),
                                        data.getDoubleExtra(PlacePickerActivity.EXTRA_LONGITUDE, 0.0)
                                )
                        )
                    }
                    // Only logged: the listener is not called and the bar keeps its current text.
                    Activity.RESULT_CANCELED -> Logger.logWarning("User cancelled search")
                    PlacePickerActivity.RESULT_ERROR -> {
                        if (data == null) {
                            Logger.logInfoTagged(msg = "Intent data was null.")
                            return
                        }

                        // If no status can be read from the intent, the error is dropped without a
                        // callback.
                        val status = PlacePickerActivity.getStatus(data) ?: return
                        Logger.logErrorTagged(msg = "An error occurred: ${status.statusMessage}")
                        listener.onError(status)
                    }
                }
            }
        }
    }

    /**
     * The clear button only notifies the listener and does not reset the text itself; every other
     * registered view opens the picker.
     */
    override fun onClick(view: View?) {
        if (view == Binding.clearButton) {
            listener?.onClear()
            return
        }

        launchAutocomplete()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = SearchBarBinding.inflate(inflater, container, false)
        return Binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, which the fragment can
        // outlive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and again when the picker closes, which re-arms
        // launchAutocomplete.
        requireView().isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Binding.searchButton.setOnClickListener(this)
        Binding.searchInput.setOnClickListener(this)
        Binding.clearButton.setOnClickListener(this)

        // Each observer gets the current value as soon as the view lifecycle starts, then gets
        // every later change.
        titleLiveData.observe(viewLifecycleOwner) { updateText(this, it) }
        hintLiveData.observe(viewLifecycleOwner) { updateHint(this, it) }
    }

    companion object {
        private const val AUTOCOMPLETE_REQUEST_CODE = 12381

        /**
         * A null title shows empty text and hides the clear button, while "Paris" shows the text
         * and the button.
         */
        private fun updateText(fragment: PlacesSearchBarFragment, text: String?) {
            // Update text
            fragment.Binding.searchInput.setText(text ?: "")
            // Update "X" visibility
            fragment.Binding.clearButton.visibility = if (text.isNullOrEmpty())  View.GONE else View.VISIBLE
        }

        private fun updateHint(fragment: PlacesSearchBarFragment, text: String?) {
            // Update hint
            fragment.Binding.searchInput.hint = text
        }
    }
}
