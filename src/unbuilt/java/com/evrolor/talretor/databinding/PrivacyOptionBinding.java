/*
 * Binds the privacy_option layout. It stores two bindable values: a public flag, and the
 * TalveVanFragment that receives privacy choices. It exposes no view fields, and
 * PrivacyOptionBindingImpl implements the abstract setters and keeps its views private. Static
 * factories inflate the layout or bind an existing view, using the default binding component
 * unless one is given.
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
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

public abstract class PrivacyOptionBinding extends ViewDataBinding {
  /**
   * In PrivacyOptionBindingImpl, true styles the public label as selected and false styles the
   * private label. The default false starts with private selected.
   */
  @Bindable
  protected boolean mIsPublic;

  /**
   * PrivacyOptionBindingImpl calls onPrivacyChange on this when either option is clicked. While it
   * is null, clicks do nothing.
   */
  @Bindable
  protected TalveVanFragment mFragment;

  protected PrivacyOptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // There are no public view fields to assign. Views are resolved and kept by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsPublic(boolean isPublic);

  public boolean getIsPublic() {
    return mIsPublic;
  }

  public abstract void setFragment(@Nullable TalveVanFragment fragment);

  @Nullable
  public TalveVanFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static PrivacyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root. A null root means no parent layout
    // params are applied.
    return DataBindingUtil.<PrivacyOptionBinding>inflate(inflater, R.layout.privacy_option, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PrivacyOptionBinding>inflate(inflater, R.layout.privacy_option, null, false, component);
  }

  public static PrivacyOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PrivacyOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of a privacy_option layout.
    return (PrivacyOptionBinding)bind(component, view, R.layout.privacy_option);
  }
}
