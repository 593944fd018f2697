/*
 * Declares the views and three bindable variables for the view_profile_premium settings section,
 * plus static inflate and bind entry points. ViewProfilePremiumBindingImpl implements the setters,
 * storing into the protected fields here and scheduling a rebind, and the getters read those
 * fields back. Callers set the user profile, the settings fragment and hasBackupActive. The
 * subclass then fills the membership and backup rows from these values and routes clicks on the
 * three row layouts to the fragment.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.ui.settings.SettingsFragment;

public abstract class ViewProfilePremiumBinding extends ViewDataBinding {
  /**
   * Clickable row: its listener calls the fragment's onBackupSyncClick.
   */
  @NonNull
  public final LinearLayout llSettingsBackupSync;

  @NonNull
  public final LinearLayout llSettingsHighRes;

  @NonNull
  public final LinearLayout llSettingsMembership;

  @NonNull
  public final TextView tvSettingsBackupSyncStatus;

  /**
   * ViewProfilePremiumBindingImpl never writes this view, so its content is set elsewhere.
   */
  @NonNull
  public final TextView tvSettingsHighResStatus;

  @NonNull
  public final TextView tvSettingsMembershipStatus;

  @NonNull
  public final TextView tvSettingsMembershipText;

  /**
   * May be null. The subclass then treats the user as not premium, hides the membership text and
   * sets no subscription name.
   */
  @Bindable
  protected JournalOwnUserProfile mUserProfile;

  /**
   * Read only when a row is clicked, so clicks do nothing while it is null.
   */
  @Bindable
  protected SettingsFragment mSettingsFragment;

  /**
   * Shown as on only for a premium profile. For a null or non-premium profile the backup status
   * reads off, whatever this holds.
   */
  @Bindable
  protected boolean mHasBackupActive;

  /**
   * Views arrive in the order the subclass casts them from its bindings array.
   */
  protected ViewProfilePremiumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSettingsBackupSync, LinearLayout llSettingsHighRes,
      LinearLayout llSettingsMembership, TextView tvSettingsBackupSyncStatus,
      TextView tvSettingsHighResStatus, TextView tvSettingsMembershipStatus,
      TextView tvSettingsMembershipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSettingsBackupSync = llSettingsBackupSync;
    this.llSettingsHighRes = llSettingsHighRes;
    this.llSettingsMembership = llSettingsMembership;
    this.tvSettingsBackupSyncStatus = tvSettingsBackupSyncStatus;
    this.tvSettingsHighResStatus = tvSettingsHighResStatus;
    this.tvSettingsMembershipStatus = tvSettingsMembershipStatus;
    this.tvSettingsMembershipText = tvSettingsMembershipText;
  }

  public abstract void setUserProfile(@Nullable JournalOwnUserProfile userProfile);

  @Nullable
  public JournalOwnUserProfile getUserProfile() {
    return mUserProfile;
  }

  public abstract void setSettingsFragment(@Nullable SettingsFragment settingsFragment);

  @Nullable
  public SettingsFragment getSettingsFragment() {
    return mSettingsFragment;
  }

  public abstract void setHasBackupActive(boolean hasBackupActive);

  public boolean getHasBackupActive() {
    return mHasBackupActive;
  }

  @NonNull
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewProfilePremiumBinding>inflate(inflater, R.layout.view_profile_premium, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return DataBindingUtil.<ViewProfilePremiumBinding>inflate(inflater, R.layout.view_profile_premium, null, false, bindingComponent);
  }

  public static ViewProfilePremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProfilePremiumBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated view_profile_premium layout, since the inherited
    // result is cast to this type.
    return (ViewProfilePremiumBinding)bind(bindingComponent, view, R.layout.view_profile_premium);
  }
}
