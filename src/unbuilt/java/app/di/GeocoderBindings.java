/*
 * Static provider that returns AppModule.provideGeocoder(context) as a Geocoder, via d00.d_2.d.
 */
package app.di;

import android.content.Context;
import android.location.Geocoder;

public abstract class GeocoderBindings implements d00.e_2 {
    public static Geocoder provideGeocoder(AppModule appModule, Context context) {
        return (Geocoder) d00.d_2.d(appModule.provideGeocoder(context));
    }
}
