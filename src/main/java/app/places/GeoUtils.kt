/*
 * Computes distances between two coordinates and lat/lng bounding boxes around sets of points. The
 * distance function converts arc degrees to statute miles and then to the requested unit. The
 * corner-based bounds function expands its inputs into four points and hands them to the
 * point-list scan, which tracks the minimum and maximum latitude and longitude. The object keeps
 * no state.
 */
package app.places

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.cos
import kotlin.math.sin

object GeoUtils {
    // Great-circle distance using the spherical law of cosines
    fun distance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
        unit: DistanceUnit
    ): Double {
        // Identical points return 0 at once, without any trigonometry.
        if (lat1 == lat2 && lon1 == lon2) {
            return 0.0
        } else {
            val theta = lon1 - lon2
            var dist = sin(Math.toRadians(lat1)) * sin(Math.toRadians(lat2)) + cos(
                Math.toRadians(lat1)
            ) * cos(Math.toRadians(lat2)) * cos(Math.toRadians(theta))
            // Rounding can push the cosine a little past ±1, where acos would give NaN. Clamping
            // turns near-identical points into a tiny finite distance instead.
            dist = Math.acos(dist.coerceIn(-1.0, 1.0))
            dist = Math.toDegrees(dist)
            // degrees of arc to statute miles
            dist *= 60 * 1.1515
            // Every enum value converts the miles figure, so miles are never returned. Example: 1
            // degree of arc is 60 × 1.1515 = 69.09 miles, which gives about 111.19 for KM and
            // about 60.0 for NM.
            when (unit) {
                DistanceUnit.KM -> {
                    dist *= 1.609344
                }
                DistanceUnit.NM -> {
                    dist *= 0.8684
                }
            }
            return dist
        }
    }

    enum class DistanceUnit {
        KM, NM
    }

    /**
     * Both latitudes come before both longitudes here, unlike the argument order of distance.
     * Because the scan keeps only minimum and maximum values, the four corners give the same box
     * as two opposite ones.
     */
    fun boundsFromCorners(lat1: Double, lat2: Double, lon1: Double, lon2: Double): LatLngBounds {
        val corner1 = LatLng(lat1, lon1)
        val corner2 = LatLng(lat1, lon2)
        val corner3 = LatLng(lat2, lon1)
        val corner4 = LatLng(lat2, lon2)
        val list = listOf(corner1, corner2, corner3, corner4)
        return boundsOfPoints(list)
    }

    fun boundsOfPoints(list: List<LatLng>): LatLngBounds {
        // Fewer than two points throws IllegalStateException. boundsFromCorners always passes
        // four, so it never trips this check.
        check(list.size >= 2) { "list should be at least 2 coordinates" }
        var minLat = list.first().latitude
        var maxLat  = minLat
        var minLng =  list.first().longitude
        var maxLng  = minLng

        // The first point seeds all four extremes, so the scan starts at index 1.
        for (i in 1..list.lastIndex) { //start from position 1
            val coord = list[i]
            maxLat = if (coord.latitude > maxLat) coord.latitude else maxLat
            minLat = if (coord.latitude < minLat) coord.latitude else minLat
            maxLng = if (coord.longitude > maxLng) coord.longitude else maxLng
            minLng = if (coord.longitude < minLng) coord.longitude else minLng
        }
        return LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
    }
}
