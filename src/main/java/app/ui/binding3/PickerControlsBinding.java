/*
 * Binds the include_prints_picker_controls layout: a LinearLayout root holding a RecyclerView of
 * products and a caption TextView. inflate builds the views detached, attaches them on request,
 * then passes the root to bind. bind looks up both children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PickerControlsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final TextView captionText;

  public PickerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productsList, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.productsList = productsList;
    this.captionText = captionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives the layout root; attaching requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.include_prints_picker_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The list is checked before the caption. If rv_print_products is absent, the error names it
    // even when tv_caption is also missing, because the second lookup never runs.
    missingId: {
      id = ViewIds.rv_print_products;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = ViewIds.tv_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after both children are found.
      return new PickerControlsBinding((LinearLayout) rootView, productsList, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
