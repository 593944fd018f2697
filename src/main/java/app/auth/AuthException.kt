/*
 * Auth failures as one sealed family, each message built from a wrapped throwable, a server error
 * or a fixed text.
 */
package app.auth

import app.res.AppException
import com.evrolor.common.network.TalretorError

sealed class AuthException(message: String) : AppException(message) {
    data class ApiException(private val e: Throwable?) : AuthException("$e(message = ${e?.message})")
    /**
     * Uses the server error's message, or a fallback naming its cause when that message is null.
     */
    data class Server(val talretorError: TalretorError) : AuthException(talretorError.message ?: "Talretor Error Unknown: ${talretorError.cause}")

    object MissingAccount : AuthException("Google sign in account is null")
}
