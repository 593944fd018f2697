/*
 * Stand-in for the platform geocoder, which asks a location service that is not here (Robolectric's
 * answers no address): the address of a point is the place name a test gave that point (its
 * locality), and a point without one has none.
 */
package app.journal

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Geocoder::class)
class ShadowGeocoderOfPlaces {

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(places[LatLng(latitude, longitude)]?.let { name -> Address(Locale.ENGLISH).apply { locality = name } })

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults).toMutableList())

    companion object {
        /** The name of each point that has one. */
        val places = HashMap<LatLng, String>()
    }
}
