/*
 * Binds the polaroid preview page item, a ConstraintLayout root with a print page view and a card,
 * to typed fields. inflate creates the layout unattached, adds it to parent only on request, and
 * hands the root to bind. bind checks bpv_print_page before cv_card, so when both are missing the
 * error names bpv_print_page.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.print.customs.PrintPageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PolaroidsPreviewPageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrintPageView bpvPrintPage;

  @NonNull
  public final CardView cvCard;

  public PolaroidsPreviewPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrintPageView bpvPrintPage, @NonNull CardView cvCard) {
    this.rootView = rootView;
    this.bpvPrintPage = bpvPrintPage;
    this.cvCard = cvCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolaroidsPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_polaroids_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolaroidsPreviewPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the constructor and
    // falling through to the throw below.
    missingId: {
      id = ViewIds.bpv_print_page;
      PrintPageView bpvPrintPage = ViewBindings.findChildViewById(rootView, id);
      if (bpvPrintPage == null) {
        break missingId;
      }

      id = ViewIds.cv_card;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is the cast, which needs the
      // layout root to be a ConstraintLayout.
      return new PolaroidsPreviewPageBinding((ConstraintLayout) rootView, bpvPrintPage, cvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
