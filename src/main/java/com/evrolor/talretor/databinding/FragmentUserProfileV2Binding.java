/*
 * Abstract binding for the fragment_user_profile_v2 layout. It exposes final references to the
 * profile screen's views and six bindable values: the owning UserProfileFragment, the
 * JournalUserProfileImpl being shown, and the flags isOwnProfile, isOffline, isFollowing and
 * isLoading. Each value has an abstract setter for a subclass to implement and a plain getter that
 * returns the protected field. Callers get an instance through inflate, which builds the layout,
 * or through bind, which wraps a view already inflated from it. The views are handed in once
 * through the constructor and never reassigned.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl;
import com.evrolor.talretor.ui.userprofile.UserProfileFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserProfileV2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnFollow;

  @NonNull
  public final CardView cvBigbutton1;

  @NonNull
  public final CardView cvBigbutton2;

  @NonNull
  public final ImageView ivProfileCover;

  @NonNull
  public final CircleImageView ivUserProfile;

  @NonNull
  public final LinearLayout llFollowButtons;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Space spacer2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTagline;

  /**
   * Both object values may be null, and getFragment and getUserProfile return null until their
   * setters store something.
   */
  @Bindable
  protected UserProfileFragment mFragment;

  @Bindable
  protected JournalUserProfileImpl mUserProfile;

  /**
   * The four flags read false until their setters run, so a fresh binding reports a profile that
   * is not the user's own, not offline, not followed and not loading.
   */
  @Bindable
  protected boolean mIsOwnProfile;

  @Bindable
  protected boolean mIsOffline;

  @Bindable
  protected boolean mIsFollowing;

  @Bindable
  protected boolean mIsLoading;

  /**
   * Receives each view already looked up by the subclass and stores it in a final field;
   * _localFieldCount is passed through to the base class unchanged.
   */
  protected FragmentUserProfileV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnFollow, CardView cvBigbutton1, CardView cvBigbutton2,
      ImageView ivProfileCover, CircleImageView ivUserProfile, LinearLayout llFollowButtons,
      Space spacer, Space spacer2, TextView textView4, Toolbar toolbar,
      AppCompatTextView tvLocation, AppCompatTextView tvName,
      AppCompatTextView tvTagline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.cvBigbutton1 = cvBigbutton1;
    this.cvBigbutton2 = cvBigbutton2;
    this.ivProfileCover = ivProfileCover;
    this.ivUserProfile = ivUserProfile;
    this.llFollowButtons = llFollowButtons;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTagline = tvTagline;
  }

  /**
   * The setters are abstract so the subclass can record which value changed and schedule a rebind,
   * while the getters only read the fields.
   */
  public abstract void setFragment(@Nullable UserProfileFragment fragment);

  @Nullable
  public UserProfileFragment getFragment() {
    return mFragment;
  }

  public abstract void setUserProfile(@Nullable JournalUserProfileImpl userProfile);

  @Nullable
  public JournalUserProfileImpl getUserProfile() {
    return mUserProfile;
  }

  public abstract void setIsOwnProfile(boolean isOwnProfile);

  public boolean getIsOwnProfile() {
    return mIsOwnProfile;
  }

  public abstract void setIsOffline(boolean isOffline);

  public boolean getIsOffline() {
    return mIsOffline;
  }

  public abstract void setIsFollowing(boolean isFollowing);

  public boolean getIsFollowing() {
    return mIsFollowing;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Same flow as the shorter overloads but with an explicit component; root supplies layout
    // params and becomes the parent when attachToRoot is true.
    return DataBindingUtil.<FragmentUserProfileV2Binding>inflate(inflater, R.layout.fragment_user_profile_v2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUserProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view comes back detached and the caller must add it to a
    // hierarchy.
    return DataBindingUtil.<FragmentUserProfileV2Binding>inflate(inflater, R.layout.fragment_user_profile_v2, null, false, bindingComponent);
  }

  public static FragmentUserProfileV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserProfileV2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only for a view inflated from fragment_user_profile_v2, since the cast assumes the
    // base bind returns this type.
    return (FragmentUserProfileV2Binding)bind(bindingComponent, view, R.layout.fragment_user_profile_v2);
  }
}
