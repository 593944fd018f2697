/*
 * Exposes the views of layout fragment_premium_basic and two bindable variables, a
 * PremiumContract.Presenter and an isPro flag. The views are two cards, two guidelines and two
 * text views. The layout's expressions read both variables: clicks are routed to the presenter,
 * and the upgrade card's visibility follows isPro. Subclasses supply the setters, which store into
 * the protected fields, while the getters here return those fields directly. The static inflate
 * and bind overloads all resolve this one layout through DataBindingUtil and use the default
 * component when none is passed.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.ui.premium.PremiumContract;

public abstract class FragmentPremiumBasicBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBasicDetails;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CustomFontTextView tvBasicPage;

  @NonNull
  public final TextView tvPremiumBasicTitle;

  /**
   * This is a CardView; its visibility follows isPro, and its click goes to the presenter.
   */
  @NonNull
  public final CardView tvUpgradePro;

  /**
   * Null until setPresenter runs; while it is null, the click handlers do nothing.
   */
  @Bindable
  protected PremiumContract.Presenter mPresenter;

  /**
   * Defaults to false, which leaves the upgrade card visible.
   */
  @Bindable
  protected boolean mIsPro;

  protected FragmentPremiumBasicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cvBasicDetails, Guideline guidelineEnd,
      Guideline guidelineStart, CustomFontTextView tvBasicPage, TextView tvPremiumBasicTitle,
      CardView tvUpgradePro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBasicDetails = cvBasicDetails;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tvBasicPage = tvBasicPage;
    this.tvPremiumBasicTitle = tvPremiumBasicTitle;
    this.tvUpgradePro = tvUpgradePro;
  }

  public abstract void setPresenter(@Nullable PremiumContract.Presenter presenter);

  @Nullable
  public PremiumContract.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * The implementation stores the flag and schedules a rebind that updates the upgrade card's
   * visibility.
   */
  public abstract void setIsPro(boolean isPro);

  public boolean getIsPro() {
    return mIsPro;
  }

  @NonNull
  public static FragmentPremiumBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters.
    return (FragmentPremiumBasicBinding)DataBindingUtil.<FragmentPremiumBasicBinding>inflate(inflater, com.evrolor.talretor.R.layout.fragment_premium_basic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, so the caller adds the root view to a parent.
    return (FragmentPremiumBasicBinding)DataBindingUtil.<FragmentPremiumBasicBinding>inflate(inflater, com.evrolor.talretor.R.layout.fragment_premium_basic, null, false, component);
  }

  public static FragmentPremiumBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPremiumBasicBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses an already inflated view, which should be the root of fragment_premium_basic.
    return (FragmentPremiumBasicBinding)bind(component, view, com.evrolor.talretor.R.layout.fragment_premium_basic);
  }
}
