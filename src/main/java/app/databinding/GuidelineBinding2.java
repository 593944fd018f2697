/*
 * Abstract data-binding base that holds a layout's two guidelines, image views, text views and
 * divider, plus a nullable premium flag whose handling a subclass supplies through setPremium.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBinding2 extends ViewDataBinding {

  public final ImageView ivLogo;
  public final TextView tvDuration;
  public final TextView tvPrice;

  /**
   * The guideline3 and guideline4 arguments are stored as guidelineStart and guidelineEnd; every
   * view is kept exactly as passed, with no null checks.
   */
  public GuidelineBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, Guideline guideline4, ImageView ivLogo, ImageView ivBadge,
      TextView tvTitle, TextView tvSubtitle, TextView tvPrice, TextView tvDuration, TextView tvLabel,
      TextView tvHint, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guideline3;
    this.guidelineEnd = guideline4;
    this.ivLogo = ivLogo;
    this.ivBadge = ivBadge;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvPrice = tvPrice;
    this.tvDuration = tvDuration;
    this.tvLabel = tvLabel;
    this.tvHint = tvHint;
    this.divider = divider;
  }

  /**
   * Not final and never written in this class, so it stays null unless something assigns it.
   */
  public Boolean premium;
  public final Guideline guidelineStart;
  public final Guideline guidelineEnd;
  public final ImageView ivBadge;
  public final TextView tvTitle;
  public final TextView tvSubtitle;
  public final TextView tvLabel;
  public final TextView tvHint;
  public final View divider;

  public abstract void setPremium(Boolean premium);

}
