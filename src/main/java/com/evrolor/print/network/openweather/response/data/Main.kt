/*
 * Holds the temperature, pressure and humidity readings of a weather response as nullable strings;
 * unlike its siblings, its setters are public.
 */
package com.evrolor.print.network.openweather.response.data

class Main {
    var humidity: String? = null
    var pressure: String? = null
    var temp: String? = null
    var temp_max: String? = null
    var temp_min: String? = null
}
