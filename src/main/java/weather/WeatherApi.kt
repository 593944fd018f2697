/*
 * Retrofit declaration of one GET call that asks for weather at a latitude and longitude, sending
 * the app id, units and language as query parameters.
 */
package weather

import app.weather.model.WeatherResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
  @GET("/data/2.5/weather")
  fun getWeatherFromGeoLocation(
      @Query("appid") appId: String, @Query("lat") lat: Double, @Query("lon") lon: Double,
      @Query("units") units: String, @Query("lang") lang: String
  ): Call<WeatherResponse>
}
