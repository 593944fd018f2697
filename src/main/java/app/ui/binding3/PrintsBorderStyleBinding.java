/*
 * Binds the item_prints_border_style layout: a ConstraintLayout root with a BookPageView, a
 * CardView and an ImageView below it. inflate builds the views detached, attaches them on request,
 * and passes the root to bind. bind looks the three children up in a fixed order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.evrolor.print.customs.BookPageView;

public final class PrintsBorderStyleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookPageView pageView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView selectedImage;

  public PrintsBorderStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookPageView pageView, @NonNull CardView card, @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.pageView = pageView;
    this.card = card;
    this.selectedImage = selectedImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsBorderStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind sees the layout root; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_prints_border_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsBorderStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Children are checked in the order page view, card, then selected image. For example, if
    // cv_card and iv_image_selected are both missing, id holds cv_card at the break, so only
    // cv_card is named.
    missingId: {
      id = ViewIds.bpv_print_page;
      // The page preview bindings read bpv_print_page as PrintPageView, but here it is typed
      // BookPageView. The generic lookup casts to the declared type, so this layout must use a
      // BookPageView under that id.
      BookPageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = ViewIds.cv_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.iv_image_selected;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new PrintsBorderStyleBinding((ConstraintLayout) rootView, pageView, card,
          selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
