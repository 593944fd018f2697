/*
 * Holds the wind deg and speed of a weather response as nullable strings.
 */
package com.evrolor.print.network.openweather.response.data

class Wind {
    var deg: String? = null
    var speed: String? = null
}
