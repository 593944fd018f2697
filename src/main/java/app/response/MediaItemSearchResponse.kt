package app.response

import photos.media.MediaItem

/**
 * One page of a media item search; nextPageToken is null on the last page.
 */
data class MediaItemSearchResponse(
    val mediaItems: List<MediaItem>?,
    val nextPageToken: String?
)
