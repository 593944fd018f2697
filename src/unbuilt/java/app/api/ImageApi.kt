package app.api

import app.guid.GuidPair
import app.guid.ImageReference
import app.response.DropBaseResponse
import app.response.DropCreateLinkResponse
import app.response.ElementsResponse
import app.response.TalretorAlbumsResponse
import app.response.TripColorRef
import b60.a_2
import b60.f_2
import b60.l_2
import b60.o_2
import b60.p_2
import b60.q_2
import b60.s_2
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.image.beans.ArticleAlbumsResponse
import q40.c0_2
import q40.e0_2
import q40.y_2
import y50.d_2

/**
 * Each endpoint pins its own API version in its path. Versions differ between methods, so don't
 * align them without checking the server.
 */
interface ImageApi {

  /**
   * The body defaults to an empty request, so callers pass no arguments.
   */
  @o_2("/api/v9.1/drop/create-link")
  suspend fun postDropCreateLink(
    @a_2 emptyRequest: EmptyRequest = EmptyRequest()
  ): TypedResult<DropCreateLinkResponse, TalretorError>

  @f_2("/api/v9.7/trip/{tripId}/elements")
  fun getTalretorAlbumElements(
    @s_2("tripId") tripId: Int
  ): d_2<ElementsResponse>

  @f_2("/api/v9.7/article/{articleId}/elements")
  fun getArticleAlbumElements(
    @s_2("articleId") articleId: Int
  ): d_2<ElementsResponse>

  @f_2("/api/v1.0/article/list-albums")
  suspend fun getArticleAlbums():
    TypedResult<ArticleAlbumsResponse, TalretorError>

  @f_2("/api/v7.8/trip/list")
  fun getTalretorAlbums(
  ): d_2<TalretorAlbumsResponse>

  @f_2("/api/v9.1/drop/elements")
  fun getDropElements(
  ): d_2<DropBaseResponse>

  /**
   * Same path as the first legacy_uploadPhoto, but suspending and returning TypedResult; keep both
   * in step.
   */
  @o_2("/api/v6.5/picture/remote-upload")
  suspend fun uploadPhoto(
    @a_2 request: ImageReference
  ): TypedResult<TripColorRef, TalretorError>

  /**
   * Overloads uploadPhoto with a file part plus a guid. Each uploadPhoto has a matching legacy_
   * method returning d_2.
   */
  @l_2
  @o_2("/api/v9.1/picture/upload")
  suspend fun uploadPhoto(
    @q_2 file: y_2.c_2,
    @q_2("guid") guid: c0_2
  ): TypedResult<TripColorRef, TalretorError>

  /**
   * Upload a video file to the given url.
   *
   * @param url The upload url
   * @param file The file content to upload
   */
  @p_2
  suspend fun uploadVideo(@b60.y_2 url: String, @a_2 file: c0_2): TypedResult<Unit, TalretorError>

  @o_2("/api/v6.5/picture/remote-upload")
  fun legacy_uploadPhoto(
    @a_2 request: ImageReference
  ): d_2<TripColorRef>

  @l_2
  @o_2("/api/v9.1/picture/upload")
  fun legacy_uploadPhoto(
    @q_2 file: y_2.c_2,
    @q_2("guid") guid: c0_2
  ): d_2<TripColorRef>

  @o_2("/api/v9.0/picture/failure")
  fun reportUploadPermanentFailure(
    @a_2 pictureFailureRequest: PictureFailureRequest
  ): d_2<EmptyResponse>

  @o_2("/api/v2.0/user/picture")
  suspend fun postUserPicture(@a_2 body: GuidPair): TypedResult<StatusResponse, TalretorError>

  /**
   * The argument becomes the file name before the .svg suffix.
   */
  @f_2("/assets/v8.0/emoji/{codePoints}.svg")
  suspend fun getAssetsEmoji(@s_2("codePoints") codePoints: String): TypedResult<e0_2, TalretorError>
}
