/*
 * Binds a marker view: a FrameLayout root around one ShapeableImageView, either inflated and
 * optionally attached through inflate, or wrapped from an existing view through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;

public final class MapMarkerBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  public MapMarkerBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root itself, not the parent, comes back for bind.
    View root = inflater.inflate(LayoutIds.view_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed; the id is checked once and its
    // resource name goes into the exception.
    int id = ViewIds.iv_image;
    ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the child check, so a missing image is reported before a wrong root
    // type.
    return new MapMarkerBinding((FrameLayout) rootView, image);
  }
}
