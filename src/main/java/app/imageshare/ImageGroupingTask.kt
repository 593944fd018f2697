/*
 * Groups pictures into trips. The pictures are merged and sorted by date, pictures without
 * coordinates borrow them from a neighbour close in time, and each picture then joins the first
 * compatible group or starts a new one. As an AsyncTask, doInBackground does the grouping,
 * publishProgress feeds onProgress on the main thread, and onPostExecute hands the groups to
 * onResult. The progress field counts pictures processed and is not reset between calls.
 */
package app.imageshare

import android.location.Location
import android.os.AsyncTask
import app.media.PictureHelper
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemAlbum
import kotlin.math.roundToInt

class ImageGroupingTask(val onStart:(()-> Unit)?, val onProgress: ((Int)-> Unit)?, val onResult:((ArrayList<ImageGroup>) -> Unit)?) : AsyncTask<Any, Any, Any>() {

    companion object

    var progress: Float = 0.0f

    fun groupPictures(vararg params: ArrayList<Picture>): ArrayList<ImageGroup> {
        val sorted = params.flatMap { it }.sortedWith(PictureDateComparator())

        val withoutLocation = ArrayList<Picture>()
        sorted.forEach {
            if (!it.metadata.hasLocation)
                withoutLocation.add(it)
        }

        // Pictures without a location borrow one from a neighbour taken within a day
        val iterator = withoutLocation.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()

            // When no neighbour qualifies, found is next itself, so its coordinates are written
            // back unchanged.
            val found = findNearbyLocated(next, sorted, 6)
            next.metadata.lat = found.metadata.lat
            next.metadata.lng = found.metadata.lng
        }

        val imageGroups = ArrayList<ImageGroup>()
        sorted.forEach {
            progress++
            publishProgress(((progress / sorted.size) * 100).roundToInt())
            addToGroup(imageGroups, it)
        }

        return imageGroups
    }

    /**
     * Checks neighbours at distances 1 to depth - 1 in the sorted list, the earlier one first at
     * each distance. It returns the first neighbour that has a location and was taken within
     * 86,400,000 of the picture; otherwise it returns the picture itself.
     */
    private fun findNearbyLocated(picture: Picture, thumbnails: List<Picture>, depth: Int): Picture {
        val locationOf = Location("")

        if (picture.metadata.hasLocation) {
            locationOf.latitude = picture.metadata.lat
            locationOf.longitude = picture.metadata.lng
            return picture
        }

        val indexOf = thumbnails.indexOf(picture)
        val total = thumbnails.size
        for (i in 1 until depth) {
            val minIndex = indexOf - i
            val maxIndex = indexOf + i
            if (minIndex >= 0) {
                val found = thumbnails[minIndex]
                if (PictureHelper.isWithinRange(found.metadata.date, picture.metadata.date, 86400000L)  && found.metadata.hasLocation) {
                    locationOf.latitude = found.metadata.lat
                    locationOf.longitude = found.metadata.lng
                    return found
                }
            }
            if (maxIndex < total) {
                val found = thumbnails[maxIndex]
                if (PictureHelper.isWithinRange(found.metadata.date, picture.metadata.date, 86400000L)  && found.metadata.hasLocation) {
                    locationOf.latitude = found.metadata.lat
                    locationOf.longitude = found.metadata.lng
                    return found
                }
            }
        }
        locationOf.latitude = picture.metadata.lat
        locationOf.longitude = picture.metadata.lng
        return picture
    }

    /**
     * First fit: the picture joins the earliest group that has fewer than 35 images, whose last
     * image lies within 1000 of it and whose end date is within 6,000,000 of its date; otherwise
     * it starts a new group.
     */
    private fun addToGroup(imageGroups: ArrayList<ImageGroup>, picture: Picture) {
        for (it in imageGroups) {
            if (it.getImages().size < 35 &&
                PictureHelper.isWithinDistance(it.getLastImageLocation(), picture.locationOf(), 1000.0f)
                && PictureHelper.isWithinRange(it.getEndDate(), picture.metadata.date, 6_000_000)
            ) {
                it.addImage(picture)
                return
            }
        }
        imageGroups.add(ImageGroup(SystemAlbum.AlbumType.NONE).apply { addImage(picture) })
    }

    private fun Picture.locationOf(): Location? {
        return if (metadata.hasLocation) {
            val location = Location("")
            location.latitude = metadata.lat
            location.longitude = metadata.lng
            location
        } else {
            null
        }
    }

    override fun doInBackground(vararg params: Any): Any? {
        // Every argument must be an ArrayList of pictures; anything else throws
        // ClassCastException.
        return groupPictures(*params.map { it as ArrayList<Picture> }.toTypedArray())
    }

    fun notifyGroups(imageGroups: ArrayList<ImageGroup>) {
        onResult?.invoke(imageGroups)
    }

    fun notifyProgress(vararg values: Int?) {
        // Only the first value is forwarded, and a null value throws.
        onProgress?.invoke(values[0]!!)
    }

    override fun onPostExecute(result: Any?) {
        notifyGroups(result as ArrayList<ImageGroup>)
    }

    override fun onPreExecute() {
        onStart?.invoke()
    }

    override fun onProgressUpdate(vararg values: Any?) {
        notifyProgress(*values.map { it as Int? }.toTypedArray())
    }
}
