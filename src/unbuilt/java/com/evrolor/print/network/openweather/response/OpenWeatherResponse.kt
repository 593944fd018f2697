/*
 * Gives the top-level shape of an OpenWeatherMap reply, which the client's Gson converter fills
 * in. Each field is nullable and has a private setter, so outside code can only read it.
 */
package com.evrolor.print.network.openweather.response

import com.evrolor.print.network.openweather.response.data.Clouds
import com.evrolor.print.network.openweather.response.data.Coord
import com.evrolor.print.network.openweather.response.data.Main
import com.evrolor.print.network.openweather.response.data.Sys
import com.evrolor.print.network.openweather.response.data.Weather
import com.evrolor.print.network.openweather.response.data.Wind

internal class OpenWeatherResponse {

    var base: String? = null
        private set
    var clouds: Clouds? = null
        private set
    var cod: String? = null
        private set
    var coord: Coord? = null
        private set
    var dt: String? = null
        private set
    var id: String? = null
        private set
    /**
     * This is the Main bean, not the main string inside each Weather entry.
     */
    var main: Main? = null
        private set
    var name: String? = null
        private set
    var sys: Sys? = null
        private set
    var visibility: String? = null
        private set
    /**
     * Parsed as a list of Weather entries; check it for null and for emptiness before taking the
     * first.
     */
    var weather: List<Weather>? = null
        private set
    var wind: Wind? = null
        private set

}
