/*
 * Abstract data-binding base whose single view, a WeatherView, is stored as given by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrolor.image.ui.WeatherView;

public abstract class WeatherBinding extends ViewDataBinding {

  public final WeatherView weatherView;

  public WeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeatherView weatherView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weatherView = weatherView;
  }
}
