package app.di2;

import android.content.Context;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import oo.f_2;

import retrofit2.Retrofit;

public abstract class RetrofitProvider implements Factory {
    /**
     * Builds Retrofit from the client builder and codec builder. mainAPIEndpoint is passed along
     * to createRetrofit.
     */
    public static Retrofit provideRetrofit(NetworkFactory factory, Context context, OkHttpClient.Builder clientBuilder, f_2 codecBuilder, String mainAPIEndpoint) {
        return Preconditions.d(factory.createRetrofit(context, clientBuilder, codecBuilder, mainAPIEndpoint));
    }
}
