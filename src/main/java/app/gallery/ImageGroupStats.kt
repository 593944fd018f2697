/*
 * Read-only summary figures for one group of images: counts, face-count, resolution and
 * taken-date-gap statistics, latitude and longitude bounds, the taken-date range and bucket data
 * held as strings.
 */
package app.gallery

interface ImageGroupStats {
    val duplicateCount: Int

    val faceCountAverage: Double

    val faceCountMed: Double

    val faceCountStd: Double

    val galleryTimeID: String

    val imageBucketData: String

    val imageCountWithFace: Int

    val latMax: Double

    val latMin: Double

    val lngMax: Double

    val lngMin: Double

    val locale: String

    val maxTakenDate: Long

    /**
     * Nullable, unlike maxTakenDate itself, so an implementation may leave the offset out.
     */
    val maxTakenDateOffset: String?

    val minTakenDate: Long

    val minTakenDateOffset: String?

    val missingGeoDataImageCount: Int

    val missingGeoDataSelectedCount: Int

    val resolutionAvg: Double

    val resolutionMed: Double

    val resolutionStd: Double

    val selectBucketData: String

    val takenDateDiffAvg: Double

    val takenDateDiffMed: Double

    val takenDateDiffStd: Double
}
