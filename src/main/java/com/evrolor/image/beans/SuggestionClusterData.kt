/*
 * Carries summary statistics for one group of images through ImageGroupStats. The statistics are a
 * taken-date range with gap average, median and deviation; duplicate and face counts; bucket data
 * strings; a latitude/longitude box; missing-location counts; resolution statistics; and a locale.
 * Each value is set once through the constructor, and nothing is computed here.
 */
package com.evrolor.image.beans

import app.gallery.ImageGroupStats

/**
 * Every property is a read-only constructor val, so the generated equality and hashing compare all
 * of them. Only the two date offsets may be null. uniqueImageCount is the sole property not from
 * ImageGroupStats, and min/max pairs are not checked against each other.
 */
data class SuggestionClusterData (
    override val galleryTimeID: String,
    override val minTakenDate: Long,
    override val minTakenDateOffset: String?,
    override val maxTakenDate: Long,
    override val maxTakenDateOffset: String?,
    override val takenDateDiffAvg: Double,
    override val takenDateDiffMed: Double,
    override val takenDateDiffStd: Double,
    override val duplicateCount: Int,
    override val imageCountWithFace: Int,
    override val faceCountAverage: Double,
    override val faceCountMed: Double,
    override val faceCountStd: Double,
    override val imageBucketData: String,
    override val selectBucketData: String,
    override val latMin: Double,
    override val latMax: Double,
    override val lngMin: Double,
    override val lngMax: Double,
    override val missingGeoDataImageCount: Int,
    override val missingGeoDataSelectedCount: Int,
    override val resolutionAvg: Double,
    override val resolutionMed: Double,
    override val resolutionStd: Double,
    override val locale: String,
    val uniqueImageCount: Int
) : ImageGroupStats {

    /**
     * Replaces the generated toString with the label SuggestionClusterModel. The names before each
     * = are literal text, so renaming a property leaves its old label here until edited.
     */
    override fun toString(): String =
        "SuggestionClusterModel(galleryTimeID=$galleryTimeID, minTakenDate=$minTakenDate, " +
            "minTakenDateOffset=$minTakenDateOffset, maxTakenDate=$maxTakenDate, " +
            "maxTakenDateOffset=$maxTakenDateOffset, takenDateDiffAvg=$takenDateDiffAvg, " +
            "takenDateDiffMed=$takenDateDiffMed, takenDateDiffStd=$takenDateDiffStd, " +
            "duplicateCount=$duplicateCount, imageCountWithFace=$imageCountWithFace, " +
            "faceCountAverage=$faceCountAverage, faceCountMed=$faceCountMed, faceCountStd=$faceCountStd, " +
            "imageBucketData=$imageBucketData, selectBucketData=$selectBucketData, " +
            "latMin=$latMin, latMax=$latMax, lngMin=$lngMin, lngMax=$lngMax, " +
            "missingGeoDataImageCount=$missingGeoDataImageCount, " +
            "missingGeoDataSelectedCount=$missingGeoDataSelectedCount, resolutionAvg=$resolutionAvg, " +
            "resolutionMed=$resolutionMed, resolutionStd=$resolutionStd, locale=$locale, " +
            "uniqueImageCount=$uniqueImageCount)"
}
