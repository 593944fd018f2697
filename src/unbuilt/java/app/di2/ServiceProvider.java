/*
 * Static provider that has the NetworkModule build a Retrofit instance from the given OkHttpClient
 * builder, returned through Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class ServiceProvider implements Factory {
    public static Retrofit provideService(NetworkModule networkModule, OkHttpClient.Builder clientBuilder) {
        return Preconditions.d(networkModule.createRetrofit(clientBuilder));
    }
}
