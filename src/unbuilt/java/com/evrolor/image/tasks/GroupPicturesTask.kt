/*
 * Groups pictures into ImageGroups on a background thread and reports start, progress and the
 * result through optional callbacks. doInBackground sorts the pictures by date. It then copies
 * coordinates into each picture without a location from a neighbour close in time, found by
 * findBestLocation. Finally it places every picture into a group with findGroups. The filtered
 * list holds the same Picture objects, so the copied coordinates are what findGroups later reads.
 */
package com.evrolor.image.tasks

import android.location.Location
import android.os.AsyncTask

import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Picture
import com.evrolor.image.helpers.PictureHelper

class GroupPicturesTask(
        private val onStart: (() -> Unit)?,
        private val onProgress: ((Int) -> Unit)?,
        private val onSuccess: ((ArrayList<ImageGroup>) -> Unit)?
) : AsyncTask<ArrayList<Picture>, Int, ArrayList<ImageGroup>>() {

    /**
     * Count of pictures handled so far, kept as a Float so the percentage division is not integer
     * division.
     */
    private var processed: Float = 0f

    override fun doInBackground(vararg params: ArrayList<Picture>): ArrayList<ImageGroup> {
        // Only the first argument list is used, and first() throws if execute got none. Sorting
        // puts pictures that are close in time next to each other, which the index walk in
        // findBestLocation relies on.
        val list = params.first().sortedBy { it.metadata.date }

        val picturesWithoutLocation = ArrayList<Picture>()

        list.filterTo(picturesWithoutLocation) { it.metadata.hasLocation.not() }

        picturesWithoutLocation.forEach {
            // If no neighbour qualifies, the picture itself comes back, so its own coordinates are
            // written back unchanged.
            val bestPictureForLocation = findBestLocation(it, list, MAX_NEIGHBORHOOD_PICTURES)
            it.metadata.lat = bestPictureForLocation.metadata.lat
            it.metadata.lng = bestPictureForLocation.metadata.lng
        }

        val images = ArrayList<ImageGroup>()
        list.forEach {
            processed += 1f
            // Percent done, rounded: with 3 pictures this publishes 33, 67, then 100. An empty
            // list publishes nothing and returns no groups.
            super.publishProgress(Math.round(processed / list.size.toFloat() * 100f))
            findGroups(images, it, MAX_GEO_DISTANCE_GROUPING, MAX_TIME_DISTANCE_GROUPING, MAX_GROUP_SIZE)
        }

        return images
    }

    override fun onPostExecute(imageGroups: ArrayList<ImageGroup>) {
        onSuccess?.invoke(imageGroups)
    }

    override fun onPreExecute() {
        onStart?.invoke()
    }

    override fun onProgressUpdate(vararg values: Int?) {
        // The only publishProgress call in this class passes one Int, so values[0] is set.
        onProgress?.invoke(values[0]!!)
    }

    /**
     * First-fit placement: groups are checked in creation order. The picture joins the first group
     * that has fewer than maxGroupSize images, lies within maxGeoDistanceBetweenPhotos of the
     * group's lastImageLocation and falls within maxTimeDistanceBetweenPhotos of its endDate.
     * Otherwise the picture starts a new group. The return after addImage stops it from joining a
     * second group or also creating one.
     */
    private fun findGroups(imageGroups: ArrayList<ImageGroup>, target: Picture,
                           maxGeoDistanceBetweenPhotos: Int, maxTimeDistanceBetweenPhotos: Int,
                           maxGroupSize: Int) {
        // The provider name is left empty; the object only carries the target's coordinates into
        // PictureHelper.isGeoClose.
        val location = Location("")
        location.latitude = target.metadata.lat
        location.longitude = target.metadata.lng
        for (group in imageGroups) {
            if (group.images.size < maxGroupSize) {
                if (PictureHelper.isGeoClose(group.lastImageLocation, location, maxGeoDistanceBetweenPhotos.toFloat()) &&
                        PictureHelper.isTimeClose(group.endDate, target.metadata.date, maxTimeDistanceBetweenPhotos.toLong())) {
                    group.addImage(target)
                    return
                }
            }
        }

        val newGroup = ImageGroup(0)
        newGroup.addImage(target)
        imageGroups.add(newGroup)
    }

    /**
     * Searches outward from the picture's position in the date-sorted list at distances 1 to
     * neighborhoodPictures - 1, which is 1 to 5 with the default, checking the earlier neighbour
     * before the later one at each distance. The first neighbour that is within
     * MAX_TIME_DISTANCE_NEIGHBORHOOD of the picture and has a location wins. If the picture
     * already has a location or no neighbour qualifies, the picture itself is returned.
     */
    private fun findBestLocation(image: Picture, otherImages: List<Picture>,
                                 neighborhoodPictures: Int): Picture {
        val location = Location("")
        if (image.metadata.hasLocation) {
            location.latitude = image.metadata.lat
            location.longitude = image.metadata.lng
            return image
        }

        // indexOf gives the first equal entry, so the walk starts from that position.
        val currentPosition = otherImages.indexOf(image)
        val listSize = otherImages.size
        var aux: Picture
        var left: Int
        var right: Int
        for (j in 1 until neighborhoodPictures) {
            left = currentPosition - j
            right = currentPosition + j
            // Separate bounds checks let the walk go on along one side after the other side runs
            // past the list end.
            if (left >= 0) {
                aux = otherImages[left]
                if (PictureHelper.isTimeClose(aux.metadata.date, image.metadata.date,
                                MAX_TIME_DISTANCE_NEIGHBORHOOD.toLong())) {
                    if (aux.metadata.hasLocation) {
                        location.latitude = aux.metadata.lat
                        location.longitude = aux.metadata.lng
                        return aux
                    }
                }
            }

            if (right < listSize) {
                aux = otherImages[right]
                if (PictureHelper.isTimeClose(aux.metadata.date,
                                image.metadata.date, MAX_TIME_DISTANCE_NEIGHBORHOOD.toLong())) {
                    if (aux.metadata.hasLocation) {
                        location.latitude = aux.metadata.lat
                        location.longitude = aux.metadata.lng
                        return aux
                    }
                }
            }
        }

        location.latitude = image.metadata.lat
        location.longitude = image.metadata.lng
        return image
    }

    companion object {
        const val MAX_NEIGHBORHOOD_PICTURES = 6
        /**
         * Evaluates to 86,400,000, the widest date gap allowed when borrowing a neighbour's
         * location.
         */
        const val MAX_TIME_DISTANCE_NEIGHBORHOOD = 24 * 60 * 60 * 1000
        const val MAX_GEO_DISTANCE_GROUPING = 1000
        /**
         * Evaluates to 6,000,000, the widest gap allowed between a group's endDate and a new
         * picture's date.
         */
        const val MAX_TIME_DISTANCE_GROUPING = 100 * 60 * 1000
        const val MAX_GROUP_SIZE = 10
    }
}
