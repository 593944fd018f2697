/*
 * Upload result carrying the new guid; tripId and color default to zero.
 */
package com.evrolor.image.network.responses

class UploadPhotoResponse(
        val guid: String,
        val tripId: Int = 0,
        val color: Int = 0
)
