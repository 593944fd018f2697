/*
 * Binds a list item holding a single load-more button inside a FrameLayout root. inflate always
 * goes through bind, which finds the button by id or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class ItemLoadMoreButtonBinding {
  public final FrameLayout rootView;

  public final Button btnLoadMore;

  public ItemLoadMoreButtonBinding(FrameLayout rootView, Button btnLoadMore) {
    this.rootView = rootView;
    this.btnLoadMore = btnLoadMore;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered, so callers always choose the parent whose layout
   * parameters the item receives.
   */
  public static ItemLoadMoreButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is one lookup, so a failure always names btn_load_more.
   */
  public static ItemLoadMoreButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_load_more;
      Button btnLoadMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the button is found.
      return new ItemLoadMoreButtonBinding((FrameLayout) rootView, btnLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
