/*
 * Builds a normalized luminance histogram of a bitmap. The image is scaled to dims (112×112 by
 * default), and each pixel's luma fraction is placed in one of numColors equal-width buckets. Each
 * count is then divided by the pixel total, so the entries sum to 1. A performance trace wraps the
 * work when one is given, and failures are recorded and return an empty list.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Color
import analytics.AnalyticsTracker
import com.google.firebase.perf.FirebasePerformance

object ColorHistogram {
    private val defaultDims = 112 to 112
    fun computeHistogram(
        bitmap: Bitmap,
        numColors: Int = 20,
        dims: Pair<Int, Int> = defaultDims,
        tracker: AnalyticsTracker? = null,
        colorHistogramHelper: FirebasePerformance? = null
    ): List<Float> {
        val trace =
            colorHistogramHelper?.newTrace("tracing color histogram process time")
        trace?.start()
        return try {
            // Downscale bitmap to the requested dimensions
            val scaled =
                Bitmap.createScaledBitmap(bitmap, dims.first, dims.second, true)
            // A numColors of zero or less throws inside the try and returns an empty list.
            val colors = FloatArray(numColors)

            val pixels = IntArray(scaled.width * scaled.height)
            scaled.getPixels(pixels, 0, scaled.width, 0, 0,
                scaled.width, scaled.height)

            // Count pixels per luminance bucket (0 until numColors)
            val luminanceCounts = FloatArray(numColors)
            pixels.forEach { pixel ->
                val luminancePercent = (0.2989 * Color.red(pixel) +
                        0.5870 * Color.green(pixel) +
                        0.1140 * Color.blue(pixel)).toFloat() / 255.0
                // With 20 buckets, a luma fraction of 0.5 maps to bucket 10. Pure white (1.0)
                // would give 20, so coerceIn clamps it into the last bucket, 19.
                val bucket = (luminancePercent * numColors)
                    .toInt()
                    .coerceIn(0, numColors - 1)
                luminanceCounts[bucket]++
            }

            // Normalize counts
            for (i in 0..<numColors) {
                colors[i] = luminanceCounts[i] / pixels.size
            }

            trace?.stop()
            colors.toList()
        } catch (e: Exception) {
            trace?.stop()
            tracker?.recordException(e)
            emptyList()
        }
    }
}
