/*
 * Component contract that WeatherEditFragmentBase.inject() calls to fill the fragment's fields.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.WeatherEditFragment;

public interface WeatherEditFragmentInjector {
    void inject(WeatherEditFragment weatherEditFragment);
}
