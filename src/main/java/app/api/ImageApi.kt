/*
 * Declares the Retrofit HTTP endpoints for listing albums and elements, creating links, uploading
 * pictures and videos, reporting failed uploads, setting the user picture and fetching emoji SVG
 * assets. Suspend methods return a TypedResult pairing a success body with a TalretorError, while
 * the others return a Retrofit Call that the caller must execute or enqueue. Both picture upload
 * routes are declared twice, once as suspend uploadPhoto and once as legacy_uploadPhoto returning
 * Call, with the same paths and bodies.
 */
package app.api

import app.guid.GuidPair
import app.guid.ImageReference
import app.response.DropBaseResponse
import app.response.DropCreateLinkResponse
import app.response.ElementsResponse
import app.response.TalretorAlbumsResponse
import app.response.TripColorRef
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.image.beans.ArticleAlbumsResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import retrofit2.Call

interface ImageApi {

  /**
   * The default EmptyRequest lets callers omit the body argument while the POST still sends one.
   */
  @POST("/api/v9.1/drop/create-link")
  suspend fun postDropCreateLink(
    @Body emptyRequest: EmptyRequest = EmptyRequest()
  ): TypedResult<DropCreateLinkResponse, TalretorError>

  /**
   * tripId is substituted into the path, so id 42 requests /api/v9.7/trip/42/elements.
   */
  @GET("/api/v9.7/trip/{tripId}/elements")
  fun getTalretorAlbumElements(
    @Path("tripId") tripId: Int
  ): Call<ElementsResponse>

  @GET("/api/v9.7/article/{articleId}/elements")
  fun getArticleAlbumElements(
    @Path("articleId") articleId: Int
  ): Call<ElementsResponse>

  @GET("/api/v1.0/article/list-albums")
  suspend fun getArticleAlbums():
    TypedResult<ArticleAlbumsResponse, TalretorError>

  @GET("/api/v7.8/trip/list")
  fun getTalretorAlbums(
  ): Call<TalretorAlbumsResponse>

  @GET("/api/v9.1/drop/elements")
  fun getDropElements(
  ): Call<DropBaseResponse>

  /**
   * Takes an ImageReference body instead of file bytes, unlike the multipart overload below.
   */
  @POST("/api/v6.5/picture/remote-upload")
  suspend fun uploadPhoto(
    @Body request: ImageReference
  ): TypedResult<TripColorRef, TalretorError>

  /**
   * Overloads uploadPhoto with a file part plus a guid. Each uploadPhoto has a matching legacy_
   * method returning Call.
   */
  @Multipart
  @POST("/api/v9.1/picture/upload")
  suspend fun uploadPhoto(
    @Part file: MultipartBody.Part,
    @Part("guid") guid: RequestBody
  ): TypedResult<TripColorRef, TalretorError>

  /**
   * Upload a video file to the given url.
   *
   * @param url The upload url
   * @param file The file content to upload
   */
  @PUT
  suspend fun uploadVideo(@retrofit2.http.Url url: String, @Body file: RequestBody): TypedResult<Unit, TalretorError>

  /**
   * Same request as the suspend uploadPhoto taking ImageReference, but returned as a Call instead
   * of a TypedResult.
   */
  @POST("/api/v6.5/picture/remote-upload")
  fun legacy_uploadPhoto(
    @Body request: ImageReference
  ): Call<TripColorRef>

  @Multipart
  @POST("/api/v9.1/picture/upload")
  fun legacy_uploadPhoto(
    @Part file: MultipartBody.Part,
    @Part("guid") guid: RequestBody
  ): Call<TripColorRef>

  /**
   * Sends only the guid, wrapped by PictureFailureRequest.
   */
  @POST("/api/v9.0/picture/failure")
  fun reportUploadPermanentFailure(
    @Body pictureFailureRequest: PictureFailureRequest
  ): Call<EmptyResponse>

  @POST("/api/v2.0/user/picture")
  suspend fun postUserPicture(@Body body: GuidPair): TypedResult<StatusResponse, TalretorError>

  /**
   * codePoints fills the path segment before .svg, and the raw ResponseBody is returned without
   * decoding.
   */
  @GET("/assets/v8.0/emoji/{codePoints}.svg")
  suspend fun getAssetsEmoji(@Path("codePoints") codePoints: String): TypedResult<ResponseBody, TalretorError>
}
