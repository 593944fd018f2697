/*
 * Derives colors from bitmaps with the AndroidX Palette library. extractSwatches filters each
 * bitmap's palette, sorts it by hue, thins it with selectSwatches, and passes every kept swatch to
 * DominantPaletteBuilder. extractPalette returns swatch colors ordered by population.
 * extractPaletteAsync turns Palette's callback API into a suspend call through PaletteCallback.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import app.theme.DominantHSLColor
import app.theme.DominantPaletteBuilder
import app.theme.DominantRGBColor
import app.theme.RGBColor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.abs

object PaletteExtractor {
    private const val SWATCH_COUNT = 8

    /**
     * 0xFFFFFFFF.toInt() and -1 are the same value, opaque white. 0x00FFFFFF is white with zero
     * alpha.
     */
    fun Int.isNeutralColor() =
        this == 0x00FFFFFF || this == 0xFFFFFFFF.toInt() || this == -1

    /**
     * Replaces only the HSL lightness, which ranges from 0 to 1, and keeps hue and saturation.
     */
    fun Int.withLightness(lightness: Float): Int {
        val hsl = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(this, hsl)
        hsl[2] = lightness
        return ColorUtils.HSLToColor(hsl)
    }

    object ColorChecks {
        /**
         * Only colors with a relative luminance of 0.8 or more get black; all others get white.
         */
        fun Int.contrastingColor() =
            if (Color.luminance(this) < 0.8f) Color.WHITE else Color.BLACK

        /** White whatever its alpha. */
        fun isWhite(color: Int) = color and 0xFFFFFF == 0xFFFFFF
    }

    suspend fun List<Bitmap>.extractSwatches() =
        withContext(Dispatchers.Default) {
            val swatches = mutableListOf<DominantRGBColor>()
            for (bitmap in this@extractSwatches) {
                // Checks for cancellation between bitmaps, because each palette is generated
                // synchronously.
                ensureActive()
                // clearFilters drops Palette's default filter, so only the lightness filter
                // applies, and at most 10 colors are quantized.
                val palette = Palette.from(bitmap)
                    .apply { clearFilters(); addFilter(filter) }
                    .maximumColorCount(10)
                    .generate()
                // Hue order matters because each swatch is compared only with the swatches already
                // kept.
                val selectedSwatches = palette.swatches.sortedWith(HueComparator()).selectSwatches(1f)
                swatches.addAll(selectedSwatches.map {
                    DominantRGBColor(
                        RGBColor(
                            it.rgb,
                        ), it.population,
                    )
                })
            }
            DominantPaletteBuilder.buildPalette(swatches.map { DominantHSLColor(it) })
        }

    /**
     * Admits only colors with lightness strictly between 0.4 and 0.65. For example, 0.5 passes,
     * while 0.4 and 0.65 are both rejected.
     */
    private val filter = object : Palette.Filter {
        private val saturationLimit: Float = 0.4f
        private val darkLightness: Float = 0.4f
        private val lightLightness: Float = 0.65f

        override fun isAllowed(color: Int, hsl: FloatArray): Boolean {
            return !hsl.isLight() && !hsl.isDark()
        }

        private fun FloatArray.isLight(): Boolean {
            return this[2] >= lightLightness
        }

        private fun FloatArray.isDark(): Boolean {
            return this[2] <= darkLightness
        }
    }

    /**
     * Keeps the first swatch. Each later swatch is compared with the kept swatches whose hue lies
     * within 5×limit degrees of it. It is appended when it has no such neighbour, or when some
     * neighbour differs in saturation or lightness by more than 0.2×limit and no neighbour differs
     * by more than 0.05×limit in saturation together with more than 0.1×limit in lightness.
     * Otherwise it can only replace a neighbour.
     */
    private fun List<Palette.Swatch>.selectSwatches(limit: Float): List<Palette.Swatch> {
        val selectedSwatches = mutableListOf<Palette.Swatch>()

        for ((index, currentSwatch) in this.withIndex()) {
            if (index > 0) {
                val closeSwatches = selectedSwatches
                    .filter { selected ->
                        (absDiff(
                            currentSwatch.hsl[0],
                            selected.hsl[0]
                        )) <= (limit * 5.0)
                    }
                val findSimilar =
                    closeSwatches.find { selected ->
                        (absDiff(
                            currentSwatch.hsl[1],
                            selected.hsl[1]
                        )) > (limit * 0.2) || (absDiff(
                            currentSwatch.hsl[2],
                            selected.hsl[2]
                        )) > (limit * 0.2)
                    }
                val findRequired =
                    closeSwatches.find { selected ->
                        (absDiff(
                            currentSwatch.hsl[1],
                            selected.hsl[1]
                        )) > (limit * 0.05) && (absDiff(
                            currentSwatch.hsl[2],
                            selected.hsl[2]
                        )) > (limit * 0.1)
                    }

                // Example with limit 1: a kept swatch has hue 10, saturation 0.5, lightness 0.5,
                // and a new swatch has hue 12, saturation 0.8, lightness 0.52. The saturation gap
                // of 0.3 sets findSimilar, the lightness gap of 0.02 leaves findRequired null, so
                // the new swatch is added.
                if (closeSwatches.isEmpty() || (findSimilar != null && findRequired == null)) {
                    selectedSwatches.add(currentSwatch)
                    continue
                }

                if (closeSwatches.isNotEmpty()) {
                    // Find the first close swatch that differs in both saturation and lightness
                    val mostSimilar =
                        closeSwatches.find { selected ->
                            (absDiff(currentSwatch.hsl[1], selected.hsl[1]) > 0.02) &&
                                    (absDiff(currentSwatch.hsl[2], selected.hsl[2]) > 0.04)
                        }

                    // Replace it if currentSwatch has a higher population
                    if (mostSimilar != null && mostSimilar.population < currentSwatch.population) {
                        // The replacement goes to the end of the list, and later swatches are
                        // compared against the updated set.
                        selectedSwatches.remove(mostSimilar)
                        selectedSwatches.add(currentSwatch)
                    }
                }
            } else {
                selectedSwatches.add(currentSwatch)
            }
        }

        return selectedSwatches
    }


    fun absDiff(a: Float, b: Float) = abs(a - b)

    suspend fun extractPalette(
        bitmap: Bitmap,
        numColors: Int = 10
    ) = withContext(Dispatchers.Default) {
        val swatches = mutableListOf<Int>()
        val palette = Palette.from(bitmap)
            .apply { clearFilters() }
            .maximumColorCount(numColors)
            .generate()
        // Sorted from largest population down, with at most numColors entries.
        val paletteSwatches = palette.swatches.sortedWith(PopulationComparator())
        swatches.addAll(paletteSwatches.map { it.rgb })
        swatches
    }

    /**
     * A null bitmap resumes at once with index, which is also the fallback passed to
     * getDominantColor.
     */
    suspend fun extractPaletteAsync(
        bitmap: Bitmap?,
        index: Int
    ) = suspendCancellableCoroutine<Int> { continuation ->
        if (bitmap == null) {
            continuation.resume(index)
        } else {
            Palette.Builder(bitmap)
                .generate(PaletteCallback(continuation, index))
        }
    }

    class HueComparator : Comparator<Palette.Swatch> {
        override fun compare(o1: Palette.Swatch, o2: Palette.Swatch) =
            compareValues(o1.hsl[0], o2.hsl[0])
    }

    class PopulationComparator : Comparator<Palette.Swatch> {
        /**
         * The arguments are swapped to give descending population.
         */
        override fun compare(o1: Palette.Swatch, o2: Palette.Swatch) =
            compareValues(o2.population, o1.population)
    }


    /**
     * Receives the asynchronously generated palette and resumes the continuation with its
     * dominant color, or with the given value when no palette was generated.
     */
    private class PaletteCallback(
        private val continuation: CancellableContinuation<Int>,
        private val index: Int
    ) : Palette.PaletteAsyncListener {
        override fun onGenerated(palette: Palette?) {
            palette?.let {
                // getDominantColor also returns index when the palette has no dominant swatch.
                continuation.resume(it.getDominantColor(index))
            } ?: continuation.resume(index)
        }
    }
}
