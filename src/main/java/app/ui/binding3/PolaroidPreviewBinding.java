/*
 * Binds the card_polaroid_preview layout: a ConstraintLayout root with one required PrintPageView.
 * inflate creates the views detached, optionally attaches them, and passes the root to bind. bind
 * throws a NullPointerException naming pv_polaroid if that view is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.print.customs.PrintPageView;

public final class PolaroidPreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrintPageView pageView;

  public PolaroidPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrintPageView pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolaroidPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so bind gets the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.card_polaroid_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolaroidPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.pv_polaroid;
      // With only one required child, id can hold only pv_polaroid when the block is left, so the
      // error message has just this one possible name.
      PrintPageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new PolaroidPreviewBinding((ConstraintLayout) rootView, pageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
