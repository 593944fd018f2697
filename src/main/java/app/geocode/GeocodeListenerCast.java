/*
 * Casts any object to Geocoder.GeocodeListener; a non-listener argument throws ClassCastException,
 * while null passes through unchanged.
 */
package app.geocode;

import android.location.Geocoder.GeocodeListener;

public abstract class GeocodeListenerCast {
   public static final GeocodeListener asGeocodeListener(Object listener) {
      return (GeocodeListener)listener;
   }
}
