/*
 * Lists countries and shows each name with the current query passed to
 * StringHelper.getBoldKeyword, then displays the spannable that call returns. A tap hands the
 * Country object itself to the optional listener, not its position. Callers set countries and
 * query, then refresh the adapter, because nothing here calls notify.
 */
package com.evrolor.print.adapters

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.bean.Country
import com.evrolor.common.helpers.StringHelper
import com.evrolor.print.R

class CountryAdapter(private val listener: OnCountrySelectedListener?) : RecyclerView.Adapter<CountryAdapter.CountyViewHolder>() {

    var countries: List<Country> = arrayListOf()
    /**
     * Read on every bind, so a new query shows only on rows bound after it is set.
     */
    var query = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountyViewHolder {
        return CountyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country_chooser, parent, false))
    }

    override fun onBindViewHolder(holder: CountyViewHolder, position: Int) {
        val country = countries[position]
        holder.bind(StringHelper.getBoldKeyword(country.name, query))
        // The click passes the bound Country, and nothing happens when the listener is null.
        holder.itemView.setOnClickListener { listener?.onCountryClick(country) }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    inner class CountyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(name: SpannableStringBuilder) {
            itemView.findViewById<TextView>(R.id.tv_name).text = name
        }
    }

    interface OnCountrySelectedListener {
        fun onCountryClick(country: Country)
    }
}
