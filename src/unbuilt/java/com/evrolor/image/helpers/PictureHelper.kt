/*
 * Resizes pictures for upload, reads GPS coordinates from local EXIF data or remote metadata,
 * checks whether locations or timestamps are close, and hands grouping to GroupPicturesTask.
 * downloadPicture and resizeTripCoverAsync both go through resizeUploadingPicture, whose Resized
 * result tells a stored result apart from an invalid picture and from any other outcome.
 * extractLocationFromPictures tries each picture in turn through extractLocationFromPicture, which
 * uses readGeoTagImage for local files. The object holds no mutable state.
 */
package com.evrolor.image.helpers

import android.content.Context
import android.location.Location
import android.media.ExifInterface
import com.evrolor.common.utils.FileUtil
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.RemoteImage
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.tasks.GroupPicturesTask
import com.evrolor.image.utils.ImageUtil
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

object PictureHelper {
    private const val TAG = "PictureGroupHelper"

    /**
     * Returns null when the download yields no file or when resizing ends in anything other than
     * Success.
     */
    fun downloadPicture(context: Context, id: String, url: String): ImageUtil.ResultResized? {
        var resultResized: ImageUtil.ResultResized? = null
        ImageUtil.getInstance(context).downloadPicture(id, url)?.let { file ->
            when (val resized = resizeUploadingPicture(context, file.path)) {
                is Resized.Success -> {
                    resultResized = resized.result
                }
            }

            // The downloaded file is removed whatever the resize outcome, because
            // resizeUploadingPicture catches every Exception and returns normally.
            FileUtil.removeFile(file)
        }

        return resultResized
    }

    /**
     * The limit is chosen in this order: with no picture, 2.0 * 1,000,000; otherwise mobile wins
     * over wifi, each multiplied by 1,000,000. Only wifi uses the "Original" store call. If both
     * are null, the result is Unknown. FileNotFoundException and NullPointerException give
     * Invalid(picture), and any other Exception gives Unknown. The specific catches must come
     * before Exception or they would never be reached.
     */
    fun resizeUploadingPicture(context: Context, path: String, picture: UploadingPicture? = null): Resized = try {
        val resultResized: ImageUtil.ResultResized? = if (picture == null) {
            ImageUtil.getInstance(context).resizeAndStoreForUpload(path, null, 1_000_000 * 2.0)
        } else if (picture.mobile != null) {
            // For example, a mobile value of 3 gives a limit of 3 * 1,000,000 = 3,000,000.
            ImageUtil.getInstance(context).resizeAndStoreForUpload(path, picture.guid, picture.mobile!! * 1_000_000.toLong())
        } else if (picture.wifi != null) {
            ImageUtil.getInstance(context).resizeAndStoreForUploadOriginal(path, picture.guid, picture.wifi!! * 1_000_000.toLong())
        } else {
            null
        }

        if (resultResized != null) {
            Resized.Success(resultResized)
        } else {
            Resized.Unknown
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Resized.Invalid(picture)
    } catch (e: NullPointerException) {
        e.printStackTrace()
        Resized.Invalid(picture)
    } catch (e: Exception) {
        e.printStackTrace()
        Resized.Unknown
    }

    fun resizeTripCoverAsync(context: Context, file: File, completed: (guid: String) -> Unit) {
        // The resize runs on CommonPool and is awaited in the UI context, so completed runs in the
        // UI context and only when the result is Success.
        launch(UI) {
            async(CommonPool) {
                when (val resized = resizeUploadingPicture(context, file.path)) {
                    is Resized.Success -> {
                        return@async resized.result.guid
                    }
                }

                null
            }.await()?.let { guid ->
                completed(guid)
            }
        }
    }

    /**
     * Returns the first location found, in list order; an empty list or a list with no usable
     * location gives null.
     */
    fun extractLocationFromPictures(pictureItems: List<Picture>): Location? {
        pictureItems.takeUnless { it.isEmpty() }?.forEach { pictureItem ->
            extractLocationFromPicture(pictureItem)?.let {
                return it
            }
        }

        return null
    }

    private fun extractLocationFromPicture(pictureItem: Picture): Location? {
        // A coordinate of exactly 0.0, in either latitude or longitude, is treated as missing.
        // Picture types other than SystemImage and RemoteImage give null.
        if (pictureItem is SystemImage) {
            readGeoTagImage(pictureItem.path).let {
                if (it.latitude != 0.0 && it.longitude != 0.0) {
                    return it
                }
            }
        } else if (pictureItem is RemoteImage) {
            Location("").let {
                val lat = pictureItem.metadata.lat
                val lng = pictureItem.metadata.lng
                if (lat != 0.0 && lng != 0.0) {
                    it.latitude = lat
                    it.longitude = lng
                    return it
                }
            }
        }

        return null
    }

    /**
     * Parsing EXIF tag from an image, setting the GPS locations to the location.
     */
    fun readGeoTagImage(imagePath: String): Location {
        // If reading fails or the file has no GPS tags, the returned Location keeps latitude and
        // longitude at 0.0, which extractLocationFromPicture treats as no location.
        val loc = Location("")

        try {
            val ei = ExifInterface(imagePath)

            val latLong = FloatArray(2)
            // getLatLong fills the array with latitude first and then longitude, and returns false
            // when the tags are absent.
            val hasLatLong = ei.getLatLong(latLong)

            if (hasLatLong) {
                loc.latitude = latLong[0].toDouble()
                loc.longitude = latLong[1].toDouble()
            }
        } catch (ex: Exception) {
            Logjourni.e(TAG, ex.message, ex)
        }

        return loc
    }

    /**
     * Return a location with the given latitude and longitude
     */
    fun getLocation(lat: Double, lon: Double): Location {
        val loc = Location("")
        loc.latitude = lat
        loc.longitude = lon

        return loc
    }

    fun groupPictures(selectedPics: ArrayList<Picture>, onStart: (() -> Unit)?, onProgress: ((progress: Int) -> Unit)?, onSuccess: ((imageGroups: ArrayList<ImageGroup>) -> Unit)?) {
        GroupPicturesTask(onStart, onProgress, onSuccess).execute(selectedPics)
    }

    /**
     * Whether [location1] is within [distance] meters of [location2]; false when [location1] is null.
     */
    fun isGeoClose(location1: Location?, location2: Location, distance: Float): Boolean {
        if (location1 != null) {
            // distanceTo measures in meters, and a distance exactly equal to the limit counts as
            // close.
            return location1.distanceTo(location2) <= distance
        }

        return false
    }

    /**
     * Whether the two timestamps are at most [distance] apart.
     */
    fun isTimeClose(time1: Long, time2: Long, distance: Long): Boolean = Math.abs(time1 - time2) <= distance

    /**
     * The possible outcomes of resizeUploadingPicture; Invalid carries the picture it was given,
     * which may be null.
     */
    sealed class Resized {
        data class Success(val result: ImageUtil.ResultResized) : Resized()
        data class Invalid(val picture: UploadingPicture?) : Resized()
        object Unknown : Resized()
    }
}
