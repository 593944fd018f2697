/*
 * Weather is a parcelable record of a numeric weather id, a temperature, free description text and
 * a location. The id is the stored form: weatherType maps it to a WeatherType on read and writes
 * the enum's id back on set, so the two views always agree. WeatherType supplies an icon, a blog
 * icon and a string resource for each condition. Its SerializedName tags make Gson read and write
 * the conditions as the digit strings 1 through 6 rather than as constant names.
 */
package com.evrolor.image.beans

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import app.res.DrawableResources
import app.res.StringResources

@Parcelize
data class Weather(
    var weatherId: Int,
    var temperature: Double,
    var description: String,
    var location: String
): Parcelable{

    /**
     * Delegates to TemperatureFormatter with the stored temperature, passing the isMetric flag
     * through unchanged.
     */
    fun getFormattedTemp(context: Context, isMetric: Boolean): String {
        return TemperatureFormatter.getFormattedTemp(context, isMetric, this.temperature)
    }

    /**
     * Computed with no backing field; Parcelize writes only constructor properties, so only
     * weatherId reaches the parcel. Setting RAINY stores 4.
     */
    var weatherType: Weather.WeatherType
        get() = Weather.WeatherType.from(this.weatherId)
        set(value) {
            this.weatherId = value.weatherId
        }


    /**
     * Each constant's numeric id matches its SerializedName string and its case in from, so the
     * three must be changed together.
     */
    enum class WeatherType(val weatherId: Int) {

        @com.google.gson.annotations.SerializedName("1") SUNNY(1),
        @com.google.gson.annotations.SerializedName("2") PARTLY_CLOUDY(2),
        @com.google.gson.annotations.SerializedName("3") CLOUDY(3),
        @com.google.gson.annotations.SerializedName("4") RAINY(4),
        @com.google.gson.annotations.SerializedName("5") THUNDER(5),
        @com.google.gson.annotations.SerializedName("6") SNOW(6);

        /**
         * Exhaustive when over all six constants, so a new constant fails to compile until it gets
         * a drawable here and in the two getters below.
         */
        @get:DrawableRes
        val icon: Int
            get() = when (this) {
                SUNNY -> {
                     DrawableResources.ic_weather_day_clear

                }
                PARTLY_CLOUDY -> {
                    DrawableResources.ic_weather_day_partly_cloudy

                }
                CLOUDY -> {
                     DrawableResources.ic_weather_day_cloudy

                }
                RAINY -> {
                     DrawableResources.ic_weather_day_rain

                }
                THUNDER -> {
                     DrawableResources.ic_weather_day_thunder

                }
                SNOW -> {
                     DrawableResources.ic_weather_day_snow

                }
            }


        /**
         * Same mapping as icon, but to the blog variant drawables.
         */
        @get:DrawableRes
        val iconBlog: Int
            get() = when (this) {
                SUNNY -> {
                    DrawableResources.ic_weather_day_clear_blog

                }
                PARTLY_CLOUDY -> {
                    DrawableResources.ic_weather_day_partly_cloudy_blog

                }
                CLOUDY -> {
                    DrawableResources.ic_weather_day_cloudy_blog

                }
                RAINY -> {
                    DrawableResources.ic_weather_day_rain_blog

                }
                THUNDER -> {
                    DrawableResources.ic_weather_day_thunder_blog

                }
                SNOW -> {
                    DrawableResources.ic_weather_day_snow_blog

                }
            }


        /**
         * String resource id for the condition's label, separate from the free text description
         * property on Weather.
         */
        @get:StringRes
        val description: Int
            get() = when (this) {
                SUNNY -> {
                    StringResources.weather_sunny

                }
                PARTLY_CLOUDY -> {
                     StringResources.weather_partly_cloudy

                }
                CLOUDY -> {
                     StringResources.weather_cloudy

                }
                RAINY -> {
                     StringResources.weather_rainy

                }
                THUNDER -> {
                     StringResources.weather_thunder

                }
                SNOW -> {
                     StringResources.weather_snow

                }
            }

        companion object {
            // Unknown ids fall back to SUNNY
            fun from(weatherId: Int): Weather.WeatherType {
                // Inverse of weatherId for ids 1 to 6: from(3) returns CLOUDY, while 0, 7 and
                // negative ids all reach the else branch.
                return when (weatherId) {
                    1 -> {
                        SUNNY

                    }
                    2 -> {
                        PARTLY_CLOUDY

                    }
                    3 -> {
                        CLOUDY

                    }
                    4 -> {
                        RAINY

                    }
                    5 -> {
                        THUNDER

                    }
                    6 -> {
                        SNOW

                    }
                    else -> {
                        SUNNY

                    }
                }
            }
        }
    }
}
