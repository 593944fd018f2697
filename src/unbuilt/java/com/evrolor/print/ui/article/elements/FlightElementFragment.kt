/*
 * Edits one flight element, meaning a departure and arrival airport, each with a code and a name,
 * plus a display color, and keeps a preview of it in sync. newInstance stores the element as JSON
 * in the fragment arguments. onCreateView parses that JSON into flightElement, so it must run
 * before onViewCreated or any handler reads the lateinit field. The color radio group, the airport
 * picker result and the switch button all change that single flightElement and then call
 * fillFlightsInfo to redraw. getDataHolder and verify hand the same object and its validation
 * result to BaseElementFragment.
 */
package com.evrolor.print.ui.article.elements

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.evrolor.common.customs.AutoResizeTextView
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.print.R
import com.evrolor.print.beans.elements.FlightElement

class FlightElementFragment : BaseElementFragment<FlightElement>() {

    /**
     * The one mutable model this screen edits; every handler writes it and fillFlightsInfo only
     * reads it.
     */
    private lateinit var flightElement: FlightElement

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mActivity.supportActionBar?.title = getString(R.string.main_flight)
        // A missing "extra_element" string, as when newInstance got null, yields a default
        // FlightElement() rather than a parse.
        flightElement = arguments!!.getString("extra_element")?.run {
            GsonBuilder().create().fromJson(this, FlightElement::class.java)
        } ?: FlightElement()
        return inflater.inflate(R.layout.fragment_flight_element, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For an element that does not validate, such as a fresh one, this sets orchid as the
        // color, checks the fourth radio button and shows sample airports as hints in that color.
        // It runs before the radio listener is attached, so this check triggers no redraw of its
        // own.
        if (!flightElement.validate()) {
            flightElement.color = ContextCompat.getColor(mActivity, R.color.orchid)
            (requireView().findViewById<RadioGroup>(R.id.rg_flight_color)).check(R.id.rb_flight_color_4)
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_name).hint = "Vienna International"
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_code).hint = "VIE"
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_name).hint = "Los Angeles"
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_code).hint = "LAX"
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_name).setHintTextColor(flightElement.color)
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_code).setHintTextColor(flightElement.color)
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_name).setHintTextColor(flightElement.color)
            requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_code).setHintTextColor(flightElement.color)
        }
        // Runs once the defaults above are applied, so the listener sees the element as it will
        // first be shown.
        listener.verify()
        (requireView().findViewById<RadioGroup>(R.id.rg_flight_color)).setOnCheckedChangeListener { _, checkedId ->
            flightElement.color = ContextCompat.getColor(mActivity, when (checkedId) {
                R.id.rb_flight_color_1 -> R.color.clementine
                R.id.rb_flight_color_2 -> R.color.blood_orange
                R.id.rb_flight_color_3 -> R.color.raspberry
                R.id.rb_flight_color_4 -> R.color.orchid
                R.id.rb_flight_color_5 -> R.color.jade
                R.id.rb_flight_color_6 -> R.color.cobalt
                R.id.rb_flight_color_7 -> R.color.french_blue
                R.id.rb_flight_color_8 -> R.color.emerald
                R.id.rb_flight_color_9 -> R.color.disabled_color
                else -> R.color.orchid
            })
            // Redraws so hints, texts and the icon pick up the new color at once.
            fillFlightsInfo()
        }
        // Position 1 picks the departure airport, 2 the arrival airport
        requireView().findViewById<LinearLayout>(R.id.ll_departure).setOnClickListener { onFlightSelectClick(1) }
        requireView().findViewById<LinearLayout>(R.id.ll_arrival).setOnClickListener { onFlightSelectClick(2) }
        requireView().findViewById<CustomFontTextView>(R.id.tv_flight_switch).setOnClickListener { onFlightSwitchClick() }
        // Draws the loaded element before the radio state is restored below.
        fillFlightsInfo()
        // Reverse of the mapping above: the stored int is compared with each resolved color, and
        // an unmatched value selects button 4. Because the listener is attached by now, checking a
        // button other than the current one fires it. It rewrites the color from the button, so an
        // unmatched color becomes orchid, and then redraws.
        requireView().findViewById<RadioGroup>(R.id.rg_flight_color).check(when (flightElement.color) {
            ContextCompat.getColor(mActivity, R.color.clementine) -> R.id.rb_flight_color_1
            ContextCompat.getColor(mActivity, R.color.blood_orange) -> R.id.rb_flight_color_2
            ContextCompat.getColor(mActivity, R.color.raspberry) -> R.id.rb_flight_color_3
            ContextCompat.getColor(mActivity, R.color.orchid) -> R.id.rb_flight_color_4
            ContextCompat.getColor(mActivity, R.color.jade) -> R.id.rb_flight_color_5
            ContextCompat.getColor(mActivity, R.color.cobalt) -> R.id.rb_flight_color_6
            ContextCompat.getColor(mActivity, R.color.french_blue) -> R.id.rb_flight_color_7
            ContextCompat.getColor(mActivity, R.color.emerald) -> R.id.rb_flight_color_8
            ContextCompat.getColor(mActivity, R.color.disabled_color) -> R.id.rb_flight_color_9
            else -> R.id.rb_flight_color_4
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1020 must match the request code used in onFlightSelectClick; any other result is passed
        // to super.
        if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            val code = data!!.getStringExtra("extra_airport_iata")
            val name = data.getStringExtra("extra_airport_name")
            // A missing position extra defaults to 1, so the result is then treated as the
            // departure airport.
            if (data.getIntExtra("extra_selected_position", 1) == 1) {
                flightElement.fromCode = code
                flightElement.fromName = name
            } else {
                flightElement.toCode = code
                flightElement.toName = name
            }
            fillFlightsInfo()
            // Calls verify again because an airport change can alter whether the element is valid.
            listener.verify()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * This fragment supplies no identifier to the base class.
     */
    override fun getIdentifier(): String? {
        return null
    }

    override fun getDataHolder(): FlightElement {
        return flightElement
    }

    /**
     * Validity here is only the element's own validate() result.
     */
    override fun verify(): Boolean {
        return flightElement.validate()
    }

    /**
     * Time and date picks are not stored on the flight element; they are forwarded to the listener
     * unchanged.
     */
    override fun setTime(hour: Int, min: Int) {
        listener.setTime(hour, min)
    }

    override fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener.setDate(year, monthOfYear, dayOfMonth)
    }

    /**
     * Rebuilds every flight view from flightElement, so it is safe to call after any change. Hint
     * colors are refreshed too, so placeholder airports follow color changes. A side that is not
     * selected shows its code in black_24 and its name disabled.
     */
    private fun fillFlightsInfo() {
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_name).setHintTextColor(flightElement.color)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_code).setHintTextColor(flightElement.color)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_name).setHintTextColor(flightElement.color)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_code).setHintTextColor(flightElement.color)
        requireView().findViewById<AppCompatButton>(R.id.btn_flight_from_code).text = flightElement.fromCode
        requireView().findViewById<AppCompatButton>(R.id.btn_flight_from_code).setTextColor(ContextCompat.getColor(mActivity, if (flightElement.isDepartureSelected) R.color.black else R.color.black_24))
        requireView().findViewById<AppCompatTextView>(R.id.tv_flight_from_name).text = flightElement.fromName
        requireView().findViewById<AppCompatTextView>(R.id.tv_flight_from_name).isEnabled = flightElement.isDepartureSelected
        requireView().findViewById<AppCompatButton>(R.id.btn_flight_to_code).text = flightElement.toCode
        requireView().findViewById<AppCompatButton>(R.id.btn_flight_to_code).setTextColor(ContextCompat.getColor(mActivity, if (flightElement.isArrivalSelected) R.color.black else R.color.black_24))
        requireView().findViewById<TextView>(R.id.tv_flight_to_name).text = flightElement.toName
        requireView().findViewById<TextView>(R.id.tv_flight_to_name).isEnabled = flightElement.isArrivalSelected
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_name).text = flightElement.fromName
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_name).setTextColor(flightElement.color)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_code).text = flightElement.fromCode
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_from_final_code).setTextColor(flightElement.color)
        requireView().findViewById<CustomFontTextView>(R.id.tv_flight_final_icon).setTextColor(flightElement.color)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_name).text = flightElement.toName
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_name).setTextColor(flightElement.color)
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_code).text = flightElement.toCode
        requireView().findViewById<AutoResizeTextView>(R.id.tv_flight_to_final_code).setTextColor(flightElement.color)
        // When exactly one side is selected, only that side's selector box is visible; the other
        // becomes INVISIBLE, so it keeps its space. For example, departure set and arrival unset
        // hides the arrival selector. When both or neither are selected, both are shown.
        if (flightElement.isDepartureSelected != flightElement.isArrivalSelected) {
            requireView().findViewById<RelativeLayout>(R.id.ll_flight_from_select).visibility = if (flightElement.isDepartureSelected) View.VISIBLE else View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.ll_flight_to_select).visibility = if (flightElement.isArrivalSelected) View.VISIBLE else View.INVISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.ll_flight_from_select).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.ll_flight_to_select).visibility = View.VISIBLE
        }
    }

    /**
     * The position (1 departure, 2 arrival) travels with the intent and is expected back in the
     * result so onActivityResult knows which side to fill.
     */
    private fun onFlightSelectClick(selectedPosition: Int) {
        val intent = Intent(mActivity, ChooseAirportActivity::class.java)
        intent.putExtra("extra_selected_position", selectedPosition)
        startActivityForResult(intent, 1020)
    }

    /**
     * All four values are read into locals before any assignment; otherwise the second write would
     * copy back the value just written. Only a redraw follows, with no listener.verify call.
     */
    private fun onFlightSwitchClick() {
        val fromCode = flightElement.fromCode
        val toCode = flightElement.toCode
        val fromName = flightElement.fromName
        val toName = flightElement.toName
        flightElement.fromCode = toCode
        flightElement.toCode = fromCode
        flightElement.fromName = toName
        flightElement.toName = fromName
        fillFlightsInfo()
    }

    companion object {
        /**
         * Only the JSON string is passed; parsing is deferred to onCreateView, and a null string
         * gives a default element there.
         */
        fun newInstance(jsonString: String?): FlightElementFragment {
            val fragment = FlightElementFragment()
            val args = Bundle()
            args.putString("extra_element", jsonString)
            fragment.arguments = args
            return fragment
        }
    }
}
