/*
 * Binds the quantity-or-copy bottom sheet layout: a LinearLayout root with a nested quantity
 * stepper, duplicate and copy-to-another-size option buttons, a quantity label, title and subtitle
 * texts, and a separator view. inflate creates the layout unattached, optionally adds it to
 * parent, and calls bind. bind finds the stepper view first and wraps it in its own
 * ArticleQuantityBinding. It then looks up the other six children, throwing a NullPointerException
 * that names the first id found missing here.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.common.ui.TalretorOptionButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PrintsQuantityOrCopyBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding built from the stepper view rather than the view itself.
   */
  @NonNull
  public final ArticleQuantityBinding stepper;

  @NonNull
  public final TalretorOptionButton tvCopyToAnotherSize;

  @NonNull
  public final TalretorOptionButton tvDuplicate;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vQuantitySeparator;

  public PrintsQuantityOrCopyBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleQuantityBinding stepper, @NonNull TalretorOptionButton tvCopyToAnotherSize,
      @NonNull TalretorOptionButton tvDuplicate, @NonNull TextView tvQuantity,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vQuantitySeparator) {
    this.rootView = rootView;
    this.stepper = stepper;
    this.tvCopyToAnotherSize = tvCopyToAnotherSize;
    this.tvDuplicate = tvDuplicate;
    this.tvQuantity = tvQuantity;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vQuantitySeparator = vQuantitySeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsQuantityOrCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_prints_quantity_or_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsQuantityOrCopyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.stepper;
      // Found as a plain View and then passed whole to the nested bind below.
      View stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method at once and no later id is checked.
      ArticleQuantityBinding binding_stepper = ArticleQuantityBinding.bind(stepper);

      id = ViewIds.tv_copy_to_another_size;
      TalretorOptionButton tvCopyToAnotherSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyToAnotherSize == null) {
        break missingId;
      }

      id = ViewIds.tv_duplicate;
      TalretorOptionButton tvDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicate == null) {
        break missingId;
      }

      id = ViewIds.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vQuantitySeparator;
      View vQuantitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (vQuantitySeparator == null) {
        break missingId;
      }

      // binding_stepper, not the raw stepper view, goes to the constructor; the root must be a
      // LinearLayout for the cast.
      return new PrintsQuantityOrCopyBinding((LinearLayout) rootView, binding_stepper,
          tvCopyToAnotherSize, tvDuplicate, tvQuantity, tvSubtitle, tvTitle, vQuantitySeparator);
    }
    // For example, with the stepper present but tv_duplicate and tv_quantity absent, id is
    // tv_duplicate when the block is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
