package app.share2

import android.net.Uri
import com.evrolor.common.TypedResult

/**
 * Suspending uploads written for Kotlin callers; each returns the upload response or an
 * UploadError.
 */
interface ImageUploader {

    suspend fun uploadFromPath(path: String, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError>

    suspend fun uploadFromUrl(url: String, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError>

    suspend fun uploadFromUri(uri: Uri, photoKind: PhotoKind): TypedResult<UploadResponse, UploadError>
}
