/*
 * Runs the AppAuth OAuth2 flow for read-only photo library access: buildAuthIntent yields the
 * consent intent, handleAuthResponse stores the returned state and exchanges the code for tokens,
 * and refreshToken or refreshAuth keep tokens fresh. Each step reads and writes the AuthState as
 * JSON through the profile repository, so every call starts again from loadAuthState instead of
 * keeping state in memory. The AuthorizationService and service configuration are built lazily,
 * once per instance. Results reach callers through callbacks or, in refreshAuth, by blocking the
 * calling thread.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.gallery.UserProfileRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import app.auth.AuthState as PhotosAuthStatus
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationService.TokenResponseCallback
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationRequest

class PhotosAuthManager(
    private val context: Context,
    private val googleAndroidClientId: String,
    private val profileRepo: UserProfileRepository,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Built on first use, then shared by every authorization request and token exchange of this
     * instance.
     */
    private val authorizationService: Lazy<AuthorizationService> = lazy {
        AuthorizationService(context)
    }

    private val serviceConfig: Lazy<AuthorizationServiceConfiguration> = lazy {
        createServiceConfig()
    }

    fun buildAuthIntent(): Intent {
        // Configure the authorization request.
        val reversedOauth2ClientId = googleAndroidClientId
            .split('.')
            .reversed()
            .joinToString(".")

        // The redirect uses the client id with its dot-separated parts in reverse order, e.g.
        // "a.b.c" gives "c.b.a:/oauth2callback".
        val reversedClientId = "$reversedOauth2ClientId:/oauth2callback"

        // Response type "code" means no access token exists yet; one appears only after
        // handleAuthResponse exchanges the code.
        val authRequest = AuthorizationRequest.Builder(
            getServiceConfig(),
            googleAndroidClientId, "code",
            Uri.parse(reversedClientId)
        )

        authRequest.setScope(
            "https://www.googleapis.com/auth/photoslibrary.readonly")

        // Request user consent.
        return getAuthorizationService().getAuthorizationRequestIntent(authRequest.build())
    }

    /**
     * Reads the stored state on every call; null when no token has been saved.
     */
    fun getAccessToken(): String? {
        return loadAuthState().accessToken
    }

    /**
     * A null or empty token, or any exception, gives Unauthenticated; only a non-empty token with
     * no exception gives Authenticated.
     */
    fun buildAuthResult(token: String?, exception: AuthorizationException?): PhotosAuthStatus {
        return if (token.isNullOrEmpty() || exception != null)
            PhotosAuthStatus.Unauthenticated
        else
            PhotosAuthStatus.Authenticated
    }

    fun getAuthorizationService(): AuthorizationService {
        return authorizationService.value
    }

    fun isAuthorized(): Boolean =
        loadAuthState().isAuthorized


    fun getServiceConfig(): AuthorizationServiceConfiguration {
        return serviceConfig.value
    }

    /**
     * The state is saved first, even when only an exception came back, so a failed attempt
     * replaces whatever was stored before.
     */
    fun handleAuthResponse(data: Intent, complete: () -> Unit) {
        val authorizationResponse = AuthorizationResponse.fromIntent(data)
        val authorizationException = AuthorizationException.fromIntent(data)
        val authorizationState = AuthState(authorizationResponse, authorizationException)

        // Save the authorization state.
        saveAuthState(authorizationState)

        // Exchange the authorization code (response) for an access token.
        if (authorizationResponse != null) {
            // Runs asynchronously; complete is invoked only from this callback, so when
            // authorizationResponse is null complete is never called.
            getAuthorizationService().performTokenRequest(
                authorizationResponse.createTokenExchangeRequest(),
                TokenResponseCallback { response, exception ->
                    if (!response?.accessToken.isNullOrEmpty()) {
                        // Save the authorization state if login is successful
                        val loadedState = loadAuthState()
                        // The state is reloaded so the token response updates the copy saved just
                        // above; it is saved again only when a non-empty access token arrived.
                        loadedState.update(response, exception)
                        saveAuthState(loadedState)
                    }

                    // Called after both successful and failed exchanges.
                    complete()
                }
            )
        }
    }

    fun hasScope(scope: String): Boolean {
        // Needs both an authorized state and the scope in its granted set; a null scope set counts
        // as false.
        return loadAuthState().isAuthorized && loadAuthState().scopeSet?.contains(scope) == true
    }

    fun refreshToken(complete: (PhotosAuthStatus) -> Unit) {
        val loadedState = loadAuthState()
        // performActionWithFreshTokens refreshes only when needed; the callback saves the possibly
        // updated state whether or not the refresh worked, then maps token and exception through
        // buildAuthResult.
        loadedState.performActionWithFreshTokens(
            getAuthorizationService(), mapOf(),
            AuthState.AuthStateAction { t: String?, i: String?, exception: AuthorizationException? ->
                // Save the authorization state.
                saveAuthState(loadedState)

                complete.invoke(
                    buildAuthResult(t, exception)
                )
            }
        )
    }

    fun refreshAuth(): PhotosAuthStatus {
        return runBlocking {
            // Same flow as refreshToken, but runBlocking holds the calling thread until the
            // callback resumes the continuation with the status.
            suspendCoroutine { continuation ->
                val loadedState = loadAuthState()
                loadedState.performActionWithFreshTokens(
                    getAuthorizationService(), mapOf(),
                    AuthState.AuthStateAction { t: String?, i: String?, exception: AuthorizationException? ->
                        // Save the authorization state.
                        saveAuthState(loadedState)

                        continuation.resume(
                            buildAuthResult(t, exception)
                        )
                    }
                )
            }
        }
    }

    /**
     * Load the AuthState from the profile repository, or a new one when none is stored
     */
    fun loadAuthState(): AuthState {
        val userId = profileRepo.getUserIdentifier()
        // The stored user identifier is parsed as serialized AuthState JSON; a null identifier
        // skips parsing.
        return userId?.let { AuthState.jsonDeserialize(it) } ?: AuthState()
    }

    /**
     * Save the AuthState in the profile repository
     */
    fun saveAuthState(authState: AuthState) {
        val authStateJsonString = authState.jsonSerializeString()
        // Overwrites the stored profile JSON, which loadAuthState later reads back through the
        // repository.
        profileRepo.saveProfileJson(authStateJsonString)
    }

    /**
     * Both endpoints are fixed values, authorization first and token second, rather than fetched
     * at runtime.
     */
    private fun createServiceConfig(): AuthorizationServiceConfiguration {
        return AuthorizationServiceConfiguration(
            Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
            Uri.parse("https://www.googleapis.com/oauth2/v4/token")
        )
    }

    companion object

}
