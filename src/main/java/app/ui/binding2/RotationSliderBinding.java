/*
 * Binds a rotation slider whose root is a HorizontalScrollView, so rootView and scroll are the
 * same object, with one required child, slider_grid. inflate builds the view and hands it to bind,
 * which checks that child and throws naming it when absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RotationSliderBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * Typed as plain View, so any view class under slider_grid is accepted.
   */
  @NonNull
  public final View sliderGrid;

  @NonNull
  public final HorizontalScrollView scroll;

  public RotationSliderBinding(@NonNull HorizontalScrollView rootView, @NonNull View sliderGrid,
      @NonNull HorizontalScrollView scroll) {
    this.rootView = rootView;
    this.sliderGrid = sliderGrid;
    this.scroll = scroll;
  }

  @NonNull
  public static RotationSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the slider root itself, which bind needs; a true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_rotation_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotationSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id checked; if it's missing, id still holds slider_grid for the message.
      id = ViewIds.slider_grid;
      View sliderGrid = ViewBindings.findChildViewById(rootView, id);
      if (sliderGrid == null) {
        break missingId;
      }

      // The cast happens after the child check, so a missing grid is reported before a wrong root
      // type.
      HorizontalScrollView scroll = (HorizontalScrollView) rootView;

      return new RotationSliderBinding((HorizontalScrollView) rootView, sliderGrid, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
