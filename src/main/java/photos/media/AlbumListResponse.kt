package photos.media

/**
 * One page of albums; albums is null on an empty page and nextPageToken is null on the last one.
 */
data class AlbumListResponse(
    val albums: List<Album>?,
    val nextPageToken: String?
)
