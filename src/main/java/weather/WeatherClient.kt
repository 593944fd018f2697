/*
 * Builds a single Retrofit client for the weather service through getInstance and hands out calls
 * that ask for weather by coordinates. The API key and base address are read when that instance is
 * created, and a system property can replace the address. Later getInstance calls return the same
 * instance and ignore the context they are given.
 */
package weather

import android.content.Context
import app.resources6.StringIds
import app.weather.model.WeatherResponse
import com.evrolor.talretor.R
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WeatherClient private constructor(context: Context) {

  companion object {
    private const val TAG = "OpenWeatherMap"

    /**
     * System property that points the weather client at another service (a stand-in on this
     * machine); it wins over the openweathermap_base_url setting.
     */
    const val BASE_URL_PROPERTY = "talretor.weather.url"

    private var instance: WeatherClient? = null

    fun getInstance(context: Context): WeatherClient {
      if (instance != null) {
        return instance!!
      } else {
        instance = WeatherClient(context)
        return instance!!
      }
    }
  }

  private val apiKey: String = context.resources.getString(StringIds.openweathermap_api_key)

  /**
   * The service's address: the talretor.weather.url system property where it is set, else the
   * openweathermap_base_url setting.
   */
  private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY, context.resources.getString(R.string.openweathermap_base_url))
  private val api: WeatherApi

  init {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.NONE
    val client = OkHttpClient().newBuilder().addInterceptor(logging).build()

    val gson = GsonBuilder().create()

    // Retrofit.Builder throws during construction if baseUrl is not a valid address, so a bad
    // setting fails in getInstance.
    this.api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build().create(WeatherApi::class.java)


  }

  fun getWeatherFromGeoLocation(lat: Double, lon: Double, units: String, lang: String):
      Call<WeatherResponse> {
    // Each call is cloned, so the caller gets a fresh Call that it can execute or enqueue once.
    return this.api.getWeatherFromGeoLocation(apiKey, lat, lon, units, lang).clone()
  }
}
