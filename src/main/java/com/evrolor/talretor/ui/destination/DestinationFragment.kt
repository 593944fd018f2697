/*
 * Lets the user choose a destination country, for creating a trip, onboarding or adding a stamp,
 * by typing into a search field that filters a suggestion list. The fragment is a passive view: a
 * presenter must be given through attachPresenter before onCreateView, since almost every method
 * dereferences it with !!. Typing filters the adapter, and clearing the field returns the screen
 * to its search state. Picking a suggestion writes its name back into the field through
 * setCountryName, which switches to the selected state with the stamp preview shown and submit
 * enabled. A location grant or a tap on the empty area asks the presenter to detect the country.
 */
package com.evrolor.talretor.ui.destination

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DestinationFragmentBinding
import app.ui.DeviceUtils
import app.image.glide.ImageUtil
import javax.inject.Inject
import injection2.HiltFragmentBaseView as BaseFragment
import injection2.DestinationMode
import injection2.DestinationView
import app.network.api.TalretorApi
import app.media.LocationPermissionHelper
import place.PlaceDetails
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.ui2.SuggestionAdapter
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const

class DestinationFragment : BaseFragment(), DestinationView, SuggestionAdapter.SuggestionListener {
    @Inject
    lateinit var imageUtil: ImageUtil
    @Inject
    lateinit var iTalretorAPI: TalretorApi
    @Inject
    @JvmField
    var permissionHelper: LocationPermissionHelper? = null

    private var presenter: DestinationPresenter? = null

    private var adapter: SuggestionAdapter? = null
    private var binding: DestinationFragmentBinding? = null


    /**
     * CREATE_TRIP and ONBOARDING report the country-chooser screen, and every other mode, such as
     * ADD_STAMP, reports the stamp chooser.
     */
    override val screenName: String
        get() = if (presenter!!.mode == DestinationMode.CREATE_TRIP || presenter!!.mode == DestinationMode.ONBOARDING) {
            Const.ANALYTICS_VALUE_SCREEN_COUNTRY_CHOOSER
        } else {
            Const.ANALYTICS_VALUE_SCREEN_STAMP_CHOOSER
        }

    /**
     * The footer's free text is passed to the presenter as typed, whereas the keyboard action and
     * the submit button pass null.
     */
    override fun onCustomQueryClick(customLocation: String) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_CREATE_CUSTOM_TITLE)
        presenter!!.onNextClicked(customLocation)
    }

    fun getAdapter(): SuggestionAdapter? {
        return adapter
    }

    /**
     * The stamp is drawn into clearIcon, the same view that setSearchVisible shows or hides as the
     * preview.
     */
    override fun onStampSelected(stampGuid: String?) {
        imageUtil.loadEmptyStamp(stampGuid, binding!!.clearIcon)
        hideKeyboard()
    }

    fun hideKeyboard() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.searchInput.windowToken, 0)
    }

    /**
     * Hides the keyboard first so it is not left open over the settings screen.
     */
    override fun onDismiss() {
        hideKeyboard()
        permissionHelper!!.openAppSettings()
    }

    override fun attachPresenter(presenter: Any) {
        // Throws ClassCastException if anything other than a DestinationPresenter is attached.
        this.presenter = presenter as DestinationPresenter
    }

    override fun showProperties(properties: ArrayList<PlaceDetails>?) {
        // Each call replaces the adapter, and the text watcher reaches it through getAdapter, so
        // filtering always goes to the newest list.
        adapter = SuggestionAdapter(mActivity, properties, iTalretorAPI, this)

        // The custom-query footer appears only in CREATE_TRIP mode.
        adapter!!.setShowFooter(presenter!!.mode == DestinationMode.CREATE_TRIP)

        binding!!.destinationList.layoutManager = LinearLayoutManager(mActivity)
        binding!!.destinationList.adapter = adapter
    }

    fun showKeyboard() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    // Shows the stamp preview and enables submitting once a destination is chosen;
    // otherwise hides it and brings the keyboard back for searching.
    fun setSearchVisible(value: Boolean) {
        // getString needs an attached fragment, so calls that arrive while the fragment is not
        // added are ignored.
        if (!isAdded) {
            return
        }

        // ADD_STAMP labels the button as add, and every other mode labels it as create.
        if (presenter!!.mode == DestinationMode.ADD_STAMP) {
            binding!!.submitButton.text = getString(StringIds.button_add)
        } else {
            binding!!.submitButton.text = getString(StringIds.button_create)
        }

        if (value) {
            binding!!.clearIcon.visibility = View.VISIBLE
            binding!!.subtitleText.visibility = View.VISIBLE
            hideKeyboard()

            binding!!.submitButton.isEnabled = true
        } else {
            binding!!.clearIcon.visibility = View.GONE
            binding!!.subtitleText.visibility = View.GONE
            showKeyboard()


            binding!!.submitButton.isEnabled = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DestinationFragmentBinding.inflate(inflater, container, false)

        setHasOptionsMenu(true)
        // ONBOARDING falls into the else branch and gets the add-stamp titles.
        if (presenter!!.mode == DestinationMode.CREATE_TRIP) {
            binding!!.toolbar.title = getString(StringIds.trip_settings_create_title)
            binding!!.titleText.text = getString(StringIds.trip_start_place_you_are_traveling_to)
        } else {
            binding!!.toolbar.title = getString(StringIds.country_add_stamp)
            binding!!.titleText.text = getString(StringIds.country_where_have_you_been)
        }
        mActivity.setSupportActionBar(binding!!.toolbar)
        if (mActivity.supportActionBar != null) {
            mActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Runs after the binding exists, so a showProperties callback can set up the list.
        presenter!!.loadCountries()

        // The stamp transforms are skipped on low-end devices, leaving clearIcon as the layout
        // defines it.
        if (!DeviceUtils.isLowEndDevice(mActivity)) {
            val drawable = DrawableIds.empty_stamp
            imageUtil.applyTransforms(drawable, binding!!.clearIcon)
        }


        // The keyboard's send action submits the typed destination
        binding!!.searchInput.setOnEditorActionListener { view, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Submits the same way as the submit button, with null instead of the text.
                presenter!!.onNextClicked(null)
                return@setOnEditorActionListener true
            }

            // Other editor actions are not consumed.
            false
        }

        binding!!.searchInput.addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Before showProperties has created the adapter there is no list to filter yet.
                getAdapter()?.setQuery(s)

                // The empty container is visible only while the field is empty, and tapping it
                // triggers country detection.
                binding!!.emptyContainer.visibility = if (s.length == 0) View.VISIBLE else View.GONE

                if (s.length == 0) {
                    binding!!.searchInput.onTextCleared()
                    // Clearing the text drops any chosen destination: the preview is hidden,
                    // submit is disabled and the keyboard returns.
                    setSearchVisible(false)
                } else {
                    binding!!.searchInput.onTextEntered()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Brings back the list that setCountryName hid after a selection.
        binding!!.searchInput.setOnClickListener { view ->

            binding!!.destinationList.visibility = View.VISIBLE
        }

        // Both branches submit with null, and only the non-create branch records a non-interaction
        // analytics event.
        binding!!.submitButton.setOnClickListener { view ->
            if (presenter!!.mode == DestinationMode.CREATE_TRIP) {
                presenter!!.onNextClicked(null)
            } else {
                trackingHelper.trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_STAMP_CHOOSER_ADD)
                presenter!!.onNextClicked(null)
            }
        }

        binding!!.emptyContainer.setOnClickListener {
            presenter!!.detectCountry()
        }

        // The screen starts in the search state before location permission is requested.
        setSearchVisible(false)
        permissionHelper!!.requestPermissions(this,
            { onLocationGranted() },
            { onLocationDenied() }
        )


        return binding!!.root
    }

    private fun onLocationDenied() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_LOCATION_DENIED)
    }

    private fun onLocationGranted() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_LOCATION_GRANTED)

        presenter!!.detectCountry()
    }


    override fun onDestroyView() {
        // Nulled before super, so any method using binding!! must run between onCreateView and
        // onDestroyView.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume, which shows the keyboard again.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()

        showKeyboard()
    }

    override fun onSuggestionClick(position: Int) {
        // The typed text is logged before the item lookup, even when the position yields no item.
        loggingHelper.setCustomKeyString("search text", binding!!.searchInput.text.toString())
        // A null item for the position ends the click without tracking or selection.
        val result = adapter!!.getItem(position) ?: return

        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, if (presenter!!.mode == DestinationMode.CREATE_TRIP) Const.ANALYTICS_LABEL_TRIP_CREATE_SELECT_LOCALITY else Const.ANALYTICS_LABEL_STAMP_CHOOSER_SELECT_LOCALITY)

        setCountryName(result.country.name)
        // A result with no country code goes to selectCountry whole, and one with a code loads the
        // stamp for that country.
        if (result.country.code == null) {
            presenter!!.selectCountry(result)
        } else {
            presenter!!.loadStampForCountry(result.country)
        }
    }

    override fun setCountryName(countryName: String?) {
        binding!!.destinationList.visibility = View.GONE
        // setText fires onTextChanged, so a non-empty name filters the adapter and calls
        // onTextEntered before the selected state is set below.
        binding!!.searchInput.setText(countryName)
        // Places the cursor at the end of the inserted name, for example at index 5 for "Italy".
        binding!!.searchInput.setSelection(binding!!.searchInput.text!!.length)

        setSearchVisible(true)
    }

    companion object {

        /**
         * Takes no arguments, so the presenter must still be attached before the view is created.
         */
        fun newInstance(): DestinationFragment {
            return DestinationFragment()
        }
    }


}
