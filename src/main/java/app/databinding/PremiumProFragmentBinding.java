/*
 * Abstract data-binding class for a premium plan layout. It holds final references to price,
 * discount and feature texts, cards, layouts and an icon, plus three included sections that each
 * have their own ProfileHeaderBinding. The factory methods inflate fragment_premium_pro through
 * ViewDataBinding.inflateInternal and cast the result. The three binding variables, the annual
 * flag, the plan name and the product, have abstract setters that the concrete subclass
 * implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import app.resources6.LayoutIds;
import com.evrolor.common.customs.ParagraphTextView;
import premium.SubscriptionFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumProFragmentBinding
  extends ViewDataBinding
{
  /**
   * bodySection, headerSection and footerSection share one binding type, so each included copy of
   * that layout is reached through its own field.
   */
  public final ProfileHeaderBinding bodySection;
  public final RelativeLayout bannerLayout;
  public final RelativeLayout buttonLayout;
  public final Barrier contentBarrier;
  public final CardView cardView;
  public final ParagraphTextView descriptionText;
  public final TextView discountText;
  public final TextView featureFourText;
  public final TextView featureOneText;
  public final TextView featureThreeText;
  public final TextView featureTwoText;
  public final RelativeLayout footerLayout;
  public final ProfileHeaderBinding footerSection;
  public final ProfileHeaderBinding headerSection;
  public final AppCompatImageView iconView;
  public final CardView promoCard;
  /**
   * Backing value for setAnnual; it is false until set.
   */
  public boolean isAnnual;
  public final TextView originalPriceText;
  public final TextView priceText;
  /**
   * Null until it is assigned, either through setProduct or directly.
   */
  public SubscriptionFragment product;
  public String planName;
  public final TextView titleText;
  public final TextView subtitleText;
  
  /**
   * Every view and section arrives already resolved; the constructor stores each of the 20 in its
   * field and leaves the three variables at their defaults.
   */
  public PremiumProFragmentBinding(Object bindingComponent, View root, int localFieldCount, Barrier contentBarrier, ProfileHeaderBinding headerSection, ProfileHeaderBinding bodySection, ProfileHeaderBinding footerSection, AppCompatImageView iconView, TextView titleText, TextView subtitleText, CardView cardView, TextView priceText, TextView originalPriceText, TextView discountText, TextView featureOneText, TextView featureTwoText, TextView featureThreeText, TextView featureFourText, ParagraphTextView descriptionText, RelativeLayout buttonLayout, RelativeLayout footerLayout, CardView promoCard, RelativeLayout bannerLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.contentBarrier = contentBarrier;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.footerSection = footerSection;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.featureOneText = featureOneText;
    this.featureTwoText = featureTwoText;
    this.featureThreeText = featureThreeText;
    this.featureFourText = featureFourText;
    this.descriptionText = descriptionText;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.promoCard = promoCard;
    this.bannerLayout = bannerLayout;
  }
  
  public static PremiumProFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The default component is fetched but not used, and inflation proceeds with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, parent, attachToParent, null);
  }
  
  public static PremiumProFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // inflateInternal returns a ViewDataBinding; the cast succeeds only if the binding created for
    // this layout extends this class.
    return (PremiumProFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_premium_pro, parent, attachToParent, bindingComponent);
  }
  
  /**
   * All three setters are abstract, so how a new value reaches the views is decided by the
   * concrete binding.
   */
  public abstract void setAnnual(boolean isAnnual);
  
  public abstract void setPlanName(String planName);
  
  public abstract void setProduct(SubscriptionFragment product);
}
