/*
 * Wraps the map-style item layout, a CardView root holding one image view, as a typed binding.
 * inflate creates the layout and passes its root to bind, which finds the image by id or throws
 * naming that id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MapStyleBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivMapStyle;

  public MapStyleBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivMapStyle) {
    this.rootView = rootView;
    this.ivMapStyle = ivMapStyle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached so bind receives the layout root rather than parent; it is
    // added to parent only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.item_map_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.iv_map_style;
      AppCompatImageView ivMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMapStyle == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast with ClassCastException,
      // not with the missing-view message.
      return new MapStyleBinding((CardView) rootView, ivMapStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
