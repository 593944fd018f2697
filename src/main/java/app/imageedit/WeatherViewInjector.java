/*
 * The injection entry point for a WeatherView.
 */
package app.imageedit;

import com.evrolor.image.ui.WeatherView;

public interface WeatherViewInjector {
    void injectWeatherView(WeatherView view);
}
