/*
 * Runs the Dropbox OAuth authorization-code flow through AppAuth to get a refresh token.
 * buildAuthIntent creates the authorize intent; the caller launches it and passes the returned
 * intent to handleAuthResult. handleAuthResult exchanges the code for tokens and hands the refresh
 * token, or null, to the callback. Each step creates its own AuthorizationService and disposes it
 * when done, while the endpoint configuration is built once per helper. Errors are logged and
 * recorded with the analytics tracker, never thrown to the caller.
 */
package ui.injection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import analytics.AnalyticsTracker

class DropboxAuthHelper(private val context: Context,
                        private val dropboxApiKey: String,
                        private val dropboxOauthRedirectScheme: String,
                        private val loggingHelper: AnalyticsTracker) {

    private fun createServiceConfiguration(): AuthorizationServiceConfiguration {
        return AuthorizationServiceConfiguration(
                Uri.parse("https://www.dropbox.com/oauth2/authorize"),
                Uri.parse("https://www.dropbox.com/oauth2/token")
        )
    }

    private fun createAuthorizationService(): AuthorizationService {
        return AuthorizationService(context)
    }

    /**
     * Passes on only a non-empty refresh token; a missing response, a missing token or an empty
     * string all yield null, after any exception is recorded.
     */
    private fun onTokenRequestComplete(complete: (String?) -> Unit, tokenResponse: TokenResponse?, exception: AuthorizationException?) {
        exception?.apply {
            Log.w("CloudBackupStatus", "performTokenRequest", this)
            loggingHelper.recordException(this)
        }

        complete(
                tokenResponse
                        ?.refreshToken
                        ?.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * The configuration is created on first use and kept for the helper's lifetime. Each read of
     * authorizationService creates a new service, which the reader disposes when done.
     */
    private val authorizationService: AuthorizationService get() = createAuthorizationService()
    private val serviceConfiguration: AuthorizationServiceConfiguration by lazy { createServiceConfiguration() }

    fun buildAuthIntent(): Intent {
        // Asks for offline access so the token response carries a refresh token; the redirect
        // comes back on the app's own scheme.
        val authRequest = AuthorizationRequest.Builder(serviceConfiguration, dropboxApiKey, "code",
                Uri.parse("$dropboxOauthRedirectScheme://oauthredirect"))
                .setAdditionalParameters(mapOf("token_access_type" to "offline"))
                .build()
        val service = authorizationService
        return try {
            service.getAuthorizationRequestIntent(authRequest)
        } finally {
            // The finally block releases the service even if building the intent throws.
            service.dispose()
        }
    }

    fun handleAuthResult(data: Intent, complete: (String?) -> Unit) {
        val authorizationResponse = AuthorizationResponse.fromIntent(data)
        val authorizationException = AuthorizationException.fromIntent(data)
        authorizationException?.apply {
            Log.w("CloudBackupStatus", "handleScopeResult", this)
            loggingHelper.recordException(this)
        }

        // If the intent carries no response, as after an error, the callback still runs once with
        // null. Otherwise the service lives until the token callback, which disposes it before
        // reporting.
        authorizationResponse
                ?.createTokenExchangeRequest()
                ?.let {val service = authorizationService
                    service.performTokenRequest(it) { tokenResponse, exception ->
                    service.dispose()
                    onTokenRequestComplete(complete, tokenResponse, exception) }
                }
                ?: run { complete(null) }
    }
}
