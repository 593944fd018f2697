/*
 * Delivers a short burst of location fixes to a listener. The constructor records which of the GPS
 * and network providers are enabled. requestLocationUpdates then reports the freshest last known
 * fix and subscribes to the enabled providers. The first live update is forwarded, and after it
 * cancel unsubscribes. The isActive flag gates every forward, and when neither provider is enabled
 * the optional disabled callback runs instead.
 */
package com.evrolor.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class MyLocation(internal val context: Context, internal val listener: OnMyLocationListener, private val disabled :(()->Unit)?=null) : LocationListener {
    interface OnMyLocationListener {
        fun onLocationChanged(location: Location)
    }

    private var lm: LocationManager? = null

    /**
     * Provider states are read once at construction, so enabling a provider afterwards does not
     * change which providers requestLocationUpdates uses.
     */
    private var gps_enabled = false
    private var network_enabled = false

    /**
     * Set by requestLocationUpdates and cleared by cancel; while it is false, no fix reaches the
     * listener.
     */
    var isActive = false

    init {
        if (lm == null) {
            lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // Any exception from isProviderEnabled is swallowed and leaves the flag false, treating
        // that provider as off.
        try {
            gps_enabled = lm!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) { }

        try {
            network_enabled = lm!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) { }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        if (!gps_enabled && !network_enabled) {
            disabled?.invoke()
            return
        }

        // Must be set before requestLastKnownLocation, which only forwards fixes while active.
        isActive = true

        requestLastKnownLocation()

        if (gps_enabled)
            // Zero minimum time and distance ask for updates as often as the provider produces
            // them.
            lm!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, this)

        if (network_enabled)
            lm!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, this)
    }

    @SuppressLint("MissingPermission")
    private fun requestLastKnownLocation() {
        val gpsLoc = if (gps_enabled) lm!!.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null
        val networkLoc = if (network_enabled) lm!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null

        // Example: a GPS time of 1000 and a network time of 2000 picks the network fix. Equal
        // times also pick network, because the comparison is strict.
        if (gpsLoc != null && networkLoc != null && isActive) {
            // prefer the more recent fix
            if (gpsLoc.time > networkLoc.time)
                listener.onLocationChanged(gpsLoc)
            else
                listener.onLocationChanged(networkLoc)

            return
        }

        if (gpsLoc != null && isActive) {
            listener.onLocationChanged(gpsLoc)
            return
        }

        if (networkLoc != null && isActive)
            listener.onLocationChanged(networkLoc)
    }

    override fun onLocationChanged(location: Location) {
        Logjourni.d("MyLocation", "onLocationChanged: " + location.provider)
        if (isActive) {
            listener.onLocationChanged(location)
            // Unsubscribing after the first live fix ends the request; callbacks arriving later
            // are ignored because isActive is false.
            this.cancel()
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        Logjourni.d("MyLocation", "onStatusChanged: $provider, status: $status")
    }

    override fun onProviderEnabled(provider: String) {
        Logjourni.d("MyLocation", "onProviderEnabled: $provider")
    }

    override fun onProviderDisabled(provider: String) {
        Logjourni.d("MyLocation", "onProviderDisabled: $provider")
    }

    @SuppressLint("MissingPermission")
    fun cancel() {
        this.isActive = false
        this.lm!!.removeUpdates(this)
    }
}
