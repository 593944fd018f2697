package app.di2

import android.content.Context
import android.os.Build
import app.gallery.UserProfileRepository
import com.evrolor.common.utils.NetworkUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The headers every call to the app's own API carries: the session cookie of the signed-in (or
 * anonymous) user, kept by the profile repository, the app's User-Agent and the device language;
 * the session cookie that a reply opening a session sets is saved to the repository.
 * The repository is reached through a Provider, since it is itself built on the API this client
 * serves.
 */
class SessionHeadersInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val profileRepository: Provider<UserProfileRepository>,
) : ApiInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // No Cookie header until a session has been saved (sign-up, login or anonymous user).
        val sessionCookie = profileRepository.get().mutableUserInformation.sessionCookie
        if (sessionCookie.isNotEmpty()) {
            requestBuilder.addHeader("Cookie", sessionCookie)
        }

        // On failure the version stays "1.0.0" and the request still goes out.
        var version = "1.0.0"
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: version
        } catch (e: Exception) {
        }
        // Example: "talretor/2.3.1 (Pixel 4; Android 11)".
        requestBuilder.addHeader(
            "User-Agent",
            "$APP_NAME/$version (${Build.MODEL}; Android ${Build.VERSION.RELEASE})"
        )

        // "en_US" becomes "en-US", the form Accept-Language expects.
        requestBuilder.addHeader("Accept-Language", Locale.getDefault().toString().replace("_", "-"))

        // A reply that opens a session (sign-up, login, anonymous user) sets its cookie; the
        // repository keeps it for the calls that follow. Other replies' cookies (a video's) are
        // not the session.
        val response = chain.proceed(requestBuilder.build())
        if (SESSION_PATHS.any { chain.request().url.encodedPath.endsWith(it) }) {
            NetworkUtil.getCookieString(response.headers)?.let {
                profileRepository.get().saveCredential(UserProfileRepository.SessionCredential.SessionCookieCredential(it))
            }
        }
        return response
    }

    companion object {
        /** The app name of AppModule.getAppName, the prefix of the User-Agent. */
        const val APP_NAME = "talretor"

        /** The ends of the paths whose replies open a session: sign-up and login (also with Facebook or Google), the anonymous user. */
        private val SESSION_PATHS = listOf("signup", "login", "user/create", "google-auth")
    }
}
