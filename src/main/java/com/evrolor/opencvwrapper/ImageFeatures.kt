/*
 * Bundles three native handles, each obtained from createMat in newInstance, with a capture date;
 * clear passes every handle to deleteMat, so call it once when finished.
 */
package com.evrolor.opencvwrapper

class ImageFeatures(
    val histogramAddress: Long,
    val descriptorsAddress: Long,
    val keypointsAddress: Long,
    val date: Long
) {
    companion object {
        fun newInstance(date: Long): ImageFeatures {
            return ImageFeatures(
                createMat(),
                createMat(),
                createMat(),
                date
            )
        }
    }

    fun clear() {
        deleteMat(histogramAddress)
        deleteMat(descriptorsAddress)
        deleteMat(keypointsAddress)
    }
}
