/*
 * Declares the typed views and two boolean layout variables for the view_pro_option layout, plus
 * static entry points that inflate or bind it through DataBindingUtil. ViewProOptionBindingImpl
 * implements the setters: each one stores its value in a protected field here and schedules a
 * rebind. The getters here read those fields back. Callers get an instance from inflate or bind,
 * then set isYearly and hasAnyDiscount, which drive the visibility of tvSubSave and vSubYearly.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public abstract class ViewProOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSubFinalPrice;

  @NonNull
  public final AppCompatTextView tvSubOldPrice;

  @NonNull
  public final AppCompatTextView tvSubPeriod;

  @NonNull
  public final LinearLayout tvSubSave;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final View vSubBg;

  @NonNull
  public final AppCompatImageView vSubDiscount;

  @NonNull
  public final AppCompatImageView vSubYearly;

  /**
   * Written only by the subclass setter. When true, it makes tvSubSave visible on the next binding
   * pass.
   */
  @Bindable
  protected boolean mIsYearly;

  /**
   * Only vSubYearly depends on this: that view is shown when isYearly is true and this is false.
   */
  @Bindable
  protected boolean mHasAnyDiscount;

  /**
   * The subclass passes the views in this order from the array that mapBindings fills, so the
   * order must match the casts there.
   */
  protected ViewProOptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvSubFinalPrice, AppCompatTextView tvSubOldPrice,
      AppCompatTextView tvSubPeriod, LinearLayout tvSubSave, AppCompatTextView tvSubTitle,
      View vSubBg, AppCompatImageView vSubDiscount, AppCompatImageView vSubYearly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubFinalPrice = tvSubFinalPrice;
    this.tvSubOldPrice = tvSubOldPrice;
    this.tvSubPeriod = tvSubPeriod;
    this.tvSubSave = tvSubSave;
    this.tvSubTitle = tvSubTitle;
    this.vSubBg = vSubBg;
    this.vSubDiscount = vSubDiscount;
    this.vSubYearly = vSubYearly;
  }

  public abstract void setIsYearly(boolean isYearly);

  public boolean getIsYearly() {
    return mIsYearly;
  }

  public abstract void setHasAnyDiscount(boolean hasAnyDiscount);

  public boolean getHasAnyDiscount() {
    return mHasAnyDiscount;
  }

  @NonNull
  public static ViewProOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Use the four-argument overload to supply another
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ViewProOptionBinding>inflate(inflater, R.layout.view_pro_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewProOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return DataBindingUtil.<ViewProOptionBinding>inflate(inflater, R.layout.view_pro_option, null, false, bindingComponent);
  }

  public static ViewProOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated view_pro_option layout, because the inherited
    // result is cast to this type.
    return (ViewProOptionBinding)bind(bindingComponent, view, R.layout.view_pro_option);
  }
}
