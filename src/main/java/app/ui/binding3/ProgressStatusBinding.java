/*
 * Binds a status row whose root is a LinearLayout holding a ProgressBar and a status TextView. It
 * offers only bind, so the caller must inflate or obtain the view itself. bind finds both children
 * by id and reports the first absent one.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressStatusBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  public ProgressStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.root = root;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when a child is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.pb_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_progress_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when both children were found; the root is passed twice, once for rootView
      // and once for root.
      return new ProgressStatusBinding((LinearLayout) rootView, root, progressBar, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
