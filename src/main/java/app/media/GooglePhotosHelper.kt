/*
 * Sends Photos Library requests through a lazily built Retrofit service and turns each synchronous
 * response into an ApiResult. Every request passes a logging interceptor, set to log nothing, and
 * an interceptor that adds a bearer token. Album listing, search and single-item lookup all funnel
 * into executeCall, which maps status codes and exceptions to ApiError values. Only the
 * single-item lookup checks and refreshes authorization first, blocking the caller while it runs
 * on the IO dispatcher.
 */
package app.media

import app.api.MediaService
import app.auth.AuthState
import app.auth.PhotosAuthManager
import app.guid.Filters
import app.guid.PhotoPageRequest
import app.media.ApiResult.Failed
import app.media.ApiResult.Success
import app.ui.Logger.logDebugTagged
import com.google.gson.JsonParseException
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import photos.media.ApiError
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.HttpURLConnection

class GooglePhotosHelper internal constructor(private val googleOAuthHelper: PhotosAuthManager) {

    private val clientBuilder: OkHttpClient.Builder by lazy {
        val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(AuthInterceptor(this))
    }

    private val photosApi: MediaService by lazy {
        Retrofit.Builder()
            .baseUrl("https://photoslibrary.googleapis.com")
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(MediaService::class.java)
    }

    fun listAlbums(pageSize: Int, pageToken: String?): ApiResult {
        val params = HashMap<String, String>().apply {
            put("pageSize", pageSize.toString())
            // A null token sends no pageToken parameter at all.
            if (pageToken != null) put("pageToken", pageToken)
        }
        return executeCall(photosApi.getAlbums(params))
    }

    fun getMediaItem2(id: String): ApiResult {
        return runBlocking(Dispatchers.IO) {
            // refreshAuth runs only when isAuthorized is true; an unauthorized state or a refresh
            // result other than Authenticated returns Failed(AUTH) without sending any request.
            if (!googleOAuthHelper.isAuthorized() || googleOAuthHelper.refreshAuth() !is AuthState.Authenticated) {
                ApiResult.Failed(ApiError.AUTH)
            } else {
                executeCall(photosApi.getMediaItem(id))
            }
        }
    }

    internal fun searchMediaItems(
        albumId: String?, pageSize: Int, pageToken: String?, filters: Filters?
    ): ApiResult =
        if (filters == null) {
            // Without filters the request carries albumId only; with filters albumId is dropped
            // and only the filters are sent.
            executeCall(photosApi.getMediaItemsSearch(PhotoPageRequest(albumId, pageSize, pageToken, null)))
        } else {
            executeCall(photosApi.getMediaItemsSearch(PhotoPageRequest(null, pageSize, pageToken, filters)))
        }

    private fun <T : Any> executeCall(call: Call<T>): ApiResult =
        try {
            with(call.execute()) {
                if (this.isSuccessful) {
                    Success(body()!!)
                } else {
                    // 401, 403, 429, 500 and 503 each map to their own ApiError; any other code,
                    // e.g. a 404, becomes PERMANENT with an empty message when an error body
                    // exists, otherwise OTHERS.
                    when (code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> Failed(ApiError.UNAUTHENTICATED)
                        HttpURLConnection.HTTP_FORBIDDEN -> Failed(ApiError.PERMISSION_DENIED)
                        429 -> Failed(ApiError.RESOURCE_EXHAUSTED)
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> Failed(ApiError.INTERNAL)
                        HttpURLConnection.HTTP_UNAVAILABLE -> Failed(ApiError.UNAVAILABLE)
                        else -> {
                            if (errorBody() != null) {
                                Failed(ApiError.PERMANENT, "")
                            } else {
                                Failed(ApiError.OTHERS)
                            }
                        }
                    }
                }
            }
        } catch (ex: JsonParseException) {
            // Gson reports conversion failures as the unchecked JsonParseException, mapped to
            // PARSE; network and stream failures arrive as IOException and map to OFFLINE.
            logDebugTagged("GooglePhotosHelper", "Exception" + ex.message)
            Failed(ApiError.PARSE)
        } catch (ex: IOException) {
            logDebugTagged("GooglePhotosHelper", "Exception" + ex.message)
            Failed(ApiError.OFFLINE)
        }

    companion object

    /**
     * The token is read on every request rather than once, so later calls pick up a refreshed
     * token without rebuilding the client.
     */
    private class AuthInterceptor(private val helper: GooglePhotosHelper) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response =
            with(chain) {
                proceed(
                    request().newBuilder()
                        .addHeader(
                            "Authorization",
                            "Bearer ${helper.googleOAuthHelper.getAccessToken()}"
                        )
                        .build()
                )
            }
    }
}
