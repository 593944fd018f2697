/*
 * Gives a fragment typed access to the toolbar and the price text view of layout
 * fragment_premium_billing, either by inflating that layout or by binding a view already inflated
 * from it. Every overload ends in DataBindingUtil with that one layout, so the library decides
 * which concrete binding it returns. The overloads without a component argument pass the library's
 * default component.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumBillingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPremiumPrices;

  /**
   * Only subclasses call this, passing views already found under the root; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected FragmentPremiumBillingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView tvPremiumPrices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvPremiumPrices = tvPremiumPrices;
  }

  @NonNull
  public static FragmentPremiumBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentPremiumBillingBinding)DataBindingUtil.<FragmentPremiumBillingBinding>inflate(inflater, com.evrolor.talretor.R.layout.fragment_premium_billing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // There is no parent and no attaching here, so the caller must add the returned root view to a
    // hierarchy itself.
    return (FragmentPremiumBillingBinding)DataBindingUtil.<FragmentPremiumBillingBinding>inflate(inflater, com.evrolor.talretor.R.layout.fragment_premium_billing, null, false, component);
  }

  public static FragmentPremiumBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPremiumBillingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view instead of inflating one; the view is expected to be the root of an
    // inflated fragment_premium_billing, because the library resolves the binding by this layout.
    return (FragmentPremiumBillingBinding)bind(component, view, com.evrolor.talretor.R.layout.fragment_premium_billing);
  }
}
