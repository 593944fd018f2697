/*
 * Gives the graph a platform Geocoder tied to the application context.
 */
package di;

import android.content.Context;
import android.location.Geocoder;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

/** The platform geocoder that reverse geocoding reads places from (AppModule.provideGeocoder). */
@Module
@InstallIn(SingletonComponent.class)
public final class LocationModule {

  @Provides
  static Geocoder provideGeocoder(@ApplicationContext Context context) {
    // Unscoped, so each injection gets a new Geocoder, built with the default locale since no
    // Locale is passed.
    return new Geocoder(context);
  }
}
