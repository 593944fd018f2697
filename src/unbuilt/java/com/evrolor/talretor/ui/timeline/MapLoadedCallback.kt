/*
 * When the map finishes loading, asks it for a bitmap snapshot, which SnapshotCallback receives
 * through this object's fragment.
 */
package com.evrolor.talretor.ui.timeline

import com.google.android.gms.maps.GoogleMap

internal class MapLoadedCallback(
        val fragment: TimelineFragment,
        private val googleMap: GoogleMap
) : GoogleMap.OnMapLoadedCallback {

    override fun onMapLoaded() {
        googleMap.snapshot(SnapshotCallback(this))
    }
}
