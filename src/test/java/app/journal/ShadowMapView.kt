/*
 * Stand-in for the Google Maps renderer, which comes with Google Play services and can't be had
 * here: MapView hands over a GoogleMap (play-services-maps' own class) whose delegate keeps what
 * the app's code puts on the map (its markers with their place and icon, the camera's moves, the
 * map type) and tells the map as loaded; a tap on a marker and a long press on the map go to the
 * app's listeners; the projection of screen points follows the camera's last move.
 * No tiles are drawn.
 */
package app.journal

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.pow
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        // What MapsInitializer does with the renderer: the factories of icons and camera moves.
        BitmapDescriptorFactory.zza(proxy(zzi::class.java) { method, args -> ObjectWrapper.wrap(args?.singleOrNull() ?: method.name) })
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, args -> ObjectWrapper.wrap(listOf(method.name) + args.orEmpty()) })
        val map = StandInMap { realView.width to realView.height }
        last = map
        Handler(Looper.getMainLooper()).post { callback.onMapReady(GoogleMap(map.delegate)) }
    }

    /** A map as the renderer keeps it. */
    class StandInMap(private val size: () -> Pair<Int, Int> = { 0 to 0 }) {
        /** A marker on the map: its place and the icon last set (a resource id or a bitmap). */
        inner class PlacedMarker(options: MarkerOptions) {
            val id = "m" + (++count)
            var position: LatLng = options.position
            var icon: Any? = options.icon?.zza()?.let { ObjectWrapper.unwrap<Any>(it) }
            val delegate: zzah = proxy(zzah::class.java) { method, args ->
                when (method.name) {
                    "zzk" -> id
                    "zzj" -> position
                    "zzw" -> { position = args!![0] as LatLng }
                    "zzt" -> { icon = (args!![0] as IObjectWrapper?)?.let { ObjectWrapper.unwrap<Any>(it) } }
                    "zzn" -> markers.remove(this)
                    "zzg" -> id.hashCode()
                    "zzE" -> (args!![0] as zzah).zzk() == id
                    else -> default(method)
                }
            }
        }

        private var count = 0
        val markers = ArrayList<PlacedMarker>()
        var mapType = GoogleMap.MAP_TYPE_NORMAL
        /** Each camera move: the update's kind and its values. */
        val camera = ArrayList<List<Any?>>()
        private var markerClick: zzav? = null
        private var longClick: zzar? = null

        val delegate: IGoogleMapDelegate = proxy(IGoogleMapDelegate::class.java) { method, args ->
            when (method.name) {
                "addMarker" -> PlacedMarker(args!![0] as MarkerOptions).also { markers += it }.delegate
                "clear" -> markers.clear()
                "getMapType" -> mapType
                "setMapType" -> { mapType = args!![0] as Int }
                "animateCamera", "moveCamera" -> camera += ObjectWrapper.unwrap<List<Any?>>(args!![0] as IObjectWrapper)
                "getUiSettings" -> proxy(IUiSettingsDelegate::class.java) { m, _ -> default(m) }
                "setOnMarkerClickListener" -> { markerClick = args!![0] as zzav? }
                "setOnMapLongClickListener" -> { longClick = args!![0] as zzar? }
                "setOnMapLoadedCallback" -> (args!![0] as zzap?)?.let { loaded -> Handler(Looper.getMainLooper()).post { loaded.zzb() } }
                "getProjection" -> proxy(IProjectionDelegate::class.java) { m, a ->
                    if (m.name != "fromScreenLocation") return@proxy default(m)
                    // The screen point from the map's centre, at the camera's degrees a pixel (the same both ways).
                    val point = ObjectWrapper.unwrap<Point>(a!![0] as IObjectWrapper)
                    val (center, degrees) = view()
                    LatLng(center.latitude - (point.y - size().second / 2.0) * degrees, center.longitude + (point.x - size().first / 2.0) * degrees)
                }
                else -> default(method)
            }
        }

        /**
         * Where the last camera move put the map: its centre and the degrees a pixel spans; bounds
         * fill the size given less the padding, a zoom level shows 256 * 2^zoom pixels round the world.
         */
        private fun view(): Pair<LatLng, Double> {
            val move = camera.lastOrNull().orEmpty()
            val bounds = move.filterIsInstance<LatLngBounds>().firstOrNull()
            val sizes = move.filterIsInstance<Int>()
            return when {
                bounds != null && sizes.size == 3 -> bounds.center to maxOf(
                    (bounds.northeast.longitude - bounds.southwest.longitude) / (sizes[0] - 2 * sizes[2]),
                    (bounds.northeast.latitude - bounds.southwest.latitude) / (sizes[1] - 2 * sizes[2]))
                move.getOrNull(1) is LatLng -> move[1] as LatLng to 360 / (256 * 2.0.pow((move.getOrNull(2) as? Float ?: 0f).toDouble()))
                else -> LatLng(0.0, 0.0) to 360.0 / 256
            }
        }

        /** A tap on [marker], as the map hands it to the app's listener. */
        fun tap(marker: PlacedMarker) = markerClick?.zzb(marker.delegate)

        /** A long press on the map at [place], as the map hands it to the app's listener. */
        fun longPress(place: LatLng) = longClick?.zzb(place)
    }

    companion object {
        /** The map the last MapView handed over. */
        var last: StandInMap? = null

        private fun default(method: Method): Any? = when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Float::class.javaPrimitiveType -> 0f
            else -> null
        }

        private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>?) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name) {
                    "asBinder" -> null
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args!![0]
                    "toString" -> type.simpleName
                    else -> answer(method, args).let { if (it == Unit) default(method) else it }
                }
            })
    }
}
