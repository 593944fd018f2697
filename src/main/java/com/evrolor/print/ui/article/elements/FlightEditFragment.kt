/*
 * Edit screen for a flight element. It builds a FlightElement from the flight in the arguments, or
 * a blank one, and lets the user choose a colour, choose departure and arrival airports, and swap
 * them. Airports are chosen in a separate activity started for result with a position extra.
 * onActivityResult writes the returned code and name to the matching side. Every change ends in
 * updateViews, which redraws the whole binding from flightElement. The binding exists only between
 * onCreateView and onDestroyView, and date and time callbacks are passed on to listener.
 */
package com.evrolor.print.ui.article.elements

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.article.inject.FlightEditFragmentBase
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.Flight
import app.ui.binding3.FlightElementBinding
import app.journal.element.FlightElement
import extras.NullableParcelableBundleExtra
import app.resources3.ColorResourceIds
import app.resources6.StringIds
import app.resources3.ViewIds

class FlightEditFragment : FlightEditFragmentBase<FlightElement>() {

    /**
     * Assigned in onCreateView. Reading element before that throws.
     */
    private lateinit var flightElement: FlightElement
    private var binding: FlightElementBinding? = null

    /**
     * Throws when read outside the view's lifetime, since binding is null then.
     */
    val viewBinding: FlightElementBinding
        get() = binding!!

    val element: FlightElement
        get() = flightElement

    override val screenName: String = CommonConst.ANALYTICS_VALUE_SCREEN_FLIGHT_EDIT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mActivity.supportActionBar?.setTitle(getString(StringIds.main_flight))

        // if no flight, create empty instance.
        val flight: Flight? = arguments?.flight
        // Rebuilt from the arguments each time the view is created, so edits made before a view
        // recreation are replaced by the original flight.
        flightElement = if (flight != null) FlightElement(
            flight = flight
        ) else FlightElement(
            color = ContextCompat.getColor(mActivity, ColorResourceIds.orchid)
        )

        binding = FlightElementBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The save button state is refreshed as soon as the view exists.
        listener.updateSaveButton()

        binding!!.colorGroup.setOnCheckedChangeListener { _, checkedId -> onColorSelected(checkedId) }
        binding!!.departureLayout.setOnClickListener { onFromAirportClick(it) }
        binding!!.arrivalLayout.setOnClickListener { onToAirportClick(it) }
        binding!!.switchImage.setOnClickListener { onSwitchClick(it) }

        // updating views with gathered info, if any
        updateViews()
    }

    private fun onColorSelected(checkedId: Int) {
        // Maps the checked radio id to a colour resource and stores the resolved colour int.
        // Unknown ids fall back to orchid, the same colour a new blank flight gets.
        val color = when {
            checkedId == ViewIds.rb_flight_color_1 -> ColorResourceIds.clementine
            checkedId == ViewIds.rb_flight_color_2 -> ColorResourceIds.blood_orange
            checkedId == ViewIds.rb_flight_color_3 -> ColorResourceIds.raspberry
            checkedId == ViewIds.rb_flight_color_4 -> ColorResourceIds.orchid
            checkedId == ViewIds.rb_flight_color_5 -> ColorResourceIds.jade
            checkedId == ViewIds.rb_flight_color_6 -> ColorResourceIds.cobalt
            checkedId == ViewIds.rb_flight_color_7 -> ColorResourceIds.french_blue
            checkedId == ViewIds.rb_flight_color_8 -> ColorResourceIds.emerald
            checkedId == ViewIds.rb_flight_color_9 -> ColorResourceIds.disabled_color

            else -> ColorResourceIds.orchid
        }
        flightElement.color = ContextCompat.getColor(mActivity, color)
        updateViews()
    }

    private fun onFromAirportClick(view: View) {
        launchAirportPicker(1)
    }

    private fun onToAirportClick(view: View) {
        launchAirportPicker(2)
    }

    private fun onSwitchClick(view: View) {
        switchFromAndTo()
    }

    fun updateViews() {
        binding!!.fromCodeButton.text = flightElement.fromCode

        // A side with no airport chosen shows its code in black_24 and its name disabled.
        val fromAlpha: Int =
            if (flightElement.isDepartureSelected()) ColorResourceIds.black else ColorResourceIds.black_24
        binding!!.fromCodeButton.setTextColor(ContextCompat.getColor(mActivity, fromAlpha))

        binding!!.fromNameText.text = flightElement.fromName
        binding!!.fromNameText.isEnabled = flightElement.isDepartureSelected()
        binding!!.toCodeButton.text = flightElement.toCode

        val toAlpha: Int =
            if (flightElement.isArrivalSelected()) ColorResourceIds.black else ColorResourceIds.black_24
        binding!!.toCodeButton.setTextColor(ContextCompat.getColor(mActivity, toAlpha))

        binding!!.toNameText.text = flightElement.toName
        binding!!.toNameText.isEnabled = flightElement.isArrivalSelected()

        val color = flightElement.color
        // Reverse mapping that compares resolved colour ints. A colour outside the list checks
        // button 4, and because the listener is detached during check, the stored colour stays as
        // it was. If two resources resolve to the same int, the first match wins.
        val checkedId: Int = when {
            color == ContextCompat.getColor(mActivity, ColorResourceIds.clementine) -> ViewIds.rb_flight_color_1
            color == ContextCompat.getColor(mActivity, ColorResourceIds.blood_orange) -> ViewIds.rb_flight_color_2
            color == ContextCompat.getColor(mActivity, ColorResourceIds.raspberry) -> ViewIds.rb_flight_color_3
            color == ContextCompat.getColor(mActivity, ColorResourceIds.orchid) -> ViewIds.rb_flight_color_4
            color == ContextCompat.getColor(mActivity, ColorResourceIds.jade) -> ViewIds.rb_flight_color_5
            color == ContextCompat.getColor(mActivity, ColorResourceIds.cobalt) -> ViewIds.rb_flight_color_6
            color == ContextCompat.getColor(mActivity, ColorResourceIds.french_blue) -> ViewIds.rb_flight_color_7
            color == ContextCompat.getColor(mActivity, ColorResourceIds.emerald) -> ViewIds.rb_flight_color_8
            color == ContextCompat.getColor(mActivity, ColorResourceIds.disabled_color) -> ViewIds.rb_flight_color_9

            else -> ViewIds.rb_flight_color_4
        }
        // The colour listener is detached while the button is checked, so showing the colour does
        // not change it.
        binding!!.colorGroup.setOnCheckedChangeListener(null)
        binding!!.colorGroup.check(checkedId)
        binding!!.colorGroup.setOnCheckedChangeListener { _, id -> onColorSelected(id) }
        // The preview is drawn from the placeholder flight rather than flightElement itself.
        binding!!.flightElement.bindFlight(flightElement.getPlaceholderFlight())
    }

    fun launchAirportPicker(position: Int) {
        val it = Intent(mActivity, ChooseAirportActivity::class.java)
        // Position 1 means departure and 2 means arrival. onActivityResult reads the value back
        // from the result data.
        it.putExtra(CommonConst.EXTRA_SELECTED_POSITION, position)
        startActivityForResult(it, CommonConst.REQUEST_CODE_CHOOSE_AIRPORT)
    }

    fun switchFromAndTo() {
        // Swaps both codes and names, then redraws so the dimmed state follows the swap.
        flightElement.switchFromAndToFields()
        updateViews()
    }

    override fun onRangeChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener.onDateSet(year, monthOfYear, dayOfMonth)
    }

    override fun onRangeRemoved(hour: Int, min: Int) {
        listener.onTimeSet(hour, min)
    }

    fun isValid(): Boolean {
        return flightElement.validate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful airport pick is handled here. Any other request or result goes to
        // super.
        if (requestCode == CommonConst.REQUEST_CODE_CHOOSE_AIRPORT && resultCode == Activity.RESULT_OK) {
            val airportCode = data!!.getStringExtra(CommonConst.EXTRA_AIRPORT_IATA)
            val airportName = data.getStringExtra(CommonConst.EXTRA_AIRPORT_NAME)
            // A missing extra defaults to 1 and is treated as departure; any value other than 1
            // fills the arrival side.
            val selectedPosition = data.getIntExtra(CommonConst.EXTRA_SELECTED_POSITION, 1)
            if (selectedPosition == 1) {
                flightElement.fromCode = airportCode
                flightElement.fromName = airportName
            } else {
                flightElement.toCode = airportCode
                flightElement.toName = airportName
            }
            updateViews()
            // Choosing an airport can change validity, so the save button is rechecked.
            listener.updateSaveButton()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Stores the flight under the key "EXTRA_FLIGHT" in the argument bundle; the Bundle.flight
         * property below reads and writes it.
         */
        private val flightExtra = NullableParcelableBundleExtra<Flight>("EXTRA_FLIGHT")

        // Flight passed to the fragment through its arguments
        var Bundle.flight: Flight? by flightExtra

        /**
         * Passing null gives a fragment that starts with a blank flight in orchid.
         */
        fun newInstance(flight: Flight?): FlightEditFragment {
            val fragment = FlightEditFragment()
            val bundle = Bundle()
            bundle.flight = flight
            fragment.arguments = bundle
            return fragment
        }
    }
}
