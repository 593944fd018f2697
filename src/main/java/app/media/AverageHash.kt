/*
 * Computes a 64-entry average hash of a bitmap. hashBitmap first resizes the image with
 * scaleToSquare, then computeHash shrinks it to 8×8 and writes 1 for each pixel whose luma is
 * above the mean and 0 otherwise. An optional performance trace surrounds the work. Any exception
 * is reported to the tracker and produces an empty list.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import analytics.AnalyticsTracker
import com.google.firebase.perf.FirebasePerformance
import kotlin.math.roundToInt

object AverageHash {
    fun computeHash(bitmap: Bitmap): List<Int> {
        val bitmapScaled = Bitmap.createScaledBitmap(bitmap, 8, 8, true)
        val iPixels = IntArray(64)
        bitmapScaled.getPixels(iPixels, 0, 8, 0, 0, 8, 8)
        val avg = averageLuminance(iPixels)
        return iPixels.map { pixel ->
            val luma = luma(
                Color.red(pixel), Color.green(pixel), Color.blue(pixel),
            )
            // The comparison is strict, so a pixel equal to the average gives 0, and a
            // single-color image hashes to all zeros.
            luma > avg
        }.map { if (it) 1 else 0 }
    }

    /**
     * Uses Rec. 601 weights. For example, pure red (255, 0, 0) gives 76.245, which rounds to 76.
     */
    fun luma(r: Int, g: Int, b: Int) = (0.299 * r + 0.587 * g + 0.114 * b).roundToInt()


    fun averageLuminance(pixels: IntArray): Float {
        var total = 0f
        for (pixel in pixels) {
            total += luma(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        }
        return total / pixels.size
    }

    fun hashBitmap(
        bitmap: Bitmap,
        tracker: AnalyticsTracker?,
        colorHistogramHelper: FirebasePerformance?
    ): List<Int> {
        val trace =
            colorHistogramHelper?.newTrace("tracing average hashing process time")
        trace?.start()
        return try {
            val hash = computeHash(bitmap.scaleToSquare())
            // The trace is stopped on both the success path and the failure path.
            trace?.stop()
            hash
        } catch (e: Exception) {
            trace?.stop()
            tracker?.recordException(e)
            emptyList()
        }
    }

    fun Bitmap.scaleToSquare(): Bitmap {
        val dim = 112
        val scale = Bitmap.createScaledBitmap(this, dim, dim, true)
        val matrix = Matrix().apply {
            postScale(dim.toFloat() / width, dim.toFloat() / height)
        }
        return Bitmap.createBitmap(scale, 0, 0, dim, dim, matrix, true)
    }
}
