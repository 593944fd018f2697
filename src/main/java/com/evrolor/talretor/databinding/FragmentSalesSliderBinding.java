/*
 * Abstract data binding for the fragment_sales_slider layout that carries two bindable strings,
 * title and text, for a concrete subclass to push into views. The static inflate overloads build
 * the view tree from that layout through DataBindingUtil, while the bind overloads wrap a view
 * that is already inflated. Every overload that takes no component delegates with
 * DataBindingUtil's default component. The getters only read the protected fields, so a new value
 * has to go through the abstract setters to be marked dirty and rebound.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public abstract class FragmentSalesSliderBinding extends ViewDataBinding {
  /**
   * Written only through the subclass setter; getTitle returns the last value stored, which is
   * null until a setter runs.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mText;

  protected FragmentSalesSliderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Implementations store the value and schedule a rebind, so assigning mTitle directly would
   * leave the views stale.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setText(@Nullable String text);

  @NonNull
  public static FragmentSalesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so no custom binding component is supplied unless the
    // four-argument form is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSalesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentSalesSliderBinding>inflate(inflater, R.layout.fragment_sales_slider, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalesSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSalesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return DataBindingUtil.<FragmentSalesSliderBinding>inflate(inflater, R.layout.fragment_sales_slider, null, false, component);
  }

  public static FragmentSalesSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSalesSliderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from fragment_sales_slider, the layout id
    // passed here.
    return (FragmentSalesSliderBinding)bind(component, view, R.layout.fragment_sales_slider);
  }
}
