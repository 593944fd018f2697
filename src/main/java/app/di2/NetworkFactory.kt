package app.di2

import android.content.Context
import com.evrolor.common.network.TalretorResultCallAdapterFactory
import com.google.gson.GsonBuilder
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit of the app's own API. The address is the one the app is configured with
 * (mainAPIEndpoint), never one of its own. Suspend endpoints that return
 * TypedResult<T, TalretorError> are served by TalretorResultCallAdapterFactory; every other
 * return type falls through to Retrofit's built-in adapters.
 */
class NetworkFactory @Inject constructor() {

    /**
     * The client of the app's own API: logging at level NONE, so nothing is logged, and connect,
     * read and write timeouts of 60 seconds each. The interceptor, where the configuration gives
     * one, comes last.
     */
    fun createClientBuilder(context: Context, interceptor: ApiInterceptor?): OkHttpClient.Builder {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
        if (interceptor != null) builder.addInterceptor(interceptor)
        return builder
    }

    fun createRetrofit(
        context: Context,
        clientBuilder: OkHttpClient.Builder,
        codecBuilder: GsonBuilder,
        mainAPIEndpoint: String
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(mainAPIEndpoint)
            .client(clientBuilder.build())
            .addCallAdapterFactory(TalretorResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(codecBuilder.create()))
            .build()
    }
}
