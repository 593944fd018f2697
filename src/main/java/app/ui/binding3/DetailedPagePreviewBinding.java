/*
 * Binds the item_prints_preview_detailed_page layout: a FrameLayout root with a PrintPageView and
 * a CardView below it. inflate creates the views detached, adds them to parent only when asked,
 * and hands the new root to bind. bind looks the two children up in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.print.customs.PrintPageView;

public final class DetailedPagePreviewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PrintPageView pageView;

  @NonNull
  public final CardView card;

  public DetailedPagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PrintPageView pageView, @NonNull CardView card) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.card = card;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so bind sees the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_prints_preview_detailed_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedPagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order fixes which id is reported. If both views are missing, id still holds
    // bpv_print_page when the block exits, so cv_card is never searched or named.
    missingId: {
      id = ViewIds.bpv_print_page;
      PrintPageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = ViewIds.cv_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found; a different root type
      // throws ClassCastException.
      return new DetailedPagePreviewBinding((FrameLayout) rootView, pageView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
