/*
 * Wraps the root of the camera picker item layout, which has no child views to look up, so binding
 * is just a null check and a cast to ConstraintLayout, and inflate creates the view and hands it
 * to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;

public final class CameraItemBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public CameraItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_element_picker_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemBinding bind(@NonNull View rootView) {
    // This guard makes a null root fail with a named exception, because the cast below would
    // accept null and the binding would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraItemBinding((ConstraintLayout) rootView);
  }
}
