/*
 * Holds typed references to the views of the insert-page item layout so callers reach them without
 * repeated id lookups. inflate builds the layout and hands its root to bind, which looks up each
 * required child by id in a fixed order. bind either returns a new instance or throws naming the
 * first id it could not find. rootView and frameLayout end up as the same FrameLayout object,
 * because bind takes both from the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class InsertPageBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  public InsertPageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivCenter, @NonNull View vBottom,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.frameLayout = frameLayout;
    this.ivCenter = ivCenter;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsertPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while still returning the root itself; the root is added to parent only on request.
    View root = inflater.inflate(LayoutIds.item_insert_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsertPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No lookup for this one: it is the root cast again, which throws ClassCastException if the
      // layout root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = ViewIds.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = ViewIds.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = ViewIds.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new InsertPageBinding((FrameLayout) rootView, clMain, frameLayout, ivCenter, vBottom,
          vTop);
    }
    // id still holds the lookup that failed, so if iv_center and v_top are both absent, iv_center,
    // which is checked first, is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
