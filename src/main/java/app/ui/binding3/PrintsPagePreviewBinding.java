/*
 * Binds the item_prints_preview_page layout: a ConstraintLayout root with a PrintPageView and a
 * CardView below it. inflate creates the views detached, optionally attaches them to parent, and
 * hands the root to bind. bind looks up the page view and then the card, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.print.customs.PrintPageView;

public final class PrintsPagePreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrintPageView pageView;

  @NonNull
  public final CardView card;

  public PrintsPagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrintPageView pageView, @NonNull CardView card) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.card = card;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so bind receives the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_prints_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsPagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The page view is looked up first. If bpv_print_page and cv_card are both missing, the
    // message names bpv_print_page and the card lookup never runs.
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

      // This layout's root must be a ConstraintLayout; a FrameLayout root, as in the detailed
      // preview, would throw ClassCastException here.
      return new PrintsPagePreviewBinding((ConstraintLayout) rootView, pageView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
