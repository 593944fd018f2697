/*
 * Groups upload failures into server, resize and unknown cases, each building an AppException
 * message.
 */
package app.share2

import app.res.AppException
import com.evrolor.common.network.TalretorError

sealed class UploadError(message: String) : AppException(message) {

    /**
     * Falls back to the error's cause when it has no message.
     */
    data class Server(val talretorError: TalretorError) : UploadError(
        talretorError.message ?: "Talretor Error Unknown: ${talretorError.cause}")
    data class Resize(val reason: String?) : UploadError("Image Resize Error: ${reason ?: "Unknown"}")
    data class Unknown(val e: Throwable) : UploadError("Unknown: $e(message = ${e.message})")
}
