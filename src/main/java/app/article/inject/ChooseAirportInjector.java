/*
 * Component side of injection: fills a ChooseAirportActivity's injected fields when called.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.ChooseAirportActivity;

public interface ChooseAirportInjector {
    void inject(ChooseAirportActivity chooseAirportActivity);
}
