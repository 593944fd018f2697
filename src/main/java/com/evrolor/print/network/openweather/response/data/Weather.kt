/*
 * Holds one entry of the response's weather list as four nullable strings with public setters.
 */
package com.evrolor.print.network.openweather.response.data

class Weather {
    var description: String? = null
    var icon: String? = null
    var id: String? = null
    var main: String? = null
}
