/*
 * Weather element item that carries a weather code, an optional temperature in Celsius and a
 * title, and it is valid only once a temperature is set. getFormattedTemp reads the stored user
 * info JSON to choose metric or imperial output, then formats the whole-number temperature through
 * a string resource.
 */
package com.evrolor.print.beans.elements

import com.google.gson.JsonObject
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.print.R

data class WeatherElement(var weatherId: Int = 0, var temperature: Double? = null, var title: String = "") : ElementItem(
        elementType = ElementType.WEATHER.id
) {
    var location = ""

    var description = ""

    enum class WEATHER(val weatherId: Int) {
        SUNNY(1),
        PARTLY_CLOUDY(2),
        CLOUDY(3),
        RAINY(4),
        THUNDER(5),
        SNOW(6)
    }

    override fun validate() = temperature != null

    /**
     * When no temperature is set, 20.0 is used.
     */
    fun getFormattedTemp(app: BaseApplication, temp: Double = temperature ?: 20.0): String {
        val sp = app.commonSPManager()

        val json = sp.loadUserInfoJson()

        var information = if (!json.isNullOrEmpty()) sp.gson.fromJson<BaseUserInformation<JsonObject>>(json, sp.getType(BaseUserInformation::class.java, JsonObject::class.java)) else null

        if (information?.user == null) information = BaseUserInformation()

        val isMetric = information.user!!["isMetric"].asBoolean

        return if (isMetric) app.getString(R.string.main_celsius_format, temp.toInt()) else {
            // Example: 25.0 gives 77.0, shown as 77; toInt truncates, so 21.5 gives 70.7, shown as
            // 70.
            val fahrenheit = temp * 1.8 + 32
            app.getString(R.string.main_fahrenheit_format, fahrenheit.toInt())
        }
    }
}
