/*
 * Static provider that asks the NetworkFactory for an OkHttpClient builder made from the context,
 * header, date formatter and interceptor. The result is returned through Preconditions.d.
 */
package app.di2;

import android.content.Context;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class ClientBuilderProvider implements Factory {
    public static OkHttpClient.Builder provideClientBuilder(NetworkFactory factory, Context context, ProductFormat apiHeader, AldaVelSheet dateFormatter, ApiInterceptor interceptor) {
        return Preconditions.d(factory.createClientBuilder(context, apiHeader, dateFormatter, interceptor));
    }
}
