/*
 * Binds an option row whose layout is inflated straight into a caller-supplied container rather
 * than as a standalone root. inflate adds the layout's views to the parent and then binds against
 * the parent itself. As a result, rootView is the container and not a view taken from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class ButtonOptionBinding {
  public final View rootView;

  public final AppCompatTextView btnOption;

  public final AppCompatImageView endChevron;

  public ButtonOptionBinding(View rootView, AppCompatTextView btnOption,
      AppCompatImageView endChevron) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.endChevron = endChevron;
  }

  public static ButtonOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Parent is required because the layout is inflated directly into it, and no overload here
    // works without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored, and bind then
    // searches the parent's subtree for the ids.
    inflater.inflate(R.layout.button_option_talretor, parent);
    return bind(parent);
  }

  /**
   * The root is not cast, so any View can serve as rootView. Only the two child types are checked
   * through their casts.
   */
  public static ButtonOptionBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnOption;
      AppCompatTextView btnOption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.end_chevron;
      AppCompatImageView endChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endChevron == null) {
        break missingId;
      }

      return new ButtonOptionBinding(rootView, btnOption, endChevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
