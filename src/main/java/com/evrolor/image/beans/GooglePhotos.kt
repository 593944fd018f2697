/*
 * Resolves Google Photos images kept as JSON in an uploading picture's address. The JSON is parsed
 * into an id and a base URL. These either become a sized URL or an image whose base URL is
 * refreshed when expired.
 */
package com.evrolor.image.beans

import app.image.glide.FillMode
import app.image.glide.ImageUtil
import app.ui.Logger.logDebugTagged
import com.google.gson.Gson
import photos.media.MediaItem
import app.media.ApiResult
import app.media.GooglePhotosHelper

fun UploadingPicture.getGooglePhotosBaseUrl(): String {
    // The size bound is sqrtInt of wifi times a million, or of mobile when wifi is null; in that
    // case mobile must be non-null.
    return getSizedUrl(ImageUtil.sqrtInt((wifi ?: mobile!!) * 1000000), parseGooglePhotosLite(address).baseUrl)
}

fun UploadingPicture.getGooglePhotosImage(googlePhotosHelper: GooglePhotosHelper): GooglePhotosImage? {
    val photosLite = parseGooglePhotosLite(address)
    return GooglePhotosImage(photosLite.id, photosLite.baseUrl, createDate, metadata).getLatestGoogleResource(isExpired, googlePhotosHelper)
}

// Refreshes the base URL of an expired image; null when the lookup fails
private fun GooglePhotosImage.getLatestGoogleResource(isExpired: Boolean, helper: GooglePhotosHelper): GooglePhotosImage? {
    return if (isExpired) {
        when (val mediaItem = helper.getMediaItem2(id)) {
            is ApiResult.Failed -> null
            is ApiResult.Success -> {
                // Changes this image's baseUrl in place and returns the same instance.
                baseUrl = (mediaItem.value as MediaItem).baseUrl
                this
            }
        }
    } else this
}

fun Picture.getSizedUrl(size: Int, baseUrl: String): String {
    val targetSize = ImageUtil.fitSize(FillMode.AREA, metadata.width, metadata.height, size, size)
    logDebugTagged("Picture", "google photo size: w${targetSize.width}-h${targetSize.height}")
    // Appends the size suffix directly to the base URL, e.g. base=w800-h600.
    return "$baseUrl=w${targetSize.width}-h${targetSize.height}"
}

fun parseGooglePhotosLite(address: String): GooglePhotosLite {
    return Gson().fromJson(address, GooglePhotosLite::class.java)
}
