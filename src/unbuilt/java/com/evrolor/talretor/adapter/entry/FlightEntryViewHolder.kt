/*
 * Shows a flight card by parsing the entry's comment as JSON into a FlightElement. Its origin and
 * destination names and codes go into the text views. Every text, including the icon, takes one
 * colour from the element's colour value.
 */
package com.evrolor.talretor.adapter.entry

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.print.beans.elements.FlightElement

class FlightEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvFromName: TextView = itemView.findViewById(R.id.tv_flight_from_final_name)
    private val tvFromCode: TextView = itemView.findViewById(R.id.tv_flight_from_final_code)
    private val tvToName: TextView = itemView.findViewById(R.id.tv_flight_to_final_name)
    private val tvToCode: TextView = itemView.findViewById(R.id.tv_flight_to_final_code)
    private val tvFlightIcon: TextView = itemView.findViewById(R.id.tv_flight_final_icon)

    fun bindData(entryItem: EntryItem) {
        // The comment must hold the JSON of a FlightElement; Gson fills only the fields it finds.
        val flightElement = gson.fromJson(entryItem.comment, FlightElement::class.java)
        // Color.parseColor throws IllegalArgumentException if the converted string is not a colour
        // format it knows.
        val color = Color.parseColor(ConvertUtil.getColor(flightElement.color))

        tvFromName.text = flightElement.fromName
        tvFromName.setTextColor(color)
        tvFromCode.text = flightElement.fromCode
        tvFromCode.setTextColor(color)
        tvToName.text = flightElement.toName
        tvToName.setTextColor(color)
        tvToCode.text = flightElement.toCode
        tvToCode.setTextColor(color)
        tvFlightIcon.setTextColor(color)
    }

    companion object {

        /**
         * One lazily built Gson is shared by all flight holders instead of being created on each
         * bind.
         */
        private val gson: Gson by lazy {
            GsonBuilder().create()
        }
    }
}
