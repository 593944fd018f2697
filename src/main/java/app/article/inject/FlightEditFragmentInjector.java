/*
 * Implemented by the component to inject a FlightEditFragment's fields in one call.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.FlightEditFragment;

public interface FlightEditFragmentInjector {
    void inject(FlightEditFragment flightEditFragment);
}
