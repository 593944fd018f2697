package com.evrolor.talretor.network.model.response.video

/**
 * The address a video file of an entry is uploaded to.
 */
data class VideoUrlResponse(val url: String)
