/*
 * Wraps a ManagedEntryViewModel as a (LocationData, Boolean) function; each call forwards both
 * arguments unchanged to onLocationChanged.
 */
package app.lormerix

import com.evrolor.talretor.ui.lormerix.LocationData

class LocationChangedReference(
    private val receiver: ManagedEntryViewModel
) : (LocationData, Boolean) -> Unit {
    fun updateLocation(data: LocationData, flag: Boolean) {
        receiver.onLocationChanged(data, flag)
    }

    override fun invoke(p1: LocationData, p2: Boolean) {
        updateLocation(p1, p2)
    }
}
