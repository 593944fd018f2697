package api

import app.guid.PhotoPageRequest
import photos.media.AlbumListResponse
import photos.media.MediaItem
import photos.media.MediaItemListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Google Photos Library API calls used by GooglePhotosHelper; the base URL and the bearer token
 * come from the helper's Retrofit client.
 */
interface PhotosApi {
    @GET("v1/albums")
    fun getAlbums(@QueryMap params: Map<String, String>): Call<AlbumListResponse>

    @GET("v1/mediaItems/{id}")
    fun getMediaItem(@Path("id") id: String): Call<MediaItem>

    @POST("v1/mediaItems:search")
    fun getMediaItemsSearch(@Body request: PhotoPageRequest): Call<MediaItemListResponse>
}
