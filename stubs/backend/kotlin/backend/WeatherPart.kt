/*
 * Stand-in for the weather service the page elements ask (OpenWeatherMap's current weather,
 * `GET /data/2.5/weather?lat&lon&units&lang&appid`), which can't be had here. It knows the places
 * it is told of (report: a place's name, position, temperature in degrees Celsius and weather icon
 * code) and answers a position with the nearest of them within 50 km, in the units asked for; a
 * position with no place near is not found, as the service answers.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.mockwebserver.MockResponse

internal class WeatherPart(backend: TalretorBackend) : BackendPart(backend) {

    /** A place's current weather: its name, position, temperature (°C) and icon code ("10d"). */
    class Report(val place: String, val lat: Double, val lon: Double, val celsius: Double, val icon: String)

    private val reports = CopyOnWriteArrayList<Report>()

    /** The service learns [report] (the latest report of a place replaces the older one). */
    fun report(report: Report) {
        reports.removeIf { it.place == report.place }
        reports += report
    }

    override fun publicRoute(call: Call): MockResponse? {
        if (call.route != "GET /data/2.5/weather") return null
        val url = call.request.requestUrl!!
        val lat = url.queryParameter("lat")?.toDoubleOrNull() ?: return backend.error(400, "Nothing to geocode")
        val lon = url.queryParameter("lon")?.toDoubleOrNull() ?: return backend.error(400, "Nothing to geocode")
        val nearest = reports.minByOrNull { distanceKm(lat, lon, it.lat, it.lon) }
            ?.takeIf { distanceKm(lat, lon, it.lat, it.lon) <= 50 }
            ?: return backend.error(404, "city not found")
        val temp = when (url.queryParameter("units")) {
            "metric" -> nearest.celsius
            "imperial" -> nearest.celsius * 9 / 5 + 32
            else -> nearest.celsius + 273.15
        }
        return backend.ok(JsonObject().apply {
            add("coord", JsonObject().apply { addProperty("lat", nearest.lat); addProperty("lon", nearest.lon) })
            add("weather", JsonArray().apply { add(JsonObject().apply { addProperty("icon", nearest.icon) }) })
            add("main", JsonObject().apply { addProperty("temp", temp) })
            addProperty("name", nearest.place)
            addProperty("cod", "200")
        })
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val rad = Math.PI / 180
        val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lon2 - lon1) * rad / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }
}
