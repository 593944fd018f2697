package photos.media

/**
 * One page of a media item search; nextPageToken is null on the last page.
 */
data class MediaItemListResponse(
    val mediaItems: List<MediaItem>?,
    val nextPageToken: String?
)
