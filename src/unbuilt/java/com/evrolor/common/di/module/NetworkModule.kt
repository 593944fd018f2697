/*
 * Builds the app's shared OkHttp builder and backend Retrofit, both singletons. The builder caches
 * responses on disk and adds an interceptor that rereads stored user info from CommonSPManager on
 * each request. The interceptor then adds a session cookie, User-Agent, an offline cache rule and
 * Accept-Language, and applies 60-second timeouts. providesRetrofit builds its client from that
 * same builder, so every call made through it passes this interceptor.
 */
package com.evrolor.common.di.module

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.network.parser.DateTimeTypeAdapter
import com.evrolor.common.utils.CommonSPManager
import com.evrolor.common.utils.NetworkUtil
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module object NetworkModule {

    @Provides @Singleton @JvmStatic internal fun providesOkHttpBuilder(
        app: BaseApplication, spManager: CommonSPManager
    ): OkHttpClient.Builder {
        // httpcache
        val cacheSize = (10 * 1024 * 1024).toLong() // 10 MiB
        // Responses are stored under the app cache dir in "responses", capped at 10 MiB; OkHttp
        // evicts older entries past that size.
        val httpCache = Cache(File(app.cacheDir, "responses"), cacheSize)

        // log
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        // init the builder
        val builder = OkHttpClient.Builder()
            .cache(httpCache)
            .addInterceptor(logging)
            .addInterceptor(object : Interceptor {
                // header
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    // request
                    val requestBuilder = original.newBuilder()

                    // cookie; falls back to an empty user info when none is stored or it has no user
                    val userInfoJson = spManager.loadUserInfoJson()
                    // Reading prefs per request means a login or logout takes effect on the next
                    // call without rebuilding the client; null or empty JSON yields null.
                    val storedUserInfo: BaseUserInformation<JsonObject>? = if (userInfoJson.isNullOrEmpty()) null else
                        spManager.gson.fromJson(userInfoJson,
                            spManager.getType(BaseUserInformation::class.java, JsonObject::class.java))
                    val userInfo = storedUserInfo?.takeIf { it.user != null } ?: BaseUserInformation<JsonObject>()
                    val sessionCookie = userInfo.sessionCookie
                    // The Cookie header is added only for a non-empty cookie, so requests made
                    // without a stored session send none.
                    if (sessionCookie.isNotEmpty()) {
                        requestBuilder.addHeader("Cookie", sessionCookie)
                    }

                    // user-agent
                    var version = "1.0.0"
                    try {
                        val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
                        // Any failure here leaves the hardcoded "1.0.0" as the version in the
                        // User-Agent.
                        version = pInfo.versionName
                    } catch (e: Exception) {
                    }

                    val appName: CharSequence = try {
                        app.applicationInfo.loadLabel(app.packageManager)
                    } catch (e: Exception) {
                        "android-unknown"
                    }
                    // Example: "talretor/2.3.1 (Pixel 4; Android 11)".
                    requestBuilder.addHeader("User-Agent",
                        app.appUserAgentPrefix() + "/" + version +
                            " (" + android.os.Build.MODEL + "; Android " + android.os.Build.VERSION.RELEASE + ")")

                    // cache control
                    val maxStale = 60 * 60 * 24 * 30 // tolerate 30 days before refetches

                    // Offline, the request may only be served from cache, accepting entries up to
                    // 2592000 seconds (30 days) stale; online, normal cache rules apply.
                    if (!NetworkUtil.isOnline(app))
                        requestBuilder.addHeader("Cache-Control", "private, only-if-cached, max-stale=$maxStale")

                    // language
                    val language = Locale.getDefault().toString()
                    // "zh_CN" --> "zh-CN"
                    val acceptLang = language.replace("_", "-")
                    // For example, locale en_US becomes "en-US".
                    requestBuilder.addHeader("Accept-Language", acceptLang)

                    // Proceed the request
                    chain.connection()
                    // These timeouts apply only to this chain's request, overriding the client
                    // defaults for each call.
                    return chain.withConnectTimeout(60, TimeUnit.SECONDS)
                        .withReadTimeout(60, TimeUnit.SECONDS)
                        .withWriteTimeout(60, TimeUnit.SECONDS)
                        .proceed(requestBuilder.build())
                }
            })

        return builder
    }

    /**
     * Uses the singleton builder, so the client carries the cache and header interceptor
     * configured above.
     */
    @Provides @Singleton @JvmStatic internal fun providesRetrofit(
        okHttpClientBuilder: OkHttpClient.Builder
    ): Retrofit {

        // Registers DateTimeTypeAdapter so Joda DateTime fields in backend responses are parsed
        // through it.
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter()).create()

        val retrofit =
            Retrofit.Builder()
                .baseUrl("https://www.photobook-api.example")
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit
    }

}
