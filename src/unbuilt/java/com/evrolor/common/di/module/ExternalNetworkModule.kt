/*
 * Supplies networking for an outside API, separate from the app's own backend. A named OkHttp
 * builder with a silent logging interceptor feeds a Retrofit instance for api.instagram.com.
 * Neither provider is scoped, so each injection gets a fresh builder and client.
 */
package com.evrolor.common.di.module

import com.google.gson.GsonBuilder
import com.evrolor.common.network.parser.DateTimeTypeAdapter
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module object ExternalNetworkModule {

    @Provides @JvmStatic @Named("externalOkHttpClientBuilder")
    internal fun providesExternalOkHttpBuilder(): OkHttpClient.Builder {
        // log
        val logging = HttpLoggingInterceptor()

        // Level NONE keeps the interceptor in the chain but logs nothing; raising it here enables
        // request logging for every external call.
        logging.level = HttpLoggingInterceptor.Level.NONE

        // init builder
        val builder = OkHttpClient.Builder()
            .addInterceptor(logging)

        return builder
    }

    /**
     * The builder parameter must carry the same name as the provider above, or Dagger cannot match
     * it; build() is called once per Retrofit created.
     */
    @Provides @JvmStatic @Named("instagramService")
    internal fun providesInstagramService(
        @Named("externalOkHttpClientBuilder") okHttpClientBuilder: OkHttpClient.Builder
    ): Retrofit {

        // Joda DateTime fields in responses are parsed through DateTimeTypeAdapter; other types
        // use Gson defaults.
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter()).create()

        val retrofit =
            Retrofit.Builder()
                .baseUrl("https://api.instagram.com")
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit
    }

}
