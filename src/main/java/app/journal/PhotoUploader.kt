/*
 * Uploads a photo from a local path, a remote URL or a content Uri and, for the profile picture
 * and profile cover kinds, then posts the resulting guid to the user's profile. URL and Uri
 * uploads go through ImageApi.uploadPhoto. applyUploadResult turns that reply into an
 * UploadResponse and chooses by PhotoKind whether postUserPicture runs. Path uploads skip the
 * upload request and go straight to the profile step. Resize failures come back as
 * UploadError.Resize and API failures as UploadError.Server; trip covers succeed without any
 * profile post.
 */
package app.journal

import android.net.Uri
import app.api.ImageApi
import app.guid.GuidPair
import app.guid.ImageReference
import app.image.glide.ImageUtil
import app.response.TripColorRef
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PhotoUploader @javax.inject.Inject constructor(
  private val iImageAPI: ImageApi,
  private val imageUtil: ImageUtil,
): ImageUploader {
  override suspend fun uploadFromPath(path: String, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError> {
    // No upload request is sent on this route: the path itself becomes the guid, with color 0, and
    // only the profile post, if any, reaches the network.
    val response = UploadResponse(path, 0)
    return when (photoKind) {
      PhotoKind.PROFILE_PICTURE -> uploadProfilePicture(response)
      PhotoKind.PROFILE_COVER -> uploadProfileCover(response)
      // Trip covers need no profile post, so the response is returned unchanged.
      PhotoKind.TRIP_COVER -> TypedResult.Success(response)
    }
  }

  override suspend fun uploadFromUrl(url: String, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError> {
    // A fresh random id is paired with the URL to form the image reference sent to the API.
    val imageReference = ImageReference(ImageUtil.randomId(), url)
    val response = iImageAPI.uploadPhoto(imageReference)
    return applyUploadResult(response, photoKind)
  }

  override suspend fun uploadFromUri(uri: Uri, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError> {
    // createUpload turns the Uri into a local file; if it fails, its message is carried as a
    // Resize error and nothing is uploaded.
    return when (val defaultsResult = imageUtil.createUpload(uri)) {
      is TypedResult.Success -> uploadFile(defaultsResult.value, photoKind)
      is TypedResult.Failure -> TypedResult.Failure(
        UploadError.Resize(defaultsResult.error.message)
      )
    }
  }

  private suspend fun uploadProfilePicture(upload: UploadResponse): TypedResult<UploadResponse, UploadError> {
    // The picture guid goes in the second slot of the pair and null in the first; the cover path
    // below does the reverse.
    return postUserPicture(GuidPair(null, upload.guid), upload)
  }

  private suspend fun uploadProfileCover(upload: UploadResponse): TypedResult<UploadResponse, UploadError> {
    return postUserPicture(GuidPair(upload.guid, null), upload)
  }

  private suspend fun postUserPicture(
    body: GuidPair,
    upload: UploadResponse
  ): TypedResult<UploadResponse, UploadError> {
    // On success the upload passed in is returned, not the API's reply, so the caller keeps the
    // guid and color it already had.
    val posted = when (val result = iImageAPI.postUserPicture(body)) {
      is TypedResult.Success -> TypedResult.Success(upload)
      is TypedResult.Failure -> TypedResult.Failure(result.error)
    }
    return when (posted) {
      is TypedResult.Success -> TypedResult.Success(posted.value)
      is TypedResult.Failure -> TypedResult.Failure(UploadError.Server(posted.error))
    }
  }

  private suspend fun applyUploadResult(
    result: TypedResult<TripColorRef, TalretorError>,
    photoKind: PhotoKind
  ): TypedResult<UploadResponse, UploadError> {
    val converted = when (result) {
      is TypedResult.Success -> {
        val ref = result.value
        // For example, a reply with guid "g1" and color 5 becomes UploadResponse("g1", 5).
        TypedResult.Success(UploadResponse(ref.guid, ref.color))
      }
      is TypedResult.Failure -> TypedResult.Failure(result.error)
    }
    val upload = when (converted) {
      is TypedResult.Success -> TypedResult.Success(converted.value)
      is TypedResult.Failure -> TypedResult.Failure(UploadError.Server(converted.error))
    }

    // A failed upload returns here before any profile post is attempted.
    return when (upload) {
      is TypedResult.Success -> when (photoKind) {
        PhotoKind.PROFILE_PICTURE -> uploadProfilePicture(upload.value)
        PhotoKind.PROFILE_COVER -> uploadProfileCover(upload.value)
        PhotoKind.TRIP_COVER -> TypedResult.Success(upload.value)
      }
      is TypedResult.Failure -> upload
    }
  }

  /**
   * Suspends until the upload and any profile post finish.
   */
  private suspend fun uploadFile(file: File, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError> = run {
    // The file is sent as image/jpeg under the form field "photo" with its own name, and a random
    // id goes along as a text/plain part.
    val body = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
    val descriptionBody = ImageUtil.randomId().toRequestBody("text/plain".toMediaTypeOrNull())
    val part = MultipartBody.Part.createFormData("photo", file.name, body)

    // The file is deleted once the result, success or failure, is in hand, which includes any
    // profile post.
    applyUploadResult(
      result = iImageAPI.uploadPhoto(part, descriptionBody),
      photoKind = photoKind
    ).also { file.delete() }
  }
}
