/*
 * Checks TemperatureFormatter.getFormattedTemp; its Boolean argument picks Celsius when true.
 */
package com.evrolor.image.beans

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemperatureFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun celsiusIsConvertedToFahrenheitAndTruncatedThroughTheAppStrings() {
        // 21.9 gives 21, so the value is cut, not rounded. 20 °C gives 68 °F (20×1.8+32), and −20
        // °C gives −4 °F (−36+32).
        assertEquals("21 °C", TemperatureFormatter.getFormattedTemp(context, true, 21.9))
        assertEquals("68 °F", TemperatureFormatter.getFormattedTemp(context, false, 20.0))
        assertEquals("-4 °F", TemperatureFormatter.getFormattedTemp(context, false, -20.0))
    }
}
