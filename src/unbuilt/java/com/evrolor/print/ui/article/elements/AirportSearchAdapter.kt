/*
 * Lists airports in a RecyclerView as "(CODE) name - city, country", with the current query
 * emphasized by StringHelper.getBoldKeyword. Tapping a row passes that airport to the listener.
 * setItems refreshes the list, while setAirportList and setQueryText only store values for the
 * next binding.
 */
package com.evrolor.print.ui.article.elements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.helpers.StringHelper
import com.evrolor.print.R

class AirportSearchAdapter(private val listener: AirportSearchAdapterItemClick) : RecyclerView.Adapter<AirportSearchAdapter.AirportSearchViewHolder>() {
    private var airportList: List<AirportQueryTask.Airport> = ArrayList()
    private var queryText: String = ""


    interface AirportSearchAdapterItemClick {
        fun onItemSelected(airport: AirportQueryTask.Airport)
    }

    /**
     * No notifyDataSetChanged here, so visible rows keep stale data until something triggers a
     * rebind.
     */
    fun setAirportList(airportList: List<AirportQueryTask.Airport>) {
        this.airportList = airportList
    }

    fun setItems(airportList: List<AirportQueryTask.Airport>) {
        this.airportList = airportList
        this.notifyDataSetChanged()
    }

    /**
     * Affects only rows bound after this call, so set the query before setItems to have the new
     * list highlighted with it.
     */
    fun setQueryText(queryText: String) {
        this.queryText = queryText
    }

    override fun getItemCount(): Int {
        return airportList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AirportSearchViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_airport, viewGroup, false)
        return AirportSearchViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: AirportSearchViewHolder, position: Int) {
        val airport = airportList[position]
        // For example, an airport with code ABC and name N in city C, country K shows as "(ABC) N
        // - C, K".
        val airportCode = "(" + airport.iata + ") " + airport.name + " - " + airport.city + ", " + airport.country
        (viewHolder.itemView.findViewById(R.id.tv_airport) as TextView).text = StringHelper.getBoldKeyword(airportCode, queryText)
        // The click listener is replaced on every bind, so a recycled row always reports the
        // airport it currently shows.
        viewHolder.itemView.setOnClickListener {
            listener.onItemSelected(airport)
        }
    }

    inner class AirportSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
