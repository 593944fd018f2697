/*
 * Puts the map snapshot into the fragment's trip-map image view, reaching the fragment through the
 * MapLoadedCallback that created this callback. A null bitmap is passed on unchanged.
 */
package com.evrolor.talretor.ui.timeline

import android.graphics.Bitmap

import com.google.android.gms.maps.GoogleMap

internal class SnapshotCallback(private val mapLoadedCallback: MapLoadedCallback) : GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(bitmap: Bitmap?) = mapLoadedCallback.fragment.binding.ivTripMap.setImageBitmap(bitmap)
}
