/*
 * Parcelable value holding an image's date, location and pixel size, each of which may be null.
 */
package com.evrolor.image.helpers

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageMetadata(
    val date: Long?,
    val location: LatLng?,
    val width: Int?,
    val height: Int?,
): Parcelable
