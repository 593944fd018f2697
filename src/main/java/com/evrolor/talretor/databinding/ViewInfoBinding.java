/*
 * Gives typed access to the icon and text views of the view_info layout and holds the info text
 * and icon strings shown in them. Every inflate and bind overload ends in DataBindingUtil with
 * R.layout.view_info, filling in the default binding component when none is passed, and casts the
 * result to this type. A subclass implements the setters, which store the value and schedule a
 * rebind. The getters return only the last stored value, which is null until first set.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;

public abstract class ViewInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CustomFontTextView tvEmptyIcon;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Written by the subclass setter and read by getInfoText. Assigning it directly skips the rebind
   * that the setter schedules.
   */
  @Bindable
  protected String mInfoText;

  @Bindable
  protected String mInfoIcon;

  protected ViewInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView tvEmptyIcon, TextView tvEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmptyIcon = tvEmptyIcon;
    this.tvEmptyText = tvEmptyText;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return mInfoText;
  }

  public abstract void setInfoIcon(@Nullable String infoIcon);

  @Nullable
  public String getInfoIcon() {
    return mInfoIcon;
  }

  @NonNull
  public static ViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because view_info is the layout bound by this type. The same call with
    // another layout id would throw ClassCastException.
    return ((ViewInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_info, root, attachToRoot, component));
  }

  @NonNull
  public static ViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the new root unattached, so the caller must add
    // it to a hierarchy.
    return ((ViewInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_info, null, false, component));
  }

  public static ViewInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from view_info instead of inflating a new one.
    return (ViewInfoBinding)bind(component, view, R.layout.view_info);
  }
}
