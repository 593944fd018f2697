/*
 * Holds a place's location as parsed by Gson. Every property has a private setter, so other code
 * can only read the values, and Gson fills the backing fields by reflection.
 */
package com.evrolor.image.network.entities.facebook

import com.google.gson.annotations.SerializedName

class FacebookPlace {
    var location: Location2? = null
        private set
    
    inner class Location2 {
        var city: String? = null
            private set
        var country: String? = null
            private set
        
        @SerializedName("country_code")
        var countryCode: String? = null
            private set
        /**
         * Coordinates default to 0.0, which is also what they read when the JSON omits them.
         */
        var latitude = 0.0
            private set
        var longitude = 0.0
            private set
    }
}
