/*
 * A vertical, centred layout that shows a temperature, a weather icon, a description and an
 * optional edit pen. `bindWeather` builds those three values from a `Weather` and the user's unit
 * setting and passes them to `showWeather`, which can also be called directly. `profileRepo` must
 * be assigned before `bindWeather` runs, because it reads that property.
 */
package com.evrolor.image.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.gallery.UserProfileRepository
import app.imageedit.HiltLinearLayout
import app.ui.binding2.WeatherItemBinding
import com.evrolor.image.beans.Weather

class WeatherView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HiltLinearLayout(context, attrs, defStyleAttr) {

    private val binding = WeatherItemBinding.inflate(LayoutInflater.from(context), this)

    lateinit var profileRepo: UserProfileRepository

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun bindWeather(weather: Weather) {

        // The weather type's description is the fallback, and a non-empty description on the
        // weather replaces it.
        var weatherDesc = context.getString(weather.weatherType.description)
        if (weather.description?.isNotEmpty() == true) {
            weatherDesc = weather.description
        }

        // Metric is used only when the user's own profile exists and says so. When a location is
        // set it is prefixed, so "Harbor" and "Sunny" give "Harbor - Sunny".
        showWeather(
                weather.getFormattedTemp(
                        context,
                        profileRepo.ownUserProfile?.isMetric ?: false
                ),
                weather.weatherType.icon,
                if (weather.location.isNotEmpty()) "${weather.location} - $weatherDesc"
                else weatherDesc
        )
    }

    fun showWeather(temperature: String, weatherIcon: Int, description: String, asHint: Boolean = false) {
        // As a hint, the temperature shows only while the field has no text, and any existing text
        // is left as it is.
        if (asHint) {
            binding.weatherTemp.hint = temperature
        } else {
            binding.weatherTemp.text = temperature
        }
        binding.weatherIcon.setImageResource(weatherIcon)
        binding.weatherDesc.text = description
    }

    /**
     * A null listener hides the pen and clears both click handlers. A non-null listener shows the
     * pen and makes both the pen and the temperature call it.
     */
    fun setOnEditClickListener(listener: (() -> Unit)?) {
        if (listener != null) {
            binding.weatherPen.visibility = View.VISIBLE
            binding.weatherTemp.setOnClickListener { listener() }
            binding.weatherPen.setOnClickListener { listener() }
        } else {
            binding.weatherPen.visibility = View.GONE
            binding.weatherTemp.setOnClickListener(null)
            binding.weatherPen.setOnClickListener(null)
        }
    }
}
