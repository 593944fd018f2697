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
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import app.databinding.SearchBarBinding
import app.resources6.StringIds
import ui.logError
import ui.logInfo
import ui.logWarning

/**
 * A fragment that hosts a search bar.
 */
class PlacesSearchBarFragment : Fragment(), View.OnClickListener {

    interface Listener {
        fun onPlaceSelected(name: String, latLng: LatLng)
        fun onError(status: Status)
        fun onClear()
    }

    private var binding: SearchBarBinding? = null
    private var listener: Listener? = null
    private val titleLiveData: MutableLiveData<String?> = MutableLiveData()
    private val hintLiveData: MutableLiveData<String?> = MutableLiveData()
    private var locationBias: LocationBias? = null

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

    fun launchAutocomplete() {
        // This view will get re-enabled in onResume.
        if (!requireView().isEnabled) return
        // Disabling the view makes a second tap ignored until onResume re-enables it, so only one
        // autocomplete screen is started per visit.
        requireView().isEnabled = false

        // Set the fields to specify which types of place data to return after the
        // user has made a selection.
        val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG)

        // Initialize Places.
        if (!Places.isInitialized()) {
            // Places is initialized once with the application context, so the client does not keep
            // this fragment's activity alive.
            Places.initialize(requireContext().applicationContext, getString(StringIds.google_api_key))
        }

        // Start the autocomplete intent.
        val fullScreenIntent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setLocationBias(locationBias)
                .build(requireContext())
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // and not only to the host activity.
        startActivityForResult(fullScreenIntent, AUTOCOMPLETE_REQUEST_CODE)

        // Must run right after starting the activity so the fade replaces the default transition
        // of that launch.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AUTOCOMPLETE_REQUEST_CODE -> {
                // With no listener the result is dropped entirely, including the log lines below.
                val listener = listener ?: return

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (data == null) {
                            logInfo(message = "Intent data was null.")
                            return
                        }

                        val place = Autocomplete.getPlaceFromIntent(data)
                        logWarning(message = "Place: ${place.name}")
                        // If the place has no name or no coordinates the listener is not called at
                        // all; the selection is silently ignored.
                        listener.onPlaceSelected(
                                name = place.name ?: return,
                                latLng = place.latLng ?: return
                        )
                    }
                    Activity.RESULT_CANCELED -> logWarning(message = "User cancelled search")
                    AutocompleteActivity.RESULT_ERROR -> {
                        if (data == null) {
                            logInfo(message = "Intent data was null.")
                            return
                        }

                        val status = Autocomplete.getStatusFromIntent(data)
                        // The status is logged through its H0() accessor as it stands.
                        logError(message = "An error occurred: ${status.H0()}")
                        listener.onError(status)
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // The clear button only notifies the listener; clearing the shown text is left to whoever
        // calls setTitle.
        if (view == Binding.clearButton) {
            listener?.onClear()
            return
        }

        // Both the search button and the input field open the autocomplete screen.
        launchAutocomplete()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = SearchBarBinding.inflate(inflater, container, false)
        return Binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here; Binding throws if used after this point, so observers are
        // tied to viewLifecycleOwner.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        requireView().isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Binding.searchButton.setOnClickListener(this)
        Binding.searchInput.setOnClickListener(this)
        Binding.clearButton.setOnClickListener(this)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // updateText never reaches a null binding.
        titleLiveData.observe(viewLifecycleOwner) { updateText(this, it) }
        hintLiveData.observe(viewLifecycleOwner) { updateHint(this, it) }
    }

    companion object {
        private const val AUTOCOMPLETE_REQUEST_CODE = 12381

        /**
         * A null or empty title shows an empty field and hides the clear button.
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
