/*
 * Binds the item_user_option layout to seven child views and three bindable variables: a click
 * listener, a hideOptions flag and a People entry. The static inflate overloads inflate that
 * layout through DataBindingUtil, and the bind overloads attach to an existing view. Each setter
 * is abstract and implemented by the subclass, which stores the value in the matching protected
 * field that the getter here reads back.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evrolor.talretor.adapter.TripPeopleAdapter;
import com.evrolor.talretor.network.entities.user.People;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemUserOptionBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUserPicture;

  @NonNull
  public final AppCompatTextView tvChipBg;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final CustomFontTextView tvStatusIcon;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDimmedView;

  /**
   * Receives item clicks; it may be null, in which case the subclass ignores clicks.
   */
  @Bindable
  protected TripPeopleAdapter.UserListClickListener mListener;

  @Bindable
  protected boolean mHideOptions;

  /**
   * The entry passed to the listener when a click arrives; it may be null.
   */
  @Bindable
  protected People mPerson;

  protected ItemUserOptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivUserPicture, AppCompatTextView tvChipBg, AppCompatTextView tvStatus,
      CustomFontTextView tvStatusIcon, TextView tvSubText, TextView tvUserName, View vDimmedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserPicture = ivUserPicture;
    this.tvChipBg = tvChipBg;
    this.tvStatus = tvStatus;
    this.tvStatusIcon = tvStatusIcon;
    this.tvSubText = tvSubText;
    this.tvUserName = tvUserName;
    this.vDimmedView = vDimmedView;
  }

  /**
   * Abstract so the subclass can flag the change and request a rebind along with storing the
   * value.
   */
  public abstract void setListener(
      @Nullable TripPeopleAdapter.UserListClickListener listener);

  @Nullable
  public TripPeopleAdapter.UserListClickListener getListener() {
    return mListener;
  }

  public abstract void setHideOptions(boolean hideOptions);

  public boolean getHideOptions() {
    return mHideOptions;
  }

  /**
   * The subclass stores the person and requests a rebind; the person is read again at click time,
   * not copied into views.
   */
  public abstract void setPerson(@Nullable People person);

  @Nullable
  public People getPerson() {
    return mPerson;
  }

  @NonNull
  public static ItemUserOptionBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Adds the inflated view to root only when attachToRoot is true; either way the binding for
    // the root view is returned.
    return DataBindingUtil.<ItemUserOptionBinding>inflate(inflater, R.layout.item_user_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemUserOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return DataBindingUtil.<ItemUserOptionBinding>inflate(inflater, R.layout.item_user_option, null, false, bindingComponent);
  }

  public static ItemUserOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only for a view inflated from item_user_option, since the binding lookup
    // is keyed by that layout id.
    return (ItemUserOptionBinding)bind(bindingComponent, view, R.layout.item_user_option);
  }
}
