/*
 * Adds the given token as a Talretor-Access-Token header to each request before passing it on down
 * the OkHttp chain.
 */
package app.di.article

import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val token: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val finalRequest = request.newBuilder()
            .addHeader("Talretor-Access-Token", token)
            .build()
        return chain.proceed(finalRequest)
    }
}
