/*
 * Static provider that has the NetworkModule create an OkHttpClient builder, returned through
 * Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class NetworkClientProvider implements Factory {
    public static OkHttpClient.Builder provideClient(NetworkModule networkModule) {
        return Preconditions.d(networkModule.createHttpClientBuilder());
    }
}
