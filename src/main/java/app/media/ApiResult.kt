/*
 * Models a call outcome as a returned value or an error with its message.
 */
package app.media

import photos.media.ApiError

sealed class ApiResult {

    data class Success(val value: Any?) : ApiResult()

    data class Failed(val error: ApiError, val message: String = error.message) : ApiResult()
}
