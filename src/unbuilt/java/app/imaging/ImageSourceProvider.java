/*
 * Static provider that builds a DomainAwareModelLoader.Factory from the API endpoint, the
 * OkHttpClient builder and the PictureCache, using AppModule.provideApiService. The result is
 * returned through Preconditions.d.
 */
package app.imaging;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import app.image.glide.DomainAwareModelLoader;
import app.image.glide.PictureCache;

import okhttp3.OkHttpClient;

public abstract class ImageSourceProvider implements Factory {
    public static DomainAwareModelLoader.Factory provideImageSource(AppModule appModule, String mainAPIEndpoint, OkHttpClient.Builder clientBuilder, PictureCache pictureCache) {
        return Preconditions.d(appModule.provideApiService(mainAPIEndpoint, clientBuilder, pictureCache));
    }
}
