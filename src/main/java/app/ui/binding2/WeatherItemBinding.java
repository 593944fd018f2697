/*
 * Binds weather views placed directly into a caller-supplied parent: inflate adds the layout's
 * contents to the parent, then bind searches the parent for the icon, pen, description and
 * temperature views. The binding's rootView is the parent itself, not a separately inflated root,
 * so there is no attach flag and no root cast. A missing child throws a NullPointerException
 * naming the first absent ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WeatherItemBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final AppCompatImageView weatherPen;

  @NonNull
  public final TextView weatherDesc;

  @NonNull
  public final AppCompatTextView weatherTemp;

  public WeatherItemBinding(@NonNull View rootView, @NonNull ImageView weatherIcon,
      @NonNull AppCompatImageView weatherPen, @NonNull TextView weatherDesc,
      @NonNull AppCompatTextView weatherTemp) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
    this.weatherPen = weatherPen;
    this.weatherDesc = weatherDesc;
    this.weatherTemp = weatherTemp;
  }

  @NonNull
  public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it becomes the binding's root; the check turns a null into a
    // named exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than the inflated result.
    inflater.inflate(LayoutIds.view_weather, parent);
    return bind(parent);
  }

  @NonNull
  public static WeatherItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_weather_pen;
      AppCompatImageView weatherPen = ViewBindings.findChildViewById(rootView, id);
      if (weatherPen == null) {
        break missingId;
      }

      id = ViewIds.tv_weather_desc;
      TextView weatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_weather_temp;
      AppCompatTextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as root.
      return new WeatherItemBinding(rootView, weatherIcon, weatherPen, weatherDesc, weatherTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
