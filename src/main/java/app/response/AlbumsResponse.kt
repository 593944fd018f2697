package app.response

import photos.media.Album

/**
 * One page of albums; albums is null on an empty page and nextPageToken is null on the last one.
 */
data class AlbumsResponse(
    val albums: List<Album>?,
    val nextPageToken: String?
)
