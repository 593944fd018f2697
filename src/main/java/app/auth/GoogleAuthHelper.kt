/*
 * Wraps Google Sign-In: a client built to request an ID token, an offline server auth code,
 * profile and email supplies the sign-in intent, the returned task becomes a typed account result,
 * and that account's tokens go to the account API through one of two endpoints. Each public result
 * is a TypedResult whose failures are mapped to AuthException, so callers get no raw ApiException.
 * silentSignIn reuses the same client but reports only success or failure.
 */
package app.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.evrolor.common.TypedResult
import auth.AuthCredentials
import auth.AuthTokens
import app.account.AccountApi
import com.evrolor.auth.network.responses.GoogleAuthResponse
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class GoogleAuthHelper(
    private val context: Context,
    private val iAuthAPI: AccountApi,
    private val googleWebClientId: String
) {

    /**
     * The web client id goes to both requestIdToken and requestServerAuthCode (force refresh
     * true), so a signed-in account carries the idToken and serverAuthCode that the two post
     * methods read.
     */
    private val signInClient: GoogleSignInClient = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(googleWebClientId)
            .requestServerAuthCode(googleWebClientId, true)
            .requestProfile()
            .requestEmail()
            .build()
    )

    /**
     * getResult rethrows a failed task as ApiException, which is caught and wrapped; a successful
     * task that holds null becomes MissingAccount instead of Success.
     */
    fun parseSignInResult(task: Task<GoogleSignInAccount?>): TypedResult<GoogleSignInAccount, AuthException> {
        return try {
            val account = task.getResult(ApiException::class.java)

            if (account != null)
                TypedResult.Success(account)
            else
                TypedResult.Failure(AuthException.MissingAccount)

        } catch (e: ApiException) {
            TypedResult.Failure(AuthException.ApiException(e))
        }
    }

    fun getLastSignedInAccount(): GoogleSignInAccount? =
        GoogleSignIn.getLastSignedInAccount(context)

    fun createSignInIntent(): Intent =
        signInClient.signInIntent

    /**
     * A null account is still sent: its id token and server auth code become null fields of a
     * single "google" credential in a one-element list.
     */
    suspend fun postAccountAuth(account: GoogleSignInAccount?): TypedResult<Unit, AuthException> {
        val credentials = AuthCredentials(
            service = "google",
            serviceUserId = account?.idToken,
            serviceToken = account?.serverAuthCode
        )

        // The server's success value passes through unchanged; only the error is rewrapped as
        // AuthException.Server.
        return when (val result = iAuthAPI.postAuths(listOf(credentials))) {
            is TypedResult.Success -> TypedResult.Success(result.value)
            is TypedResult.Failure -> TypedResult.Failure(AuthException.Server(result.error))
        }
    }

    /**
     * Unlike postAccountAuth, sends the two tokens as AuthTokens to a separate endpoint and
     * returns its GoogleAuthResponse.
     */
    suspend fun postGoogleAccountAuth(account: GoogleSignInAccount) : TypedResult<GoogleAuthResponse, AuthException> {
        val tokens = AuthTokens(
            account.idToken,
            account.serverAuthCode
        )

        return when (val result = iAuthAPI.postGoogleAuth(request = tokens)) {
            is TypedResult.Success -> TypedResult.Success(result.value)
            is TypedResult.Failure -> TypedResult.Failure(AuthException.Server(result.error))
        }
    }

    /**
     * Blocks until the sign-in client task completes; success carries no account.
     */
    fun silentSignIn(): TypedResult<GoogleSignInAccount?, AuthException> =
        runBlocking {
            // runBlocking holds the calling thread until the completion listener resumes the
            // continuation, which happens exactly once on either branch.
            suspendCoroutine<TypedResult<GoogleSignInAccount?, AuthException>> { continuation ->
                signInClient.silentSignIn()
                    .addOnCompleteListener { task: Task<GoogleSignInAccount> ->
                        if (task.isSuccessful) {
                            continuation.resume(TypedResult.Success(null))
                        } else {
                            // The task's exception is passed as it is into the wrapper.
                            continuation.resume(
                                TypedResult.Failure(
                                    AuthException.ApiException(
                                        task.exception
                                    )
                                )
                            )
                        }
                    }
            }
        }

}
