/*
 * Binds the horizontal full-screen pager item, whose root is itself the RecyclerView, so there are
 * no child lookups and both fields point to the same view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;

public final class FullScreenHorizontalBinding {

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FullScreenHorizontalBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_element_picker_full_screen_pager_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenHorizontalBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named failure; without it the casts would let null through
    // and the constructor would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only view of interest is the root, so it is reused as recyclerView; a root that is not a
    // RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FullScreenHorizontalBinding((RecyclerView) rootView, recyclerView);
  }
}
