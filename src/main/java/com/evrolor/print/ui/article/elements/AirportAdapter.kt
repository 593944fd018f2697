/*
 * Shows airport rows in a RecyclerView, bolds the current search query within each row, and
 * reports a tapped airport to the listener given at construction. The list and query are set from
 * outside: setQuery sets the highlight used at the next bind, replaceAirports refreshes the view,
 * and setAirports leaves the refresh to the caller.
 */
package com.evrolor.print.ui.article.elements

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.helpers.StringHelper
import app.ui.binding3.AirportItemBinding

class AirportAdapter(private val listener: AirportSelectListener) : RecyclerView.Adapter<AirportAdapter.AirportViewHolder>() {

    private var airports: List<AirportSearchTask.Airport> = ArrayList()
    private var query: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirportViewHolder {
        val binding = AirportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AirportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        bindAirport(holder, position)
    }

    override fun getItemCount() = airports.size

    /**
     * Swaps the list without notifying RecyclerView, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    fun setAirports(airports: List<AirportSearchTask.Airport>) {
        this.airports = airports
    }

    fun replaceAirports(airports: List<AirportSearchTask.Airport>) {
        this.airports = airports
        notifyDataSetChanged()
    }

    fun setQuery(query: String) {
        this.query = query
    }

    @SuppressLint("SetTextI18n")
    private fun bindAirport(holder: AirportViewHolder, position: Int) {
        val airport = airports[position]

        // A row reads, for example, "(ABC) Name - City, Country".
        val rowText = "(" + airport.iata + ") " + airport.name + " - " + airport.city + ", " + airport.country
        holder.binding.airportText.text = StringHelper.getBoldKeyword(rowText, query)
        // The click handler captures this row's airport, so a recycled holder reports the airport
        // it was bound to last.
        holder.binding.root.setOnClickListener { listener.onAirportSelected(airport) }
    }

    inner class AirportViewHolder(val binding: AirportItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface AirportSelectListener {
        fun onAirportSelected(airport: AirportSearchTask.Airport)
    }
}
