/*
 * Filters airports against a typed query in the background. An exact IATA-code match goes to the
 * front of the result, and name, city or country substring matches are appended. Matching runs on
 * insensitiveList, but the result contains the entry at the same index in originalList, so the two
 * lists must be parallel.
 */
package com.evrolor.print.ui.article.elements

import android.content.Context

import com.evrolor.common.base.BaseAsyncTask
import com.evrolor.common.helpers.StringHelper

class AirportQueryTask(mContext: Context, private val originalList: List<Airport>, private val insensitiveList: List<Airport>) : BaseAsyncTask<List<AirportQueryTask.Airport>>(mContext) {

    class Airport(jsonData: String) {
        val iata: String
        val name: String
        val city: String
        val country: String

        init {

            // Expects "iata;name;city;country". Trailing empty columns are dropped, so a record
            // with an empty country or fewer than four fields throws IndexOutOfBoundsException.
            val columns = jsonData.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            this.iata = columns[0]
            this.name = columns[1]
            this.city = columns[2]
            this.country = columns[3]
        }

        /**
         * Two airports are equal when their IATA codes match, whatever the other fields hold.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            val airport = other as Airport?

            return iata == airport!!.iata

        }

        override fun hashCode(): Int {
            return iata.hashCode()
        }
    }

    override fun doInBackground(params: List<String>): List<Airport> {
        val autofillList = ArrayList<Airport>()
        val query = StringHelper.getInsensitiveDiacritic(params[0].toLowerCase())
        val insensitiveSize = insensitiveList.size
        for (i in 0 until insensitiveSize) {
            val airport = insensitiveList[i]
            // Index i must refer to the same airport in both lists, and originalList must be at
            // least as long as insensitiveList.
            val realAirport = originalList[i]
            // Requiring the query to contain the code while being no longer than it means it
            // equals the code. For example, "lhr" matches "LHR", but "lh" and "lhrx" do not.
            // Inserting at 0 puts later exact matches ahead of earlier ones.
            if (query.contains(airport.iata.toLowerCase()) && query.length <= airport.iata.length)
                autofillList.add(0, realAirport)
            else if (airport.name.toLowerCase().contains(query))
                autofillList.add(realAirport)
            else if (airport.city.toLowerCase().contains(query))
                autofillList.add(realAirport)
            else if (airport.country.toLowerCase().contains(query))
                autofillList.add(realAirport)
        }
        return autofillList
    }
}
