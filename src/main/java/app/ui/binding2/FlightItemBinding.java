/*
 * Binds the flight picker item layout: inflate builds the view tree, and bind casts its root to
 * PickableLayout and looks up the from, separator and to text views by ID. Both rootView and
 * pickerLayout refer to the same root object. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID in lookup order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.image.ui.melrebex.PickableLayout;
import androidx.viewbinding.ViewBindings;

public final class FlightItemBinding {

  @NonNull
  public final PickableLayout rootView;

  @NonNull
  public final TextView flightFrom;

  @NonNull
  public final TextView flightSeparator;

  @NonNull
  public final TextView flightTo;

  @NonNull
  public final PickableLayout pickerLayout;

  public FlightItemBinding(@NonNull PickableLayout rootView, @NonNull PickableLayout pickerLayout,
      @NonNull TextView flightFrom, @NonNull TextView flightSeparator, @NonNull TextView flightTo) {
    this.rootView = rootView;
    this.pickerLayout = pickerLayout;
    this.flightFrom = flightFrom;
    this.flightSeparator = flightSeparator;
    this.flightTo = flightTo;
  }

  @NonNull
  public PickableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching is done separately below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_element_picker_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightItemBinding bind(@NonNull View rootView) {
    PickableLayout pickerLayout = (PickableLayout) rootView;
    int id;
    // Each step stores its ID before the lookup, so when a lookup returns null the break leaves id
    // holding that view's ID for the error message; e.g. a missing separator reports the resource
    // name of ViewIds.tv_flight_separator.
    missingId: {
      id = ViewIds.tv_flight_from;
      TextView flightFrom = ViewBindings.findChildViewById(rootView, id);
      if (flightFrom == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_separator;
      TextView flightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (flightSeparator == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_to;
      TextView flightTo = ViewBindings.findChildViewById(rootView, id);
      if (flightTo == null) {
        break missingId;
      }

      return new FlightItemBinding((PickableLayout) rootView, pickerLayout, flightFrom,
          flightSeparator, flightTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
