/*
 * Gives the photo upload layout, a ConstraintLayout root, typed access to its views, one of which
 * is itself a binding. bind looks up each id in order and throws with the first missing id's
 * resource name. For the included progress layout it finds the include's view and passes it to
 * ProgressStatusBinding.bind, storing the nested binding rather than the raw view. The
 * one-argument inflate is the same as passing a null parent and no attach.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PhotoUploadBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnYes;

  /**
   * Holds a nested binding built from the view found under inc_progress; the included layout's
   * views are reached through this object.
   */
  @NonNull
  public final ProgressStatusBinding incProgress;

  @NonNull
  public final LottieAnimationView lavAnimationView;

  @NonNull
  public final ProgressBar pbProgressWait;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUploadText;

  @NonNull
  public final TextView tvUploadTitle;

  public PhotoUploadBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnYes,
      @NonNull ProgressStatusBinding incProgress, @NonNull LottieAnimationView lavAnimationView,
      @NonNull ProgressBar pbProgressWait, @NonNull Toolbar toolbar,
      @NonNull TextView tvUploadText, @NonNull TextView tvUploadTitle) {
    this.root = root;
    this.btnYes = btnYes;
    this.incProgress = incProgress;
    this.lavAnimationView = lavAnimationView;
    this.pbProgressWait = pbProgressWait;
    this.toolbar = toolbar;
    this.tvUploadText = tvUploadText;
    this.tvUploadTitle = tvUploadTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params are not taken from any
   * parent.
   */
  @NonNull
  public static PhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it with addView.
   */
  @NonNull
  public static PhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = ViewIds.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ViewIds.inc_progress;
      // Typed as plain View because only the include's top view is needed here; it is handed to
      // the nested bind call below.
      View incProgress = ViewBindings.findChildViewById(rootView, id);
      if (incProgress == null) {
        break missingId;
      }
      // This nested bind runs before the remaining ids are checked, so any exception it raises
      // surfaces ahead of a missing lav_animation_view or any later view.
      ProgressStatusBinding binding_incProgress = ProgressStatusBinding.bind(incProgress);

      id = ViewIds.lav_animation_view;
      LottieAnimationView lavAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimationView == null) {
        break missingId;
      }

      id = ViewIds.pb_progress_wait;
      ProgressBar pbProgressWait = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressWait == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_text;
      TextView tvUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadText == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the included view, into the constructor.
      return new PhotoUploadBinding((ConstraintLayout) rootView, btnYes, binding_incProgress,
          lavAnimationView, pbProgressWait, toolbar, tvUploadText, tvUploadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
