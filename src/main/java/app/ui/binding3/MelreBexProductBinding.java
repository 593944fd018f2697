/*
 * Binds the item_prints_element_picker_product layout, whose root is itself a MaterialButton. The
 * binding holds only that root and needs no child lookup.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import app.resources3.LayoutIds;

public final class MelreBexProductBinding {
  @NonNull
  public final MaterialButton rootView;

  public MelreBexProductBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MelreBexProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and attached only on request; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_prints_element_picker_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelreBexProductBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored in a non-null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new MelreBexProductBinding((MaterialButton) rootView);
  }
}
