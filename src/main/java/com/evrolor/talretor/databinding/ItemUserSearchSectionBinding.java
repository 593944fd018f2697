/*
 * Binds the item_user_search_section layout and exposes its single title view as a final field.
 * The static inflate overloads inflate that layout through DataBindingUtil, and the bind overloads
 * attach to an existing view. Any overload without a component uses DataBindingUtil's default one.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

/**
 * Holds no bindable variables; the title view is the only thing a caller reaches through this
 * type.
 */
public abstract class ItemUserSearchSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSectionTitle;

  protected ItemUserSearchSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  public static ItemUserSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Adds the inflated layout to root only when attachToRoot is true, then returns the binding
    // for its root view.
    return DataBindingUtil.<ItemUserSearchSectionBinding>inflate(inflater, R.layout.item_user_search_section, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemUserSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null root and attachToRoot false, the caller must place the returned root view into a
    // hierarchy.
    return DataBindingUtil.<ItemUserSearchSectionBinding>inflate(inflater, R.layout.item_user_search_section, null, false, bindingComponent);
  }

  public static ItemUserSearchSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserSearchSectionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only for a view inflated from item_user_search_section, since the lookup
    // uses that layout id.
    return (ItemUserSearchSectionBinding)bind(bindingComponent, view, R.layout.item_user_search_section);
  }
}
