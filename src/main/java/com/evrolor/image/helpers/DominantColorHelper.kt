/*
 * Turns one or more bitmaps into a list of dominant color ints using AndroidX Palette. Each bitmap
 * yields up to 20 swatches with mid-range HSL lightness, sorted by hue and thinned by
 * collectRoughPalettes; with several bitmaps the pooled swatches are merged again by
 * collectElaboratePalettes. getFinalColors then trims or pads toward ten colors, and each one is
 * rescaled by luma through DominantColor before an optional default and exclude color are placed
 * in front. Every input bitmap is recycled during the call.
 */
package com.evrolor.image.helpers

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object DominantColorHelper {

    // Check if a color should be included in the palette. We exclude colors that are too dark or too light.
    private val DOMINANT_FILTER = object : Palette.Filter {
        // We reject any color that is either clearly black or clearly white
        private val WHITE_MIN_LIGHTNESS = 0.65f // Lightness threshold for white
        private val BLACK_MAX_LIGHTNESS = 0.40f // Lightness threshold for black
        private val MIN_HIGHLIGHT = 0.40f
        // Only swatches whose HSL lightness lies strictly between 0.40 and 0.65 pass, whatever
        // their hue; exactly 0.40 or 0.65 fails, because isBlack uses <= and isWhite uses >=.
        override fun isAllowed(rgb: Int, hsl: FloatArray): Boolean {
            return !isWhite(hsl) && !isBlack(hsl)
        }

        private fun isHighlight(hslColor: FloatArray): Boolean {
            return hslColor[1] > MIN_HIGHLIGHT
        }

        private fun isBlack(hslColor: FloatArray): Boolean {
            return hslColor[2] <= BLACK_MAX_LIGHTNESS
        }

        private fun isWhite(hslColor: FloatArray): Boolean {
            return hslColor[2] >= WHITE_MIN_LIGHTNESS
        }

        private fun isNearRightRedILine(hslColor: FloatArray): Boolean {
            return hslColor[0] > 355
        }
    }

    /**
     * Luma band that colorCorrectForVisibility leaves alone, bounds included; luma weights green
     * far above blue, so a swatch that passed the HSL lightness filter can still be rescaled.
     */
    private const val MIN_LUMA: Double = 0.40
    private const val MAX_LUMA = 0.65

    private const val SENSITIVITY_SATURATION = 0.25f
    private const val SENSITIVITY_LIGHTNESS: Float = 0.2f
    private const val SENSITIVITY_HUE = 10f
    private const val RANDOM_STRING = "WYbSPMGZKs"

    /**
     * values needs at least three entries because luma reads indexes 0 to 2. For pure red (255, 0,
     * 0): saturation 1.0, luma 0.2126, targetLuma 1 - |0.4252 - 1| = 0.4252, value ≈ 0.181; a grey
     * has value 0 from zero saturation.
     */
    data class DominantColor(val values: IntArray) {
        constructor(color: Int) : this(
            intArrayOf(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        )

        private val max: Int = (values.maxOrNull() ?: 0)
        private val min: Int = (values.minOrNull() ?: 0)

        // Saturation between 0.0-1.0
        val saturation: Double = if (max > 0) {
            (max - min).toDouble() / max
        } else {
            // An all-zero color would divide by zero, so black is given full saturation instead.
            1.0
        }

        // Luma between 0.0-1.0
        val luma: Double =
            (0.2126 * values[0] + 0.7152 * values[1] + 0.0722 * values[2]) / 255

        // Best case luma is 0.5
        val targetLuma: Double = 1 - abs(2 * luma - 1)

        // Score between 0.0-1.0
        val value: Double = saturation * targetLuma * targetLuma

        fun toInt(): Int {
            // Assumes each channel is in 0..255; the result is fully opaque.
            return Color.rgb(values[0], values[1], values[2])
        }

        override fun toString(): String {
            return "$values; sat=${saturation}, luma=${luma}, val=${value}"
        }

        /**
         * The other fields are all computed from values, so two instances are equal exactly when
         * their channels match, and hashCode mixes the same fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DominantColor

            if (!values.contentEquals(other.values)) return false
            if (max != other.max) return false
            if (min != other.min) return false
            if (saturation != other.saturation) return false
            if (luma != other.luma) return false
            if (targetLuma != other.targetLuma) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            var result = values.contentHashCode()
            result = 31 * result + max
            result = 31 * result + min
            result = 31 * result + saturation.hashCode()
            result = 31 * result + luma.hashCode()
            result = 31 * result + targetLuma.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }
    }

    /**
     * Obtains a list of dominant colors in the supplied list of bitmaps.
     *
     * A non-zero, non-black [excludeColor] that is not among the found
     * colors is added right after [defaultColor].
     */
    fun getPalettes(
        bitmaps: ArrayList<Bitmap>,
        excludeColor: Int,
        defaultColor: Int? = null
    ): ArrayList<Int> {
        // Output order is the default color, then the exclude color, then the corrected dominant
        // colors.
        val results = ArrayList<Int>()

        // Add the default color first, if any
        defaultColor?.let { results.add(it) }

        // Gather all swatches from all lists of swatches
        val swatches = ArrayList<Palette.Swatch>()
        // After the loop the pooled swatches are re-sorted by hue, merged across bitmaps by
        // collectElaboratePalettes, and also offered to getFinalColors as the padding source.
        bitmaps.forEach { bitmap ->
            val palette =
                Palette.from(bitmap).apply {
                    clearFilters()
                    addFilter(DOMINANT_FILTER)
                }.maximumColorCount(20).generate()
            // Recycled once generate has run, so the caller's bitmaps cannot be drawn after this
            // method returns.
            bitmap.recycle()

            val swatchSorted = palette.swatches.sortedBy { it.hsl[0] }
            swatches.addAll(collectRoughPalettes(swatchSorted, 1f))
        }

        // Collect colors
        val swatchesCollect = swatches.sortedBy { it.hsl[0] }

        // Collect all colors
        var collectedColors = getFinalColors(collectElaboratePalettes(swatchesCollect), swatchesCollect, results)

        // Make sure colors are visible
        var colorsFinal = collectedColors.map { colorCorrectForVisibility(it) }

        // Add exclusion color
        if (excludeColor != 0 && !colorsFinal.contains(excludeColor)) {
            // The check uses the luma-corrected colors, so an excludeColor matching a swatch only
            // before correction is still added; opaque black is dropped here as 0 is by the outer
            // test.
            val excludeColorOptional: Int? =
                if (excludeColor == Color.rgb(0, 0, 0)) {
                    null
                } else {
                    excludeColor
                }
            excludeColorOptional?.let { results.add(it) }
        }
        results.addAll(colorsFinal)

        return results
    }

    /**
     * Obtains a list of dominant colors in a single bitmap.
     */
    fun getPalettes(
        bitmap: Bitmap,
        excludeColor: Int,
        defaultColor: Int? = null
    ): ArrayList<Int> {
        val results = ArrayList<Int>()

        // Add the default color first, if any
        defaultColor?.let { results.add(it) }

        val palette =
            Palette.from(bitmap).apply {
                clearFilters()
                addFilter(DOMINANT_FILTER)
            }.maximumColorCount(20).generate()
        bitmap.recycle()

        val swatchSorted = palette.swatches.sortedBy { it.hsl[0] }
        // Single-bitmap path: no collectElaboratePalettes pass, and padding draws from the full,
        // unthinned palette.swatches list.
        var swatchesCollect = collectRoughPalettes(swatchSorted, 1f)
        var collectedColors = getFinalColors(swatchesCollect, palette.swatches, results)
        var colorsFinal = collectedColors.map { colorCorrectForVisibility(it) }

        // Add exclusion color
        if (excludeColor != 0 && !colorsFinal.contains(excludeColor)) {
            val excludeColorOptional: Int? =
                if (excludeColor == Color.rgb(0, 0, 0)) {
                    null
                } else {
                    excludeColor
                }
            excludeColorOptional?.let { results.add(it) }
        }
        results.addAll(colorsFinal)

        return results
    }

    /**
     * results is read only for its size, while swatchesPrimary is mutated when padding; padding
     * stops short of ten if the optional pool runs out.
     */
    private fun getFinalColors(
        swatchesPrimary: ArrayList<Palette.Swatch>,
        swatchesOptional: List<Palette.Swatch>,
        results: ArrayList<Int>
    ): List<Int> {
        val MIN_COLOR_COUNT: Int = 10
        var collectedColors: List<Int> = emptyList()
        val swatchesCount = swatchesPrimary.size
        // With a default color queued and 6 primary swatches, 7 < 10, so missing is 3 and the
        // three most populous optional swatches not already present are appended before the hue
        // sort.
        if (swatchesPrimary.size + results.size < MIN_COLOR_COUNT) {
            val otherSwatches = swatchesOptional.sortedByDescending { it.population }
                .filter { it !in swatchesPrimary }
            val missing = MIN_COLOR_COUNT - (swatchesPrimary.size + results.size)
            swatchesPrimary.addAll(
                otherSwatches.take(
                    min(missing, otherSwatches.size)
                )
            )
            collectedColors = swatchesPrimary.sortedBy { it.hsl[0] }.map { it.rgb }

        } else if (swatchesPrimary.size + results.size > MIN_COLOR_COUNT) {
            // 12 primary swatches plus one queued default give 13, so the 3 least populous are
            // dropped and the remaining 9 re-sorted by hue.
            collectedColors = (swatchesPrimary.sortedByDescending { it.population }
                .dropLast(swatchesCount + results.size - MIN_COLOR_COUNT))
                .sortedBy { it.hsl[0] }
                .map { it.rgb }
        } else {
            collectedColors = swatchesPrimary.map { it.rgb }
        }

        return collectedColors
    }

    /**
     * Each swatch is compared with every kept swatch whose hue is within 5 * threshold degrees;
     * with no such neighbour it is kept outright.
     */
    private fun collectRoughPalettes(swatches: List<Palette.Swatch>,
                             threshold: Float): ArrayList<Palette.Swatch>  {

        val resultSwatches: ArrayList<Palette.Swatch> = ArrayList()
        swatches.forEachIndexed { index, swatch ->
            if (index > 0) {
                // check the hue if is similar to a previous one
                val previousWithHigherHue = resultSwatches.filter { diff(swatch.hsl[0], it.hsl[0]) <= (5 * threshold) } // hue down to 5%

                // let's check the previous one that may be more dominant by saturation or luminance
                val higherDominant = previousWithHigherHue.firstOrNull { diff(swatch.hsl[1], it.hsl[1]) > (0.2 * threshold) || diff(swatch.hsl[2], it.hsl[2]) > (0.2 * threshold) }

                // let's check the previous one that differs by both saturation and luminance
                val colorsTooClose = previousWithHigherHue.firstOrNull { diff(swatch.hsl[1], it.hsl[1]) > (0.05 * threshold) && diff(swatch.hsl[2], it.hsl[2]) > (threshold * 0.1) }

                // Example: kept swatch hue 200, saturation 0.50, lightness 0.50, population 100;
                // current hue 203, saturation 0.55, lightness 0.56, population 300. No neighbour
                // differs by over 0.2, so this branch runs; the neighbour differs by over 0.02 and
                // 0.04 and is less populous, so it is swapped out. With smaller differences the
                // current swatch would be dropped.
                if (previousWithHigherHue.isNotEmpty() && (higherDominant == null || colorsTooClose != null)) {
                    if (previousWithHigherHue.isNotEmpty()) {

                        val veryCloseColor = previousWithHigherHue.firstOrNull { diff(swatch.hsl[1], it.hsl[1]) > 0.02 && diff(swatch.hsl[2], it.hsl[2]) > 0.04 }
                        if (veryCloseColor != null && veryCloseColor.population < swatch.population) {
                            resultSwatches.remove(veryCloseColor)
                            resultSwatches.add(swatch)
                        }
                    }
                } else {
                    resultSwatches.add(swatch)
                }
            } else {
                resultSwatches.add(swatch)
            }

        }

        return resultSwatches
    }

    /**
     * Compares each swatch only with the last kept one, so a run of close colors collapses into
     * one survivor that is then compared with the next swatch.
     */
    private fun collectElaboratePalettes(swatches: List<Palette.Swatch>): ArrayList<Palette.Swatch> {
        val resultSwatches: ArrayList<Palette.Swatch> = ArrayList()
        swatches.forEachIndexed { index, swatch ->
            if (index > 0) {
                val previous = resultSwatches.last()
                val prevColorDetails = previous
                val currentColorDetails = swatch

                // A swatch is kept as new when its hue differs by over 10 degrees, or its
                // saturation by over 0.25 and its lightness by over 0.2; otherwise one of the pair
                // replaces the last kept swatch.
                if (diff(prevColorDetails.hsl[0], currentColorDetails.hsl[0]) > SENSITIVITY_HUE) {
                    // hue differs enough from the previous color
                    resultSwatches.add(swatch)
                } else if (diff(prevColorDetails.hsl[1], currentColorDetails.hsl[1]) > SENSITIVITY_SATURATION &&
                    diff(prevColorDetails.hsl[2], currentColorDetails.hsl[2]) > SENSITIVITY_LIGHTNESS) { // high thresholds

                    resultSwatches.add(swatch)
                } else {
                    var higherSaturated =
                        if (currentColorDetails.hsl[1] < prevColorDetails.hsl[1]) {
                            previous
                        } else {
                            swatch
                        }

                    var closerToMiddleLightness =
                        if (diff(
                                prevColorDetails.hsl[2],
                                0.5f
                            ) < diff(currentColorDetails.hsl[2], 0.5f)
                        ) {
                            previous
                        } else {
                            swatch
                        }

                    resultSwatches.remove(previous)

                    var tempColor = higherSaturated

                    if (higherSaturated == closerToMiddleLightness) {
                        resultSwatches.add(higherSaturated)
                    }
                    else {
                        // Example: previous has saturation 0.6, lightness 0.6, population 50;
                        // current has saturation 0.4, lightness 0.5, population 80. They disagree,
                        // 0.6 lies outside 0.45..0.55, so population decides and current wins.
                        if (higherSaturated.hsl[2] >= 0.45f && higherSaturated.hsl[2] <= 0.55f) {
                            resultSwatches.add(higherSaturated)
                        } else {

                            if (higherSaturated.population >= closerToMiddleLightness.population) {
                                tempColor = higherSaturated
                            } else {
                                tempColor = closerToMiddleLightness
                            }


                            resultSwatches.add(tempColor)
                        }
                    }
                }
            } else {
                resultSwatches.add(swatch)
            }
        }

        return resultSwatches
    }

    /**
     * No wrap-around, so hues 359 and 1 count as 358 degrees apart and are never merged.
     */
    private fun diff(c1: Float, c2: Float): Float {
        return abs(c1 - c2)
    }

    /**
     * Corrects the colour for better visibility in the user interface,
     */
    private fun colorCorrectForVisibility(color: Int): Int {
        return colorCorrectForVisibility(DominantColor(color)).toInt()
    }

    private fun colorCorrectForVisibility(color: DominantColor): DominantColor {
        // If the color is too dark or too light, correct its luma
        val correctedColor: IntArray
        if (color.luma in MIN_LUMA..MAX_LUMA) {

            correctedColor = color.values
        } else {
            // In correction we scale the color value towards MIN_LUMA or MAX_LUMA
            val corrector = (if (color.luma <= MIN_LUMA) {
                MIN_LUMA
            } else {
                MAX_LUMA
            }) / max(0.3, color.luma)

            // Scaled by target luma over current luma, divisor floored at 0.3, each channel
            // truncated and capped at 255. Grey (200, 200, 200), luma ≈ 0.784, gets factor ≈ 0.829
            // and becomes 165 each; dark grey (40, 40, 40) gets 0.40 / 0.3 ≈ 1.333 and becomes 53,
            // still below MIN_LUMA.
            correctedColor = intArrayOf(
                min(255, (color.values[0] * corrector).toInt()),
                min(255, (color.values[1] * corrector).toInt()),
                min(255, (color.values[2] * corrector).toInt())
            )
        }

        // The channels are packed as an opaque color;
        // DominantColor(Int) reads the channels back through Color.red/green/blue.
        return DominantColor(Color.rgb(correctedColor[0], correctedColor[1], correctedColor[2]))
    }
}
