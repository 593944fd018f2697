/*
 * Turns each LocationFinder update into LocationData with the fix's latitude and longitude and a
 * null third field, then hands it to onLocation.
 */
package app.lormerix

import android.location.Location
import app.ui.LocationFinder
import com.evrolor.talretor.ui.lormerix.LocationData

class LormeRixLocationListener(
    private val onLocation: (LocationData) -> Unit
) : LocationFinder.LocationCallback {
    override fun onLocationChanged(location: Location) {
        onLocation(LocationData(location.latitude, location.longitude, null))
    }
}
