/*
 * Places entry markers on a Google map, frames the camera around them, and builds the category
 * icons those markers use. setEntryMarkers adds one shrunken icon per located entry and returns
 * the markers in input order. setCamera then takes that list and chooses a zoom or a padded
 * bounding box from its size and spread. getIconResResized and getIcon both resolve a category to
 * a drawable through getIconRes, which falls back to the "other" marker.
 */
package com.evrolor.talretor.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.network.entities.trip.RemoteEntry

import java8.util.stream.StreamSupport

object MapHelper {

    /**
     * The filter runs before the limit, so with isLatest true the cap is the first 100 located
     * entries, not the first 100 items. Items without a location are skipped without any error.
     */
    @JvmOverloads
    fun setEntryMarkers(context: Context, googleMap: GoogleMap,
                        entryItems: ArrayList<EntryItem>, isLatest: Boolean = true): ArrayList<Marker> {
        val markers: ArrayList<Marker> = ArrayList()
        StreamSupport.stream(entryItems)
                .filter { item -> (item is Entry || item is RemoteEntry) && item.hasLocation }
                .limit(if (isLatest) 100 else entryItems.size.toLong())
                .forEach { item ->
                    val latLng = LatLng(item.lat, item.lng)
                    val marker = googleMap.addMarker(MarkerOptions()
                            .position(latLng)
                            .icon(getIconResResized(context, item.activityTypeId, false)))
                    // The returned list keeps the order of entryItems, which setCamera relies on
                    // when it picks its reference marker. The map gives no marker (null) only when it
                    // can't draw one, and then none is listed.
                    marker?.let { markers.add(it) }
                }
        return markers
    }

    /**
     * There are three cases: exactly one marker is centred at zoom 10, an empty list clears the
     * map and shows the whole world, and several markers are framed by a padded box.
     */
    fun setCamera(googleMap: GoogleMap, markers: ArrayList<Marker>, screenWidth: Int) {
        if (markers.size == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markers[0].position, 10F))
        } else {
            val builder = LatLngBounds.Builder()
            if (markers.size > 0) {
                // Only markers close to a reference marker are used for the bounds, so far outliers are left out
                var position = markers[markers.size / 3 * 2].position
                // The squared difference in degrees is compared with 1000, which keeps markers
                // within about 31.6 degrees of the reference. The reference marker has a delta of
                // 0, so at least one point is always included and build() has something to work
                // with.
                StreamSupport.stream(markers)
                        .forEach { marker ->
                            val locationDelta = Math.pow((marker.position.longitude - position.longitude), 2.toDouble()) +
                                    Math.pow((marker.position.latitude - position.latitude), 2.toDouble())
                            if (locationDelta <= 1000) {
                                builder.include(marker.position)
                            }
                        }
                // For example, 7 markers give 7 / 3 * 2 = 4 in integer arithmetic, so the
                // reference is markers[4]. Two markers give index 0, and the index is always below
                // the list size.
                val cd = builder.build()
                var latSW = cd.southwest.latitude
                val lngSW = cd.southwest.longitude
                val latNE = cd.northeast.latitude
                val lngNE = cd.northeast.longitude
                val delta: Double
                // The padding is in degrees. More than 5 markers use 0.01. A box wider than 0.2 in
                // both latitude and longitude uses 1440 / screenWidth, so a 1080 px screen gives
                // about 1.33. Any other box uses 0.05.
                if (markers.size > 5) {
                    delta = 0.01
                } else if (Math.abs(latSW - latNE) > 0.2 && Math.abs(lngSW - lngNE) > 0.2) {
                    delta = 1440.0 / screenWidth
                } else {
                    delta = 0.05
                }
                val boundsExt = LatLngBounds(
                        LatLng(latSW - delta, lngSW - delta),
                        LatLng(latNE + delta, lngNE + delta))
                // The padding is 0 because the extra margin is already built into boundsExt. With
                // this newLatLngBounds overload, the map must already be laid out when the call
                // runs.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsExt, 0))
            } else {
                // Screens narrower than 1500 px get zoom 0, and wider ones get zoom 1.
                val zoom = if (1500f / screenWidth > 1) 0f else 1f
                googleMap.clear()
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), zoom))
            }
        }
    }

    /**
     * Turning off inScaled decodes the drawable at its raw pixel size, so the factor applies to
     * the real bitmap. For example, a 100x80 icon becomes 70x56 at 0.7 and 120x96 at 1.2.
     */
    @JvmOverloads
    fun getIconResResized(context: Context, categoryId: Int, isBigIcon: Boolean = true): BitmapDescriptor {
        val factor = if (isBigIcon) 1.2 else 0.7
        val options = BitmapFactory.Options()
        options.inScaled = false
        val original = BitmapFactory.decodeResource(context.resources, getIconRes(categoryId), options)
        val newWidth = (original.width * factor).toInt()
        val newHeight = (original.height * factor).toInt()
        val result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val scaleX = newWidth.toFloat() / original.width
        val scaleY = newHeight.toFloat() / original.height
        val pivotX = newWidth.toFloat() / 2
        val pivotY = newHeight.toFloat() / 2
        val transformation = Matrix()
        // The original is drawn centred on the pivot, and scaling about that pivot stretches its
        // edges onto the new bitmap's edges. The filter flag smooths the resampling.
        transformation.setScale(scaleX, scaleY, pivotX, pivotY)
        val canvas = Canvas(result)
        canvas.matrix = transformation
        canvas.drawBitmap(original, pivotX - original.width / 2, pivotY - original.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))
        return BitmapDescriptorFactory.fromBitmap(result)
    }

    /**
     * The resource is used unscaled, unlike the copy from getIconResResized.
     */
    fun getIcon(categoryId: Int): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(getIconRes(categoryId))
    }

    /**
     * Id 5 and any unlisted id share the "other" marker with id 9.
     */
    private fun getIconRes(categoryId: Int): Int {
        when (categoryId) {
            1 -> return R.drawable.marker_accommodation
            2 -> return R.drawable.marker_activity
            3 -> return R.drawable.marker_nature
            4 -> return R.drawable.marker_food
            6 -> return R.drawable.marker_shopping
            7 -> return R.drawable.marker_nightlife
            8 -> return R.drawable.marker_culture_art
            9 -> return R.drawable.marker_other
            10 -> return R.drawable.marker_worth_seeing
            11 -> return R.drawable.marker_transport
            12 -> return R.drawable.marker_coffee_drinks
            13 -> return R.drawable.marker_entertainment
            14 -> return R.drawable.marker_architecture
            15 -> return R.drawable.marker_relax
            else -> return R.drawable.marker_other
        }
    }

}
