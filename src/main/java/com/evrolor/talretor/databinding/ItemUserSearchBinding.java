/*
 * Binds the item_user_search layout to ten child views held as final fields, plus one bindable
 * boolean, hideOptions. Callers get an instance from the static inflate overloads, which inflate
 * the layout through DataBindingUtil, or from the bind overloads, which attach to a view that is
 * already inflated. Each overload without a DataBindingComponent argument passes DataBindingUtil's
 * default component. The subclass writes mHideOptions in setHideOptions and updates the views from
 * it, while getHideOptions reads the same field back.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every view field is final and set once in the constructor, so a binding instance always refers
 * to the same set of views for its whole life.
 */
public abstract class ItemUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivLocalUserPicture;

  @NonNull
  public final CircleImageView ivSelect;

  @NonNull
  public final CircleImageView ivUserPicture;

  @NonNull
  public final RelativeLayout rlUserPicture;

  @NonNull
  public final AppCompatTextView tvChipBg;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final CustomFontTextView tvStatusIcon;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CustomFontTextView tvUserSelected;

  @Bindable
  protected boolean mHideOptions;

  /**
   * Views arrive already found and cast by the subclass; _localFieldCount is handed to
   * ViewDataBinding as the number of observable fields this binding tracks.
   */
  protected ItemUserSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivLocalUserPicture, CircleImageView ivSelect, CircleImageView ivUserPicture,
      RelativeLayout rlUserPicture, AppCompatTextView tvChipBg, AppCompatTextView tvStatus,
      CustomFontTextView tvStatusIcon, TextView tvUserEmail, TextView tvUserName,
      CustomFontTextView tvUserSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocalUserPicture = ivLocalUserPicture;
    this.ivSelect = ivSelect;
    this.ivUserPicture = ivUserPicture;
    this.rlUserPicture = rlUserPicture;
    this.tvChipBg = tvChipBg;
    this.tvStatus = tvStatus;
    this.tvStatusIcon = tvStatusIcon;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvUserSelected = tvUserSelected;
  }

  /**
   * Abstract because marking the binding dirty and scheduling the view update belongs to the
   * subclass.
   */
  public abstract void setHideOptions(boolean hideOptions);

  public boolean getHideOptions() {
    return mHideOptions;
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root; either way the binding for
    // the layout's root view is returned as this type.
    return DataBindingUtil.<ItemUserSearchBinding>inflate(inflater, R.layout.item_user_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return DataBindingUtil.<ItemUserSearchBinding>inflate(inflater, R.layout.item_user_search, null, false, bindingComponent);
  }

  public static ItemUserSearchBinding bind(@NonNull View view) {
    // Delegates with the default component; view must be the root of an item_user_search layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view was inflated from item_user_search, because the binding is
    // looked up by that layout id.
    return (ItemUserSearchBinding)bind(bindingComponent, view, R.layout.item_user_search);
  }
}
