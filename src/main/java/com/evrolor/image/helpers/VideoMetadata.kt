/*
 * Parcelable value holding a video's date, location, duration, pixel size, size and MIME type, all
 * of them nullable.
 */
package com.evrolor.image.helpers

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlin.time.Duration

@Parcelize
data class VideoMetadata(
    val date: Long?,
    val location: LatLng?,
    val duration: Duration?,
    val width: Int?,
    val height: Int?,
    val size: Long?,
    val mimeType: String?,
): Parcelable
