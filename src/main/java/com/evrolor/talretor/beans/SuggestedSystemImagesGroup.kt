package com.evrolor.talretor.beans

import android.location.Location
import com.evrolor.image.beans.SystemImage

/**
 * Device photos taken together, offered as a suggested entry: the images, where they were taken
 * (country code, place name and the first known location, filled in once geocoded) and the time
 * span from the first to the last image.
 */
data class SuggestedSystemImagesGroup(
    val images: List<SystemImage>,
    val countryCode: String? = null,
    val locationName: String? = null,
    val location: Location? = null,
    val startDate: Long,
    val endDate: Long,
)
