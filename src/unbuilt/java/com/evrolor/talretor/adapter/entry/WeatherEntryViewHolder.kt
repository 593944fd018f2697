/*
 * Binds a weather card in a RecyclerView list from an entry whose comment field holds weather
 * JSON. bindData starts a coroutine on the UI thread, which suspends while getWeather parses the
 * JSON on the CommonPool background pool into a Weather holder. It then writes the icon,
 * temperature and description into the included weather view. The unit choice comes from the
 * companion's isMetric, which is read once from the user profile and shared by every holder.
 */
package com.evrolor.talretor.adapter.entry

import android.content.Context
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.databinding.CardEntryWeatherBinding

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.withContext

class WeatherEntryViewHolder(val mBinding: CardEntryWeatherBinding)
    : RecyclerView.ViewHolder(mBinding.root) {

    companion object {
        private val GSON = GsonBuilder().setPrettyPrinting().create()
        /**
         * Evaluated once, when the companion is first initialized, so later profile changes are
         * not seen; the !! throws if no profile is loaded yet.
         */
        val isMetric = TalretorApplication.ownUserProfile!!.isMetric
    }

    fun bindData(entryItem: EntryItem) {
        async(UI) {
            val context = mBinding.root.context

            val weather = getWeather(context, entryItem)

            // A null result means the JSON could not be read, and the views are left untouched.
            if (weather != null) {
                // An image id of 0 means the weatherId was not recognized, so the icon is cleared.
                mBinding.incViewWeather?.ivWeatherIcon?.setImageDrawable(
                        if (weather.weatherImage == 0) null
                        else ContextCompat.getDrawable(mBinding.root.context, weather.weatherImage))
                mBinding.incViewWeather?.tvWeatherTemp?.text = weather.temperature
                mBinding.incViewWeather?.tvWeatherDesc?.text = weather.description
            }
        }
    }

    internal suspend fun getWeather(context: Context, entryItem: EntryItem): Weather? {
        return withContext(CommonPool) {
            try {
                // Bad JSON, or JSON that is not an object, throws here and is caught below.
                val jsonObject = GSON.fromJson(entryItem.comment, JsonElement::class.java).asJsonObject
                val weather = Weather()
                val weatherId = jsonObject.get("weatherId").asInt
                // Ids outside 1 to 6 leave the image at 0 and the description null.
                when (weatherId) {
                    1 -> {
                        weather.weatherImage = R.drawable.ic_weather_day_clear
                        weather.description = context.getString(R.string.weather_sunny)
                    }
                    2 -> {
                        weather.weatherImage = R.drawable.ic_weather_day_partly_cloudy
                        weather.description = context.getString(R.string.weather_partly_cloudy)
                    }
                    3 -> {
                        weather.weatherImage = R.drawable.ic_weather_day_cloudy
                        weather.description = context.getString(R.string.weather_cloudy)
                    }
                    4 -> {
                        weather.weatherImage = R.drawable.ic_weather_day_rain
                        weather.description = context.getString(R.string.weather_rainy)
                    }
                    5 -> {
                        weather.weatherImage = R.drawable.ic_weather_day_thunder
                        weather.description = context.getString(R.string.weather_thunder)
                    }
                    6 -> {
                        weather.weatherImage = R.drawable.ic_weather_day_snow
                        weather.description = context.getString(R.string.weather_snow)
                    }
                }

                val desc = jsonObject.get("description").asString
                // A non-empty description in the JSON replaces the localized text.
                if (!TextUtils.isEmpty(desc)) {
                    weather.description = desc
                }

                var temperature = jsonObject.get("temperature").asInt
                if (!isMetric) {
                    // Integer arithmetic truncates, so 21 becomes 189 / 5 = 37, plus 32 = 69.
                    temperature = temperature * 9 / 5 + 32
                    weather.temperature = context.getString(R.string.main_fahrenheit_format, temperature)
                } else {
                    weather.temperature = context.getString(R.string.main_celsius_format, temperature)
                }

                val location = jsonObject.get("location").asString
                if (!TextUtils.isEmpty(location)) {
                    // For example, location "Home" with "Sunny" gives "Home - Sunny".
                    weather.description = "%s - %s".format(location, weather.description)
                }

                return@withContext weather
            } catch (ex: Exception) {
                // Malformed or incomplete weather data: show no weather
            }
            return@withContext null
        }
    }

    /**
     * Holds the display values, where a weatherImage of 0 means no drawable.
     */
    class Weather {
        var weatherImage: Int = 0
        var description: String? = null
        var temperature: String? = null
    }
}
