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
import api.AuthApi
import signin.SignInClient
import tasks.TaskResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

/**
 * Wraps Google sign-in and the backend auth calls; every public result is a TypedResult, never a
 * thrown ApiException.
 */
class GoogleAuthHelper(
    private val context: Context,
    private val iAuthAPI: AuthApi,
    private val googleWebClientId: String
) {

    /**
     * Built once per helper, with the web client id passed to both the builder and the server auth
     * code request.
     */
    private val signInClient: SignInClient = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.l)
            .d(googleWebClientId)
            .requestServerAuthCode(googleWebClientId, true)
            .e()
            .b()
            .a()
    )

    fun parseSignInResult(task: TaskResult<GoogleSignInAccount?>): TypedResult {
        return try {
            // getResult throws ApiException for a failed task, which is caught below and reported
            // as ApiFailure.
            val account = task.getResult(ApiException::class.java)

            // A successful task can still carry a null account, which is reported as
            // MissingAccount, not Success.
            if (account != null)
                TypedResult.Success(account)
            else
                TypedResult.Failure(AuthException.MissingAccount)

        } catch (e: ApiException) {
            TypedResult.Failure(AuthException.ApiFailure(e))
        }
    }

    fun getLastSignedInAccount(): GoogleSignInAccount? =
        GoogleSignIn.getLastSignedInAccount(context)

    fun createSignInIntent(): Intent =
        signInClient.getSignInIntent()

    suspend fun postAccountAuth(account: GoogleSignInAccount?): TypedResult {
        // A null account still posts credentials, with null secret and email.
        val credentials = AuthCredentials(
            provider = "google",
            secret = account?.f1(),
            email = account?.d2()
        )

        // Server errors are wrapped in ServerFailure so callers can tell them apart from sign-in
        // errors.
        return when (val result = iAuthAPI.postAuths(listOf(credentials))) {
            is TypedResult.Success -> TypedResult.Success(result.value)
            is TypedResult.Failure -> TypedResult.Failure(AuthException.ServerFailure(result.error))
        }
    }

    suspend fun postGoogleAccountAuth(account: GoogleSignInAccount) : TypedResult {
        val tokens = AuthTokens(
            idToken = account.f1(),
            authCode = account.d2()
        )

        return when (val result = iAuthAPI.postGoogleAuth(account = tokens)) {
            is TypedResult.Success -> TypedResult.Success(result.value)
            is TypedResult.Failure -> TypedResult.Failure(AuthException.ServerFailure(result.error))
        }
    }

    /**
     * Blocks until the sign-in client task completes; success carries no account.
     */
    fun silentSignIn(): TypedResult =
        runBlocking {
            // Suspends until the completion listener resumes it exactly once, in either branch.
            suspendCoroutine { continuation ->
                signInClient.silentSignIn()
                    .addOnCompleteListener { task: TaskResult<GoogleSignInAccount?> ->
                        if (task.isSuccessful()) {
                            // The signed-in account is dropped here; call getLastSignedInAccount
                            // to read it.
                            continuation.resume(TypedResult.Success(null))
                        } else {
                            continuation.resume(
                                TypedResult.Failure(
                                    AuthException.ApiFailure(
                                        task.getException()
                                    )
                                )
                            )
                        }
                    }
            }
        }

}
