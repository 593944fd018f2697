/*
 * Wraps the suggestion progress item layout, a ConstraintLayout root, in an object holding typed
 * references to nine child views. These are a card, two icons, an animation view, a text switcher,
 * three text views and a linear progress indicator. inflate builds the tree and optionally
 * attaches it before calling bind. bind searches for each id in a fixed order and either returns
 * the populated binding or throws with the resource name of the first id it fails to find. The
 * constructor only stores references.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SuggestionProgressItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardProgress;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPauseResume;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * A TextSwitcher swaps between its TextView children when its text changes; only the switcher
   * itself is bound here, not its children.
   */
  @NonNull
  public final TextSwitcher tsProgressSubTitle;

  @NonNull
  public final TextView tvDataInfo;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearProgressIndicator viewProgress;

  public SuggestionProgressItemBinding(@NonNull ConstraintLayout root,
      @NonNull CardView cardProgress, @NonNull ImageView ivLock, @NonNull ImageView ivPauseResume,
      @NonNull LottieAnimationView lavLoading, @NonNull TextSwitcher tsProgressSubTitle,
      @NonNull TextView tvDataInfo, @NonNull TextView tvProgressTitle, @NonNull TextView tvTitle,
      @NonNull LinearProgressIndicator viewProgress) {
    this.root = root;
    this.cardProgress = cardProgress;
    this.ivLock = ivLock;
    this.ivPauseResume = ivPauseResume;
    this.lavLoading = lavLoading;
    this.tsProgressSubTitle = tsProgressSubTitle;
    this.tvDataInfo = tvDataInfo;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTitle = tvTitle;
    this.viewProgress = viewProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added to it through
   * addView.
   */
  @NonNull
  public static SuggestionProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the attach step under this method's control, while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(LayoutIds.item_suggestion_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionProgressItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = ViewIds.card_progress;
      CardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = ViewIds.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = ViewIds.iv_pause_resume;
      ImageView ivPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseResume == null) {
        break missingId;
      }

      id = ViewIds.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = ViewIds.ts_progress_sub_title;
      // A view of a different class found under ts_progress_sub_title fails this assignment with
      // ClassCastException rather than the missing-view error.
      TextSwitcher tsProgressSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tsProgressSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_data_info;
      TextView tvDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDataInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_progress;
      // Last lookup: if only view_progress is missing, the eight earlier views are found, id ends
      // at view_progress, and the exception names it.
      LinearProgressIndicator viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is the only check on the root's type.
      return new SuggestionProgressItemBinding((ConstraintLayout) rootView, cardProgress, ivLock,
          ivPauseResume, lavLoading, tsProgressSubTitle, tvDataInfo, tvProgressTitle, tvTitle,
          viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
