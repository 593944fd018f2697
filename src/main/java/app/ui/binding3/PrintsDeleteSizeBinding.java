/*
 * Binds the delete-size bottom sheet layout, a LinearLayout with a button and two text views, to
 * typed fields. inflate creates the layout unattached so bind gets the layout root, adding it to
 * parent only when asked. bind resolves bt_delete, tv_subtitle and tv_title in that order and
 * throws a NullPointerException naming the first id not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PrintsDeleteSizeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public PrintsDeleteSizeBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsDeleteSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_prints_delete_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsDeleteSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // break leaves id at the failed lookup, so the message names bt_delete even when all three
    // views are missing.
    missingId: {
      id = ViewIds.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root still has to be a LinearLayout for
      // the cast to pass.
      return new PrintsDeleteSizeBinding((LinearLayout) rootView, btDelete, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
