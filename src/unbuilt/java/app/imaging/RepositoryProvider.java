/*
 * Static provider that has AppModule create an ImageApi from the given Retrofit instance, returned
 * through Preconditions.d.
 */
package app.imaging;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import imageapi.ImageApi;

import retrofit2.Retrofit;

public abstract class RepositoryProvider implements Factory {
    public static ImageApi provideRepository(AppModule appModule, Retrofit retrofit) {
        return Preconditions.d(appModule.createApiService(retrofit));
    }
}
