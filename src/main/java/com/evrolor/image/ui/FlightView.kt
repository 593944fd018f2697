/*
 * A vertical, centred `LinearLayout` that shows one flight from a `Flight`. The four airport name
 * and code fields get their text, and then one colour is parsed from the flight and applied to all
 * four texts and as a tint on the final icon.
 */
package com.evrolor.image.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.FlightViewBinding
import app.ui.normalizeColor
import com.evrolor.image.beans.Flight

class FlightView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * view.
     */
    private val binding = FlightViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        weightSum = 1f
        minimumHeight
    }

    fun bindFlight(flight: Flight) {
        binding.fromName.text = flight.fromName
        binding.fromCode.text = flight.fromCode
        binding.toName.text = flight.toName
        binding.toCode.text = flight.toCode

        // `normalizeColor` runs before `Color.parseColor`. `Color.parseColor` throws
        // `IllegalArgumentException` for a string it cannot parse.
        val color = Color.parseColor(normalizeColor(flight.color))
        binding.fromName.setTextColor(color)
        binding.fromCode.setTextColor(color)
        binding.toName.setTextColor(color)
        binding.toCode.setTextColor(color)
        binding.finalIcon.setColorFilter(color)
    }
}
