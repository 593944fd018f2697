/*
 * Component contract BaseTripStartActivity uses to inject its TripStartActivity subclass.
 */
package app.ui4;

import com.evrolor.talretor.ui.tripstart.TripStartActivity;

public interface TripStartActivityInjector {
  void inject(TripStartActivity activity);
}
