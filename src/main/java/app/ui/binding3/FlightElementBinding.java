/*
 * Binds the flight element screen, rooted in a ScrollView, to final fields for eighteen child
 * views: code buttons and name texts labelled from and to, departure and arrival layouts, a
 * FlightView, a switch image, and a RadioGroup with nine radio buttons. inflate builds the tree
 * from its layout, optionally attaches it to a parent and calls bind. bind looks each child up by
 * id in a fixed order, stops at the first absent one with a NullPointerException naming it, and
 * otherwise hands every reference to the constructor. The root is exposed through getRootView.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.image.ui.FlightView;

public final class FlightElementBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton fromCodeButton;

  @NonNull
  public final AppCompatButton toCodeButton;

  @NonNull
  public final FlightView flightElement;

  @NonNull
  public final AppCompatImageView switchImage;

  @NonNull
  public final LinearLayout arrivalLayout;

  @NonNull
  public final LinearLayout departureLayout;

  /**
   * Each of the nine color radio buttons is looked up by its own id, separately from colorGroup,
   * so every one of them must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RadioButton color1Button;

  @NonNull
  public final RadioButton color2Button;

  @NonNull
  public final RadioButton color3Button;

  @NonNull
  public final RadioButton color4Button;

  @NonNull
  public final RadioButton color5Button;

  @NonNull
  public final RadioButton color6Button;

  @NonNull
  public final RadioButton color7Button;

  @NonNull
  public final RadioButton color8Button;

  @NonNull
  public final RadioButton color9Button;

  @NonNull
  public final RadioGroup colorGroup;

  @NonNull
  public final AppCompatTextView fromNameText;

  /**
   * Typed as a plain TextView, unlike fromNameText, so only TextView members are reachable on it
   * without a cast.
   */
  @NonNull
  public final TextView toNameText;

  /**
   * Stores the nineteen references without checks; bind passes them in the order of its lookups.
   */
  public FlightElementBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton fromCodeButton,
      @NonNull AppCompatButton toCodeButton, @NonNull FlightView flightElement,
      @NonNull AppCompatImageView switchImage, @NonNull LinearLayout arrivalLayout,
      @NonNull LinearLayout departureLayout, @NonNull RadioButton color1Button,
      @NonNull RadioButton color2Button, @NonNull RadioButton color3Button,
      @NonNull RadioButton color4Button, @NonNull RadioButton color5Button,
      @NonNull RadioButton color6Button, @NonNull RadioButton color7Button,
      @NonNull RadioButton color8Button, @NonNull RadioButton color9Button,
      @NonNull RadioGroup colorGroup, @NonNull AppCompatTextView fromNameText,
      @NonNull TextView toNameText) {
    this.rootView = rootView;
    this.fromCodeButton = fromCodeButton;
    this.toCodeButton = toCodeButton;
    this.flightElement = flightElement;
    this.switchImage = switchImage;
    this.arrivalLayout = arrivalLayout;
    this.departureLayout = departureLayout;
    this.color1Button = color1Button;
    this.color2Button = color2Button;
    this.color3Button = color3Button;
    this.color4Button = color4Button;
    this.color5Button = color5Button;
    this.color6Button = color6Button;
    this.color7Button = color7Button;
    this.color8Button = color8Button;
    this.color9Button = color9Button;
    this.colorGroup = colorGroup;
    this.fromNameText = fromNameText;
    this.toNameText = toNameText;
  }

  /**
   * Returns the ScrollView root, the same object bind received as rootView.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false so parent only supplies layout parameters, then calls
   * addView itself when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static FlightElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_flight_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any of the eighteen ids throws here.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView for the final cast to succeed. That cast runs only after all
   * eighteen lookups pass, so a missing id is reported before a wrong root type.
   */
  @NonNull
  public static FlightElementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id is reassigned before each lookup and read only after a break, so it names the view that
    // was not found. With rb_flight_color_3 and rb_flight_color_8 both absent, the message names
    // rb_flight_color_3.
    missingId: {
      id = ViewIds.btn_flight_from_code;
      AppCompatButton fromCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (fromCodeButton == null) {
        break missingId;
      }

      id = ViewIds.btn_flight_to_code;
      AppCompatButton toCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (toCodeButton == null) {
        break missingId;
      }

      id = ViewIds.fv_flight_element;
      FlightView flightElement = ViewBindings.findChildViewById(rootView, id);
      if (flightElement == null) {
        break missingId;
      }

      id = ViewIds.iv_flight_switch;
      AppCompatImageView switchImage = ViewBindings.findChildViewById(rootView, id);
      if (switchImage == null) {
        break missingId;
      }

      id = ViewIds.ll_arrival;
      LinearLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_departure;
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_1;
      RadioButton color1Button = ViewBindings.findChildViewById(rootView, id);
      if (color1Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_2;
      RadioButton color2Button = ViewBindings.findChildViewById(rootView, id);
      if (color2Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_3;
      RadioButton color3Button = ViewBindings.findChildViewById(rootView, id);
      if (color3Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_4;
      RadioButton color4Button = ViewBindings.findChildViewById(rootView, id);
      if (color4Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_5;
      RadioButton color5Button = ViewBindings.findChildViewById(rootView, id);
      if (color5Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_6;
      RadioButton color6Button = ViewBindings.findChildViewById(rootView, id);
      if (color6Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_7;
      RadioButton color7Button = ViewBindings.findChildViewById(rootView, id);
      if (color7Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_8;
      RadioButton color8Button = ViewBindings.findChildViewById(rootView, id);
      if (color8Button == null) {
        break missingId;
      }

      id = ViewIds.rb_flight_color_9;
      RadioButton color9Button = ViewBindings.findChildViewById(rootView, id);
      if (color9Button == null) {
        break missingId;
      }

      id = ViewIds.rg_flight_color;
      RadioGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_from_name;
      AppCompatTextView fromNameText = ViewBindings.findChildViewById(rootView, id);
      if (fromNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_to_name;
      TextView toNameText = ViewBindings.findChildViewById(rootView, id);
      if (toNameText == null) {
        break missingId;
      }

      // Argument order must match the constructor. Nine parameters are RadioButtons and two are
      // AppCompatButtons, so a swap would compile and silently mix up the colors or the from and
      // to buttons.
      return new FlightElementBinding((ScrollView) rootView, fromCodeButton, toCodeButton,
          flightElement, switchImage, arrivalLayout, departureLayout, color1Button, color2Button,
          color3Button, color4Button, color5Button, color6Button, color7Button, color8Button,
          color9Button, colorGroup, fromNameText, toNameText);
    }
    // Resolves the failing id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
