/*
 * Weather journal element that copies a Weather bean's fields and rebuilds one on demand;
 * temperature is the only field that can block validation.
 */
package app.journal.element

import app.journal.element.JournalElement.ElementType
import com.evrolor.image.beans.Weather

data class WeatherElement(
        var weatherType: Weather.WeatherType = Weather.WeatherType.SUNNY,
        var temperature: Double? = null,
        var description: String = "",
        var location: String = ""
) : JournalElement(ElementType.WEATHER) {

    constructor(weather: Weather) : this(
            weatherType = weather.weatherType,
            temperature = weather.temperature,
            description = weather.description,
            location = weather.location
    )

    /**
     * A null temperature yields null, so validate fails. Otherwise the type is passed by its
     * weatherId, so a default element with temperature 20.0 builds a Weather carrying SUNNY's id.
     */
    fun getWeather(): Weather? {
        return temperature
                ?.let { Weather(weatherType.weatherId, it, description, location) }
    }

    override fun validate(): Boolean {
        return getWeather() != null
    }
}
