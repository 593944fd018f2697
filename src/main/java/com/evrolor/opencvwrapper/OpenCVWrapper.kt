package com.evrolor.opencvwrapper

import android.graphics.Bitmap

/**
 * A class that provides functions for matching two images.
 */


class OpenCVWrapper {

    companion object {
        private const val TAG = "Magic-OpenCVWrapper"
    }

    // The number of octaves used for feature extraction.
    private val octaves: Int = 3
    // Toggles the descriptor variant used for feature extraction.
    private val variant: Boolean = true
    private val useGrayScale: Boolean = true
    private val sigmaSpatial: Float = 3f
    private val sigmaColor: Float = 3f
    private val sigmaScale: Float = 2.9f

    private val xBins: Int = 5
    private val yBins: Int = 5

    // It is used to determine the distance threshold to filter out the best matching result.
    private val ratioThreshold: Float = 0.9f

    // The minimum required matching points.
    private val matchThreshold: Float = 5f

    private val colorLamda: Float = 0.78f
    private val timeLamda: Float = 0.75f
    private val similarityThreshold: Float = 0.372f


    private external fun getImageFeatures(
        bitmap: Bitmap,
        date: Double,
        variant: Boolean,
        useGrayScale: Boolean,
        octaves: Int,
        histogramAddress: Long,
        descriptorsAddress: Long,
        keyPointsAddress: Long
    ): Boolean

    private external fun matchFeatures(
        histogram1Address: Long,
        descriptors1Address: Long,
        keyPoints1Address: Long,
        date1: Long,
        histogram2Address: Long,
        descriptors2Address: Long,
        keyPoints2Address: Long,
        date2: Long,
        sigmaSpatial: Float,
        sigmaColor: Float,
        sigmaScale: Float,
        xBins: Int,
        yBins: Int,
        ratioThreshold: Float,
        matchThreshold: Float
    ): MatchResult


    /**
     *  This function will extract image's feature (location and color histogram) for later matching
     */

    fun extractFeatures(
        bitmap: Bitmap?,
        date: Long,
    ): ImageFeatures? {
        if (bitmap == null) return null

        // Matrices are allocated before extraction so the native side can write into them.
        val imageFeatures = ImageFeatures.newInstance(date)

        return if (getImageFeatures(
                bitmap,
                date.toDouble(),
                variant,
                useGrayScale,
                octaves,
                imageFeatures.histogramAddress,
                imageFeatures.descriptorsAddress,
                imageFeatures.keypointsAddress,
            )
        ) {
            imageFeatures
        }
        else {
            // On failure the native matrices are freed here, since the caller receives null and
            // cannot free them.
            imageFeatures.clear()
            null
        }
    }


    /**
     *
     * A function that consume two frames input. Then we will have the below main procedures
     * (1) Image contents similarity score (location and color).
     * (2) Time difference
     *
     * (3) Weighted the above values, and then determine by the threshold to see which one is the similar pair.
     *
     * @return True if two input frames are similar, otherwise False
     */
    fun match(
        features1: ImageFeatures?,
        features2: ImageFeatures?,
    ): Boolean {
        // A missing side counts as no match, never as an error.
        if (features1 == null || features2 == null) return false

        val result = matchFeatures(
            features1.histogramAddress,
            features1.descriptorsAddress,
            features1.keypointsAddress,
            features1.date,
            features2.histogramAddress,
            features2.descriptorsAddress,
            features2.keypointsAddress,
            features2.date,
            sigmaSpatial,
            sigmaColor,
            sigmaScale,
            xBins,
            yBins,
            ratioThreshold,
            matchThreshold
        )

        // Only a score strictly greater than the threshold counts as a match; equal is not enough.
        return score(result).apply {
            log("Similarity Score: ${this.toFloat().format(3)} Threshold: ${similarityThreshold.format(3)} isMatched: ${this > similarityThreshold}")
        } > similarityThreshold

    }

    private fun Float.format(digits: Int) = "%.${digits}f".format(this)

    /**
     *  Similarity scores
     *  @return Weighted similarity score, 0 when the time score is not positive
     *
     */
    private fun score(result: MatchResult): Double {
        // A non-positive time score vetoes the match regardless of image similarity.
        if (result.timeScore <= 0.0f) {
            return 0.0
        }
        // Location and histogram are blended 0.78/0.22, then mixed 0.75/0.25 with time. Example:
        // location 0.5, hist 0.2, time 0.4 gives (0.39 + 0.044) × 0.75 + 0.1 = 0.4255, which is
        // above 0.372.
        return (colorLamda.toDouble() * result.locationScore + (1 - colorLamda).toDouble() * result.histScore) * timeLamda + (1 - timeLamda).toDouble() * result.timeScore
    }

    private fun log(text: String) {
    }
}
