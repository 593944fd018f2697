package app.api

import app.guid.PhotoPageRequest
import app.response.AlbumsResponse
import app.response.MediaItemSearchResponse
import b60.a_2
import b60.f_2
import b60.o_2
import b60.s_2
import b60.u_2
import photos.media.MediaItem
import y50.d_2

/**
 * Endpoints for albums and media items.
 */
interface MediaService {

  /**
   * Search via the Media API.
   */
  @o_2("/v1/mediaItems:search")
  fun getMediaItemsSearch(@a_2 body: PhotoPageRequest): d_2<MediaItemSearchResponse>

  /**
   * Returns [y50.d_2] listing the albums.
   *
   * @param options Query parameters of the request
   */
  @f_2("/v1/albums")
  fun getAlbums(@u_2 options: Map<String, String>): d_2<AlbumsResponse>

  /**
   * Get a [MediaItem] by its id.
   *
   * @param mediaItemId The id of the media item
   *
   * @return A call for the requested [MediaItem].
   */
  @f_2("/v1/mediaItems/{mediaItemId}")
  fun getMediaItem(@s_2("mediaItemId") mediaItemId: String): d_2<MediaItem>
}
