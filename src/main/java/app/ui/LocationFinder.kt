/*
 * Delivers one device location to a callback, first from cached last-known fixes and then from the
 * first live update. The constructor reads once which of the GPS and network providers are
 * enabled. startUpdates uses those flags either to invoke the unavailable callback, or to mark the
 * finder as updating, deliver the newest cached fix and register for live updates on each enabled
 * provider. The updating flag gates every delivery, and the first live fix stops updates, so the
 * listener can receive a cached location followed by one live location.
 */
package app.ui

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class LocationFinder(
    private val context: Context,
    private val listener: LocationCallback,
    private val onUnavailable: (() -> Unit)? = null
) : LocationListener {

    private var locationManager: LocationManager? = null
    private var lastLocation: Location? = null
    /**
     * The provider flags are set only in init; onProviderEnabled and onProviderDisabled only log
     * and leave them unchanged.
     */
    private var gpsEnabled = false
    private var networkEnabled = false
    /**
     * True between startUpdates and stopUpdates; both delivery paths deliver nothing while it is
     * false.
     */
    private var updating = false

    interface LocationCallback {
        fun onLocationChanged(location: Location)
    }

    init {
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // isProviderEnabled can throw; any exception leaves the matching flag false.
        try {
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
            // The provider is treated as disabled.
        }

        try {
            networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: Exception) {
            // The provider is treated as disabled.
        }
    }

    fun isUpdating(): Boolean = updating

    fun startUpdates() {
        // With neither provider enabled, only onUnavailable runs (if one was given) and updating
        // stays false.
        if (!gpsEnabled && !networkEnabled) {
            onUnavailable?.invoke()
            return
        } else {
            updating = true
            // updating must already be true here, or the updating checks in
            // deliverLastKnownLocation would drop the cached fix.
            deliverLastKnownLocation()

            when {
                // A minimum time of 0 and a distance of 0 request updates as often as the provider
                // gives them; with both providers on, both register this same listener.
                gpsEnabled ->
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0L,
                        0f,
                        this
                    )
            }

            when {
                networkEnabled ->
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0L,
                        0f,
                        this
                    )
            }
        }
    }

    /**
     * Attempts to deliver most up-to-date location retrieved from available providers.
     */
    fun deliverLastKnownLocation() {
        // A provider is queried only if it was enabled at construction; otherwise its fix is null.
        val gpsLocation = when {
            gpsEnabled -> locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            else -> null
        }

        val networkLocation = when {
            networkEnabled -> locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            else -> null
        }

        when {
            // With both fixes present, the larger time wins, and equal times pick the network fix.
            gpsLocation != null &&
                networkLocation != null &&
                updating -> {
                when {
                    // Deliver most up-to-date location.
                    gpsLocation.time > networkLocation.time -> {
                        lastLocation = gpsLocation
                        listener.onLocationChanged(gpsLocation)
                        return
                    }
                    else -> {
                        lastLocation = networkLocation
                        listener.onLocationChanged(networkLocation)
                        return
                    }
                }
            }
            // Otherwise the single fix that exists is delivered; with no fix, or when not
            // updating, nothing is delivered and lastLocation is unchanged.
            gpsLocation != null && updating -> {
                lastLocation = gpsLocation
                listener.onLocationChanged(gpsLocation)
                return
            }
            networkLocation != null && updating -> {
                lastLocation = networkLocation
                listener.onLocationChanged(networkLocation)
                return
            }
        }
    }

    fun stopUpdates() {
        updating = false
        // removeUpdates unregisters this listener from every provider it was registered with.
        locationManager!!.removeUpdates(this)
    }

    companion object {
        private const val TAG = "MyLocation"
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        Logger.logDebugTagged(TAG, "onStatusChanged: $provider, status: $status")
    }

    override fun onProviderEnabled(provider: String) {
        Logger.logDebugTagged(TAG, "onProviderEnabled: $provider")
    }

    override fun onProviderDisabled(provider: String) {
        Logger.logDebugTagged(TAG, "onProviderDisabled: $provider")
    }

    override fun onLocationChanged(location: Location) {
        Logger.logDebugTagged(TAG, "onLocationChanged: ${location.provider}")

        // Only the first live fix after startUpdates reaches the listener, because stopUpdates
        // clears updating and unregisters; unlike the cached path, this path does not set
        // lastLocation.
        when {
            updating -> {
                listener.onLocationChanged(location)
                stopUpdates()
            }
        }
    }
}
