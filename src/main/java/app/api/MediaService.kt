package app.api

import app.guid.PhotoPageRequest
import app.response.AlbumsResponse
import app.response.MediaItemSearchResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import photos.media.MediaItem
import retrofit2.Call

/**
 * Endpoints for albums and media items.
 */
interface MediaService {

  /**
   * Search via the Media API.
   */
  @POST("/v1/mediaItems:search")
  fun getMediaItemsSearch(@Body body: PhotoPageRequest): Call<MediaItemSearchResponse>

  /**
   * Returns [retrofit2.Call] listing the albums.
   *
   * @param options Query parameters of the request
   */
  @GET("/v1/albums")
  fun getAlbums(@QueryMap options: Map<String, String>): Call<AlbumsResponse>

  /**
   * Get a [MediaItem] by its id.
   *
   * @param mediaItemId The id of the media item
   *
   * @return A call for the requested [MediaItem].
   */
  @GET("/v1/mediaItems/{mediaItemId}")
  fun getMediaItem(@Path("mediaItemId") mediaItemId: String): Call<MediaItem>
}
