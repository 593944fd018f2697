/*
 * Runs Google's OAuth authorization-code flow through AppAuth to get a refresh token for the
 * drive.file scope. buildAuthIntent builds the authorize intent; the caller launches it and passes
 * the result intent to handleAuthResult. handleAuthResult exchanges the code and hands the
 * non-empty refresh token, or null, to the callback. Each call creates and disposes its own
 * AuthorizationService, while the endpoint configuration is built once per helper. Failures are
 * logged and recorded, never thrown.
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

class GoogleAuthHelper(private val context: Context,
                       private val googleAndroidClientId: String,
                       private val loggingHelper: AnalyticsTracker) {

    companion object

    private fun createServiceConfiguration(): AuthorizationServiceConfiguration {
        return AuthorizationServiceConfiguration(
                Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"), //Authorization endpoint
                Uri.parse("https://www.googleapis.com/oauth2/v4/token") //Token endpoint
        )
    }

    private fun createAuthorizationService(): AuthorizationService {
        return AuthorizationService(context)
    }

    /**
     * Any exception is recorded first; the callback then gets the refresh token only when it is
     * present and not empty, else null.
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
        // Redirect scheme is the client id with its dot-separated parts reversed
        val redirectUri = Uri.parse("${googleAndroidClientId.split('.').reversed().joinToString(".")}:/oauth2callback")
        val authRequestBuilder = AuthorizationRequest.Builder(serviceConfiguration, googleAndroidClientId, "code",
                redirectUri)

        authRequestBuilder.setScope("https://www.googleapis.com/auth/drive.file")

        val service = authorizationService
        return try {
            service.getAuthorizationRequestIntent(authRequestBuilder.build())
        } finally {
            // Disposal runs after the intent is built and also when building it throws.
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

        // Without a response in the intent, the callback runs once with null. Otherwise the
        // service stays alive until the token callback disposes it.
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
