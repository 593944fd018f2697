/*
 * Wraps the item_airport layout, whose root is a LinearLayout with one required TextView below it.
 * Callers either inflate the layout, which passes the new root to bind, or call bind on a view
 * that already exists. Either way, if the text view is absent, the result is a
 * NullPointerException naming its resource id instead of a binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AirportItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView airportText;

  public AirportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView airportText) {
    this.rootView = rootView;
    this.airportText = airportText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so bind always receives the layout root itself, while parent
    // still supplies layout params; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_airport;
      TextView airportText = ViewBindings.findChildViewById(rootView, id);
      if (airportText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after the text view was already found.
      return new AirportItemBinding((LinearLayout) rootView, airportText);
    }
    // Only tv_airport can be held in id at this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
