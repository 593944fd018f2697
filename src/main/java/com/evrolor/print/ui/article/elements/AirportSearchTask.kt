/*
 * Filters airports against a search query on a background task, matching against
 * diacritic-stripped copies but returning the original entries. originalAirports and
 * insensitiveAirports must have equal length and matching order, because entry i of one stands for
 * entry i of the other. Airport parses a semicolon-separated record and identifies itself by its
 * IATA code alone.
 */
package com.evrolor.print.ui.article.elements

import android.content.Context
import app.base.CallbackAsyncTask
import com.evrolor.common.helpers.StringHelper

/**
 * This task searches all the airports for the query
 */
class AirportSearchTask(context: Context,
                        private val originalAirports: List<Airport>,
                        private val insensitiveAirports: List<Airport>) : CallbackAsyncTask(context) {

    override fun process(params: List<Any>): List<Airport> {
        val airports = mutableListOf<Airport>()
        val query = (params[0] as String).lowercase()

        val normalizedQuery = StringHelper.getInsensitiveDiacritic(query)
        for (i in insensitiveAirports.indices) {
            val insensitiveQueryAirport = insensitiveAirports[i]
            val airport = originalAirports[i]

            val iata = insensitiveQueryAirport.iata.lowercase()
            //if iata is equal or included in query
            if (normalizedQuery.contains(iata) && normalizedQuery.length <= insensitiveQueryAirport.iata.length) {
                airports.add(0, airport)
                continue
            }

            //check if name contains query
            val name = insensitiveQueryAirport.name.lowercase()
            // Otherwise name, city and country are tried in turn, and the first hit appends the
            // airport once and skips the rest.
            if (name.contains(normalizedQuery)) {
                airports.add(airport)
                continue
            }

            val city = insensitiveQueryAirport.city.lowercase()
            if (city.contains(normalizedQuery)) {
                airports.add(airport)
                continue
            }

            val country = insensitiveQueryAirport.country.lowercase()
            if (country.contains(normalizedQuery)) {
                airports.add(airport)
            }
        }

        return airports
    }

    class Airport(jsonData: String) {
        val name: String
        val iata: String
        val city: String
        val country: String

        init {
            // The json string contains the data with ; as delimiters.
            val splitData: Array<String> =
                // Split the data by the delimiter and drop trailing empty fields
                jsonData.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            // Fields are IATA, name, city and country in that order, and a record with fewer than
            // four fields left after trailing empties are dropped throws on indexing.
            iata = splitData[0]
            name = splitData[1]
            city = splitData[2]
            country = splitData[3]
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            val airport = other as Airport
            // Equality, like hashCode, uses only the IATA code.
            return !(if (iata != airport.iata) true else false)
        }

        override fun hashCode(): Int {
            return iata.hashCode()
        }
    }
}
