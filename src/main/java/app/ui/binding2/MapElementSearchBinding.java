/*
 * Wraps a map element search screen with a FrameLayout root: a location card, a dismiss floating
 * action button, a Google Maps MapView, a location name text and a spacer view. inflate creates
 * the layout and delegates to bind. bind looks up the five children in order and throws with the
 * resource name of the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBindings;

public final class MapElementSearchBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView searchLocationCard;

  @NonNull
  public final FloatingActionButton dismissFab;

  /**
   * The binding only holds the MapView and calls none of its lifecycle methods, so forwarding
   * those stays with the code that uses this binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView locationName;

  /**
   * Typed as plain View, so bind accepts any view class under view_height.
   */
  @NonNull
  public final View heightView;

  public MapElementSearchBinding(@NonNull FrameLayout rootView,
      @NonNull CardView searchLocationCard, @NonNull FloatingActionButton dismissFab,
      @NonNull MapView map, @NonNull TextView locationName, @NonNull View heightView) {
    this.rootView = rootView;
    this.searchLocationCard = searchLocationCard;
    this.dismissFab = dismissFab;
    this.map = map;
    this.locationName = locationName;
    this.heightView = heightView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapElementSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_map_element_search, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapElementSearchBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      // If card_search_location is present but fab_dismiss is missing, the break leaves id at
      // fab_dismiss and the message names it.
      id = ViewIds.card_search_location;
      CardView searchLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationCard == null) {
        break missingId;
      }

      id = ViewIds.fab_dismiss;
      FloatingActionButton dismissFab = ViewBindings.findChildViewById(rootView, id);
      if (dismissFab == null) {
        break missingId;
      }

      id = ViewIds.mapView;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = ViewIds.tv_location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = ViewIds.view_height;
      View heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child lookup succeeded, and throws
      // ClassCastException for any other root type.
      return new MapElementSearchBinding((FrameLayout) rootView, searchLocationCard, dismissFab,
          map, locationName, heightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
