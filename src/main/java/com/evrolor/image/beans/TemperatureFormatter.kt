/*
 * Formats a Celsius value as localized text, either as is or converted to Fahrenheit, cutting off
 * the fraction.
 */
package com.evrolor.image.beans

import android.content.Context
import app.res.StringResources

internal object TemperatureFormatter {
    fun getFormattedTemp(context: Context, isCelsius: Boolean, temp: Double): String {
        return if (isCelsius) context.getString(
            StringResources.main_celsius_format,
            temp.toInt()
        ) else context.getString(StringResources.main_fahrenheit_format, fahrenheit(temp).toInt())
    }

    private fun fahrenheit(celsius: Double): Double {
        // For example, 21.5 gives 70.7, which toInt shows as 70.
        return celsius * 1.8 + 32
    }
}
