/*
 * Static provider that builds a Retrofit instance from the context, HTTP client builder, Gson
 * builder and base endpoint, delegating the work to the given NetworkFactory.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

public abstract class RetrofitProvider implements Factory {
    public static Retrofit provideRetrofit(NetworkFactory factory, Context context, OkHttpClient.Builder clientBuilder, GsonBuilder codecBuilder, String mainAPIEndpoint) {
        // A null from the factory fails here through checkNotNullFromProvides, so no consumer is
        // handed a null Retrofit.
        return Preconditions.checkNotNullFromProvides(factory.createRetrofit(context, clientBuilder, codecBuilder, mainAPIEndpoint));
    }
}
