/*
 * Binds the view_entry_types layout. It holds references to four entry-type text views and stores
 * four bindable values: a click listener, an integer mode and two flags. The setters are abstract
 * and the getters return the last stored value, so what the values do to the views is left to the
 * subclass that implements the setters. Static factories inflate the layout under an optional
 * parent, or bind a view that is already inflated. Each one uses the default binding component
 * unless a component is given.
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

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.interfaces.OnEntryTypeClickListener;

public abstract class ViewEntryTypesBinding extends ViewDataBinding {
  /**
   * The four view fields are final and assigned once in the constructor, so they keep pointing at
   * the same inflated views for the life of the binding.
   */
  @NonNull
  public final CustomFontTextView tvAddEntryFlight;

  @NonNull
  public final CustomFontTextView tvAddEntryPhoto;

  @NonNull
  public final CustomFontTextView tvAddEntryStickers;

  @NonNull
  public final CustomFontTextView tvAddEntryWeather;

  /**
   * This is stored only through setListener and may be null.
   */
  @Bindable
  protected OnEntryTypeClickListener mListener;

  @Bindable
  protected int mMode;

  @Bindable
  protected boolean mIsEdit;

  @Bindable
  protected boolean mIsValid;

  protected ViewEntryTypesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView tvAddEntryFlight, CustomFontTextView tvAddEntryPhoto,
      CustomFontTextView tvAddEntryStickers, CustomFontTextView tvAddEntryWeather) {
    // _localFieldCount is passed to the base class unchanged, and the view references are taken as
    // given, already resolved by the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddEntryFlight = tvAddEntryFlight;
    this.tvAddEntryPhoto = tvAddEntryPhoto;
    this.tvAddEntryStickers = tvAddEntryStickers;
    this.tvAddEntryWeather = tvAddEntryWeather;
  }

  public abstract void setListener(@Nullable OnEntryTypeClickListener listener);

  @Nullable
  public OnEntryTypeClickListener getListener() {
    return mListener;
  }

  public abstract void setMode(int mode);

  public int getMode() {
    return mMode;
  }

  public abstract void setIsEdit(boolean isEdit);

  public boolean getIsEdit() {
    return mIsEdit;
  }

  public abstract void setIsValid(boolean isValid);

  public boolean getIsValid() {
    return mIsValid;
  }

  @NonNull
  public static ViewEntryTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates to the overload that takes a component, filling in the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEntryTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated views are added to root. With a null root, no parent
    // layout params are applied.
    return DataBindingUtil.<ViewEntryTypesBinding>inflate(inflater, R.layout.view_entry_types, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEntryTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEntryTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // There is no parent and nothing is attached, so the caller must add getRoot() to a container.
    return DataBindingUtil.<ViewEntryTypesBinding>inflate(inflater, R.layout.view_entry_types, null, false, component);
  }

  public static ViewEntryTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewEntryTypesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of a view_entry_types layout.
    return (ViewEntryTypesBinding)bind(component, view, R.layout.view_entry_types);
  }
}
