/*
 * Holds the cloud value of a weather response as a nullable string that only the class can set.
 */
package com.evrolor.print.network.openweather.response.data

class Clouds {
    var all: String? = null
        private set
}
