/*
 * Binds the discount benefit item layout, whose root is a LinearLayout, to final fields for that
 * root and ten more views, one of which is the root again. inflate creates the tree, optionally
 * attaches it and delegates to bind. bind resolves nine children by id in a fixed order and reuses
 * the root itself as contentLayout. The first missing id stops the lookup and is reported in a
 * NullPointerException; otherwise every reference goes to the constructor together.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DiscountBenefitBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final CardView cardImageCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView benefitImage;

  /**
   * Holds the same object as rootView; bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the references unchecked; bind passes the same view for both rootView and
   * contentLayout.
   */
  public DiscountBenefitBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull MaterialButton moreButton, @NonNull MaterialButton removeButton,
      @NonNull CardView cardImageCard, @NonNull CardView cardView, @NonNull ImageView benefitImage,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.moreButton = moreButton;
    this.removeButton = removeButton;
    this.cardImageCard = cardImageCard;
    this.cardView = cardView;
    this.benefitImage = benefitImage;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false lets parent supply layout parameters without adding the
   * view twice. parent must be non-null when attachToParent is true, since addView is then called
   * on it.
   */
  @NonNull
  public static DiscountBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_discount_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. It is cast while the lookups are still running, so a wrong
   * root type throws ClassCastException before the later ids are checked, even if one of those is
   * also missing.
   */
  @NonNull
  public static DiscountBenefitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id tracks the lookup in progress, so after a break it names the absent view. With tvPrice
    // and tvTitle both missing, only tvPrice is reported.
    missingId: {
      id = ViewIds.btnAdd;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.btnMore;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.btnRemove;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ViewIds.cardImage;
      CardView cardImageCard = ViewBindings.findChildViewById(rootView, id);
      if (cardImageCard == null) {
        break missingId;
      }

      id = ViewIds.cvMain;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.ivBenefit;
      ImageView benefitImage = ViewBindings.findChildViewById(rootView, id);
      if (benefitImage == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as the content layout, and id is
      // left unchanged.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.tvPrice;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.tvSubtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Several parameters share a type (two MaterialButtons, two CardViews, three
      // AppCompatTextViews), so a swapped argument would still compile and put views in the wrong
      // fields.
      return new DiscountBenefitBinding((LinearLayout) rootView, addButton, moreButton,
          removeButton, cardImageCard, cardView, benefitImage, contentLayout, priceText,
          subtitleText, titleText);
    }
    // Converts the stored numeric id into a resource name for the message; the exception is a
    // NullPointerException even though the cause is a missing child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
