/*
 * Wraps a layout whose root is itself a single Button, so there are no children to look up;
 * inflate and bind only cast that root and keep it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;

public final class DeleteSizeOptionBinding {
  @NonNull
  public final Button rootView;

  public DeleteSizeOptionBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Button getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the Button gets no layout parameters from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static DeleteSizeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteSizeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_delete_size_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSizeOptionBinding bind(@NonNull View rootView) {
    // The explicit check gives a message naming rootView; a root that is not a Button fails
    // instead with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeleteSizeOptionBinding((Button) rootView);
  }
}
