/*
 * Holds the lat and lon strings of a weather response; both stay null until filled.
 */
package com.evrolor.print.network.openweather.response.data

class Coord {
    var lat: String? = null
        private set
    var lon: String? = null
        private set
}
