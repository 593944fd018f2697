/*
 * Binds the fragment_weather_element layout: a ScrollView root holding a button, six
 * CustomIconRadioButton views, a RadioGroup, an offline TextView and a WeatherView. inflate
 * creates the views detached, attaches them on request, and passes the root to bind. bind checks
 * the ten children in a fixed order and builds the binding only when every one is found. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.common.customs.CustomIconRadioButton;
import com.evrolor.image.ui.WeatherView;

public final class WeatherElementBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton weatherButton;

  @NonNull
  public final CustomIconRadioButton weatherRadio1;

  @NonNull
  public final CustomIconRadioButton weatherRadio2;

  @NonNull
  public final CustomIconRadioButton weatherRadio3;

  @NonNull
  public final CustomIconRadioButton weatherRadio4;

  @NonNull
  public final CustomIconRadioButton weatherRadio5;

  @NonNull
  public final CustomIconRadioButton weatherRadio6;

  @NonNull
  public final RadioGroup selectionGroup;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final WeatherView weatherView;

  public WeatherElementBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton weatherButton,
      @NonNull CustomIconRadioButton weatherRadio1, @NonNull CustomIconRadioButton weatherRadio2,
      @NonNull CustomIconRadioButton weatherRadio3, @NonNull CustomIconRadioButton weatherRadio4,
      @NonNull CustomIconRadioButton weatherRadio5, @NonNull CustomIconRadioButton weatherRadio6,
      @NonNull RadioGroup selectionGroup, @NonNull TextView offlineText,
      @NonNull WeatherView weatherView) {
    this.rootView = rootView;
    this.weatherButton = weatherButton;
    this.weatherRadio1 = weatherRadio1;
    this.weatherRadio2 = weatherRadio2;
    this.weatherRadio3 = weatherRadio3;
    this.weatherRadio4 = weatherRadio4;
    this.weatherRadio5 = weatherRadio5;
    this.weatherRadio6 = weatherRadio6;
    this.selectionGroup = selectionGroup;
    this.offlineText = offlineText;
    this.weatherView = weatherView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind sees the layout root itself; attaching requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_weather_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherElementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run button, rb_weather_1 through rb_weather_6, group, offline text, then weather
    // view. For example, if rb_weather_4 is missing, the first four lookups succeed, id holds
    // rb_weather_4 at the break, and the message names it while rb_weather_5 onward are never
    // searched.
    missingId: {
      id = ViewIds.btn_weather_get;
      AppCompatButton weatherButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherButton == null) {
        break missingId;
      }

      // Each radio button is fetched by its own id from beneath the root, separately from the
      // RadioGroup looked up later, so the binding holds direct references to them.
      id = ViewIds.rb_weather_1;
      CustomIconRadioButton weatherRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadio1 == null) {
        break missingId;
      }

      id = ViewIds.rb_weather_2;
      CustomIconRadioButton weatherRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadio2 == null) {
        break missingId;
      }

      id = ViewIds.rb_weather_3;
      CustomIconRadioButton weatherRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadio3 == null) {
        break missingId;
      }

      id = ViewIds.rb_weather_4;
      CustomIconRadioButton weatherRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadio4 == null) {
        break missingId;
      }

      id = ViewIds.rb_weather_5;
      CustomIconRadioButton weatherRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadio5 == null) {
        break missingId;
      }

      id = ViewIds.rb_weather_6;
      CustomIconRadioButton weatherRadio6 = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadio6 == null) {
        break missingId;
      }

      // The group is checked only after all six radio buttons have been found.
      id = ViewIds.rg_weather_selection;
      RadioGroup selectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectionGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_weather_offline;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = ViewIds.wv_weather;
      WeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // The root must be a ScrollView. The constructor arguments follow lookup order, so
      // weatherRadio1 through weatherRadio6 map to rb_weather_1 through rb_weather_6 in sequence.
      return new WeatherElementBinding((ScrollView) rootView, weatherButton, weatherRadio1,
          weatherRadio2, weatherRadio3, weatherRadio4, weatherRadio5, weatherRadio6, selectionGroup,
          offlineText, weatherView);
    }
    // getResourceName returns the id's full resource name, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
