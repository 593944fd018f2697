package app.di2

import android.content.Context
import com.evrolor.common.network.TalretorResultCallAdapterFactory
import com.google.gson.GsonBuilder
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit of the app's own API. The address is the one the app is configured with
 * (mainAPIEndpoint), never one of its own. Suspend endpoints that return
 * TypedResult<T, TalretorError> are served by TalretorResultCallAdapterFactory; every other
 * return type falls through to Retrofit's built-in adapters.
 */
class NetworkFactory @Inject constructor() {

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
