/*
 * Lazily builds one Retrofit client for the OpenWeatherMap service and returns calls for the
 * weather at a coordinate. Construction reads the API key from resources, then wires up OkHttp, a
 * logging interceptor and Gson; callers reach the client only through getInstance.
 */
package com.evrolor.print.network.openweather

import android.content.Context

import com.google.gson.GsonBuilder
import com.evrolor.print.R
import com.evrolor.print.network.openweather.response.OpenWeatherResponse

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class OpenWeatherClient private constructor(context: Context) {

    private val api: OpenWeatherMapAPI
    private val apiKey = context.resources.getString(R.string.openweathermap_api_key)

    init {
        val logger = HttpLoggingInterceptor()
        // Logging is switched off; raise this level to see request and response traffic.
        logger.level = HttpLoggingInterceptor.Level.NONE

        val client = OkHttpClient()
                .newBuilder()
                .addInterceptor(logger)
                .build()

        val gson = GsonBuilder()
                .create()

        api = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(OpenWeatherMapAPI::class.java)
    }

    fun getWeatherFromGeoLocation(lat: Double, lon: Double, units: String, lang: String): Call<OpenWeatherResponse> {
        // Clone gives a fresh, unexecuted call, so each caller can execute or enqueue its own.
        return api.getWeatherFromGeoLocation(apiKey, lat, lon, units, lang).clone()
    }

    companion object {
        private val TAG = "OpenWeatherMap"

        private var instance: OpenWeatherClient? = null
        private var BASE_URL = "http://api.openweathermap.org"

        fun getInstance(context: Context): OpenWeatherClient {
            // Once an instance exists, the passed context is ignored and the first instance is
            // returned.
            if (instance != null) return instance!!
            instance = OpenWeatherClient(context)
            return instance!!
        }
    }
}
