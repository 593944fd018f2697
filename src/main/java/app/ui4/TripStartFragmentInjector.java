/*
 * Component contract for injecting a TripStartFragment's dependencies.
 */
package app.ui4;

import com.evrolor.talretor.ui.tripstart.TripStartFragment;

public interface TripStartFragmentInjector {
  void inject(TripStartFragment fragment);
}
