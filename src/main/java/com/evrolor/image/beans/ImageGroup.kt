/*
 * Collects pictures for a candidate system album of one type, with optional country and location
 * labels. From them it derives the date span, the last known location, and whether the group has
 * enough pictures to qualify.
 */
package com.evrolor.image.beans

import android.location.Location

data class ImageGroup(
        val type: SystemAlbum.AlbumType,
        var countryCode: String? = null,
        var locationName: String? = null
) {

    private val _images = ArrayList<Picture>() // of Picture

    fun addImage(picture: Picture) {
        this._images.add(picture)
    }

    fun addImages(picture: List<Picture>) {
        this._images.addAll(picture)
    }

    /**
     * Start reads the last image and end reads the first, so images are expected newest first;
     * either date is 0 when the group is empty.
     */
    fun getStartDate(): Long {
        return _images.lastOrNull()?.metadata?.date ?: 0
    }

    fun getEndDate(): Long {
        return _images.firstOrNull()?.metadata?.date ?: 0
    }

    fun getImages(): List<Picture> = _images

    fun getLastImageLocation(): Location? {
        val lastImageLocation = _images.findLast { it.metadata.hasLocation }

        return lastImageLocation?.let {
            Location("").apply {
                this.latitude = it.metadata.lat
                this.longitude = it.metadata.lng
            }
        }
    }

    /**
     * YEAR needs at least 50 images and TRIP at least 20, so a 30-image trip passes; other types
     * always pass.
     */
    fun isValid(): Boolean {
        if (type == SystemAlbum.AlbumType.YEAR) {
            if (_images.size < 50)
                return false
        } else if (type == SystemAlbum.AlbumType.TRIP) {
            if(_images.size < 20) {
                return false
            }
        }
        return true
    }
}
