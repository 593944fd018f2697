/*
 * Gives typed access to the preview header item: a progress bar, a recycler view of book shapes
 * and four text views under a LinearLayout root. inflate creates the layout without attaching,
 * adds it to parent when attachToParent is true, and passes the root to bind. bind looks up the
 * six children one after another and stops at the first one missing. A returned binding therefore
 * has all six set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PreviewHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbLayouting;

  @NonNull
  public final RecyclerView rvBookShapes;

  @NonNull
  public final TextView tvPickerText;

  @NonNull
  public final TextView tvPickerTitle;

  @NonNull
  public final TextView tvPreviewSubtitle;

  @NonNull
  public final TextView tvPreviewTitle;

  public PreviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar pbLayouting, @NonNull RecyclerView rvBookShapes,
      @NonNull TextView tvPickerText, @NonNull TextView tvPickerTitle,
      @NonNull TextView tvPreviewSubtitle, @NonNull TextView tvPreviewTitle) {
    this.rootView = rootView;
    this.pbLayouting = pbLayouting;
    this.rvBookShapes = rvBookShapes;
    this.tvPickerText = tvPickerText;
    this.tvPickerTitle = tvPickerTitle;
    this.tvPreviewSubtitle = tvPreviewSubtitle;
    this.tvPreviewTitle = tvPreviewTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root here, which is the view bind casts and
    // searches; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.item_preview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order: pb_layouting, rv_book_shapes, the two picker texts, then
    // the two preview texts. A missing view at any step skips all later ones.
    missingId: {
      id = ViewIds.pb_layouting;
      ContentLoadingProgressBar pbLayouting = ViewBindings.findChildViewById(rootView, id);
      if (pbLayouting == null) {
        break missingId;
      }

      id = ViewIds.rv_book_shapes;
      RecyclerView rvBookShapes = ViewBindings.findChildViewById(rootView, id);
      if (rvBookShapes == null) {
        break missingId;
      }

      id = ViewIds.tv_picker_text;
      TextView tvPickerText = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerText == null) {
        break missingId;
      }

      id = ViewIds.tv_picker_title;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_preview_subtitle;
      TextView tvPreviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_preview_title;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here
      // instead of the missing-view error.
      return new PreviewHeaderBinding((LinearLayout) rootView, pbLayouting, rvBookShapes,
          tvPickerText, tvPickerTitle, tvPreviewSubtitle, tvPreviewTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_picker_title gives a message ending in id/tv_picker_title with the package prefix before
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
