/*
 * Swaps the loader Glide uses for ImageUrl to InputStream loads while a lifecycle owner is
 * started, but only if a token was set beforehand. On start, buildRegistry wraps the default
 * loader's client and request factory with a client made from the shared builder, an
 * AccessTokenInterceptor and the picture cache's HTTP cache. On stop, unregister strips token
 * interceptors from that builder and re-registers the default loader.
 */
package com.evrolor.print.ui.article.digital

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import image.ImageUrl

import imageloader.OkHttpModelLoader.OkHttpImageLoader
import imageloader.PictureCache

import interceptor.AccessTokenInterceptor

import java.io.InputStream

import okhttp3.Interceptor
import okhttp3.OkHttpClient

class DigitalArticleAccessTokenSwap(
    private val context: Context,
    private val pictureCache: PictureCache,
    private val defaultOkHttpImageLoader: OkHttpImageLoader,
    private val defaultOkHttpClientBuilder: OkHttpClient.Builder,
) : DefaultLifecycleObserver {

    /**
     * Read only in buildRegistry, so the value present at onStart decides whether the swap
     * happens.
     */
    private var accessToken: String? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        buildRegistry()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregister()
    }

    // Routes image loads through a client that sends the access token.
    fun buildRegistry(): Registry? = accessToken?.let { token ->
        OkHttpImageLoader(
            defaultOkHttpImageLoader.okHttpClient,
            defaultOkHttpClientBuilder
                .a(AccessTokenInterceptor(token))
                .c(pictureCache.httpCache())
                .b(),
            defaultOkHttpImageLoader.imageRequestFactory,
        ).let {
            // With no token the let is skipped, null is returned and Glide's registry stays
            // unchanged.
            Glide.get(context).registry.r(
                ImageUrl::class.java, InputStream::class.java, it
            )
        }
    }

    // Drops the token interceptor and puts the default loader back.
    fun unregister() {
        // Removes every AccessTokenInterceptor, whatever its token, from the list J() returns.
        defaultOkHttpClientBuilder.J().removeIf(TokenInterceptorFilter)
        Glide.get(context).registry.r(
            ImageUrl::class.java, InputStream::class.java, defaultOkHttpImageLoader
        )
    }

    private object TokenInterceptorFilter : (Interceptor) -> Boolean {
        override fun invoke(inputObj: Interceptor) = inputObj is AccessTokenInterceptor
    }

    /**
     * A change takes effect at the next start, not in the current one.
     */
    fun setAccessToken(token: String?) {
        this.accessToken = token
    }
}
