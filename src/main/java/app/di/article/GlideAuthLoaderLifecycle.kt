/*
 * Replaces Glide's GlideUrl-to-InputStream loader with one whose Talretor-domain client sends the
 * access token, and later restores the injected default loader. As a lifecycle observer it
 * registers on start and reverts on stop. For that reason, token must be set before onStart for
 * image requests to carry it.
 */
package app.di.article

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.glide.DomainAwareModelLoader
import app.image.glide.PictureCache
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * A class used to register an image loader capable of authenticating HTTP requests into [Glide].
 */
class GlideAuthLoaderLifecycle @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pictureCache: PictureCache,
    private val defaultOkHttpImageLoader: DomainAwareModelLoader.Factory,
    private val defaultOkHttpClientBuilder: OkHttpClient.Builder
) : DefaultLifecycleObserver {
    /**
     * Optional access token, added to image requests when set.
     */
    var token: String? = null

    fun registerAuthLoader(): Registry? {
        // With no token, nothing is registered and null is returned, so Glide's current loader
        // stays in place.
        val imageToken = token ?: return null
        // This adds the interceptor to the shared builder itself, and unregisterAuthLoader removes
        // it again; the built client also uses the picture disk cache.
        val okHttpClient = defaultOkHttpClientBuilder
            .addInterceptor(AuthTokenInterceptor(imageToken))
            .cache(pictureCache.diskCache)
            .build()
        // Only the Talretor-domain client is authenticated; the generic client comes unchanged
        // from the default factory.
        val loader = DomainAwareModelLoader.Factory(
            talretorDomain = defaultOkHttpImageLoader.talretorDomain,
            talretorDomainClient = okHttpClient,
            genericClient = defaultOkHttpImageLoader.genericClient
        )
        return Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, loader)
    }

    fun unregisterAuthLoader() {
        defaultOkHttpClientBuilder.interceptors().removeIf { it is AuthTokenInterceptor }
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, defaultOkHttpImageLoader)
    }

    /**
     * Register the authenticated image loader on [onStart].
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerAuthLoader()
    }

    /**
     * Revert back to the default image loader.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregisterAuthLoader()
    }
}
