/*
 * Collects the views of a print dialog card: an image area, a close icon, an image, a Lottie
 * animation, a progress bar, four text views and a background view. The dialog code reads and
 * fills these fields. inflate and bind follow the same path as the other holders: inflate without
 * attaching, add by hand if asked, then find every child by id. The first child that cannot be
 * found stops bind with a NullPointerException naming its id. Nothing in this class shows or hides
 * any of the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class DialogPrintBinding {
  /**
   * The dialog's top view is a CardView, and bind casts the root to it once all children are
   * found.
   */
  public final CardView rootView;

  public final ConstraintLayout clImageArea;

  public final AppCompatImageView ivInviteClose;

  public final ImageView ivPopupImage;

  public final LottieAnimationView lavAnimationView;

  /**
   * Declared as ProgressBar, so the layout must use a ProgressBar or a subclass under
   * rl_invite_loading for the cast in bind to succeed.
   */
  public final ProgressBar rlInviteLoading;

  public final TextView tvPopupDesc;

  public final TextView tvPopupNegative;

  public final TextView tvPopupNeutral;

  public final TextView tvPopupPositive;

  public final TextView tvPopupTitle;

  /**
   * Kept as a plain View, so the layout may use any view type under v_popup_bg_color.
   */
  public final View vPopupBgColor;

  public DialogPrintBinding(CardView rootView,
      ConstraintLayout clImageArea, AppCompatImageView ivInviteClose,
      ImageView ivPopupImage, LottieAnimationView lavAnimationView,
      ProgressBar rlInviteLoading, TextView tvPopupDesc,
      TextView tvPopupNegative, TextView tvPopupNeutral,
      TextView tvPopupPositive, TextView tvPopupTitle,
      View vPopupBgColor) {
    this.rootView = rootView;
    this.clImageArea = clImageArea;
    this.ivInviteClose = ivInviteClose;
    this.ivPopupImage = ivPopupImage;
    this.lavAnimationView = lavAnimationView;
    this.rlInviteLoading = rlInviteLoading;
    this.tvPopupDesc = tvPopupDesc;
    this.tvPopupNegative = tvPopupNegative;
    this.tvPopupNeutral = tvPopupNeutral;
    this.tvPopupPositive = tvPopupPositive;
    this.tvPopupTitle = tvPopupTitle;
    this.vPopupBgColor = vPopupBgColor;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and no attaching, so the card root carries no layout parameters
   * from a container.
   */
  public static DialogPrintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrintBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in the order written, and the first one that returns null ends the block.
   * If only the title and the background view are missing, the message names tv_popup_title.
   */
  public static DialogPrintBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_image_area;
      ConstraintLayout clImageArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clImageArea == null) {
        break missingId;
      }

      id = R.id.iv_invite_close;
      AppCompatImageView ivInviteClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInviteClose == null) {
        break missingId;
      }

      id = R.id.iv_popup_image;
      ImageView ivPopupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      id = R.id.lav_animation_view;
      // The cast needs the Lottie library's view under lav_animation_view. A different view type
      // there throws ClassCastException instead of the missing-view message.
      LottieAnimationView lavAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAnimationView == null) {
        break missingId;
      }

      id = R.id.rl_invite_loading;
      ProgressBar rlInviteLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rlInviteLoading == null) {
        break missingId;
      }

      id = R.id.tv_popup_desc;
      TextView tvPopupDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDesc == null) {
        break missingId;
      }

      id = R.id.tv_popup_negative;
      TextView tvPopupNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupNegative == null) {
        break missingId;
      }

      id = R.id.tv_popup_neutral;
      TextView tvPopupNeutral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupNeutral == null) {
        break missingId;
      }

      id = R.id.tv_popup_positive;
      TextView tvPopupPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPositive == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.v_popup_bg_color;
      // No cast is needed here, because the field's type is View.
      View vPopupBgColor = ViewBindings.findChildViewById(rootView, id);
      if (vPopupBgColor == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type could
      // be.
      return new DialogPrintBinding((CardView) rootView, clImageArea, ivInviteClose, ivPopupImage,
          lavAnimationView, rlInviteLoading, tvPopupDesc, tvPopupNegative, tvPopupNeutral,
          tvPopupPositive, tvPopupTitle, vPopupBgColor);
    }
    // id holds the failing lookup's value, because each break leaves right after id is set and
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
