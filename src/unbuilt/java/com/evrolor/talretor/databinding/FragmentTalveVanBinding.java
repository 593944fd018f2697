/*
 * Declares the abstract data-binding class for the fragment_trip_settings layout. It holds a final
 * reference to each view the layout exposes, plus two bindings for included layouts, and four
 * bindable variables: the fragment, the trip, the user and a people count. The setters for those
 * variables are abstract, so a concrete subclass decides how a change turns into view updates; the
 * getters here only read the stored fields. The static inflate and bind methods create or attach
 * an instance through DataBindingUtil, using the default binding component when the caller gives
 * none. The constructor must receive views already located in the inflated hierarchy.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

/**
 * Every view field is final and set once in the constructor, so a binding instance stays tied to
 * one inflated hierarchy for its whole life.
 */
public abstract class FragmentTalveVanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTripEditDone;

  @NonNull
  public final TextView ctvTalveVanBackupPro;

  @NonNull
  public final CardView cvChangeCover;

  @NonNull
  public final CardView cvChangeTitle;

  @NonNull
  public final AppCompatEditText etTripTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This is the binding of an included layout, not a plain view. The constructor registers it as a
   * contained binding so the parent can reach it when it invalidates or rebinds.
   */
  @NonNull
  public final ViewTalveVanPeoplePreviewBinding incPeopleView;

  @NonNull
  public final ImageView ivTripCover;

  @NonNull
  public final LinearLayout llAddPeople;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTripReminder;

  @NonNull
  public final LinearLayout llTripTitleBg;

  /**
   * This is the second included-layout binding and is registered the same way as incPeopleView.
   * These two are the only fields whose type is a binding rather than a view.
   */
  @NonNull
  public final PrivacyOptionBinding privacySettings;

  @NonNull
  public final RelativeLayout rlShareLoading;

  @NonNull
  public final RelativeLayout rvPrivacySettings;

  @NonNull
  public final SwitchCompat scAllowComments;

  @NonNull
  public final SwitchCompat scTalveVanCloudSync;

  @NonNull
  public final SwitchCompat scTripVisible;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShareOptionsView sovShareTrip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAllowComments;

  @NonNull
  public final CustomFontTextView tvAllowCommentsIcon;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvInfoMaxTripTitle;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvTripDelete;

  @NonNull
  public final TextView tvTripReminder;

  @NonNull
  public final CustomFontTextView tvTripReminderArrow;

  @NonNull
  public final CustomFontTextView tvTripReminderIcon;

  @NonNull
  public final TextView tvTalveVanBackup;

  @NonNull
  public final TextView tvTalveVanReminder;

  @NonNull
  public final TextView tvTripVisible;

  @NonNull
  public final CustomFontTextView tvTripVisibleIcon;

  @NonNull
  public final View viewDivider01;

  @NonNull
  public final View viewDivider02;

  @NonNull
  public final View viewDivider03;

  @NonNull
  public final View viewDivider04;

  /**
   * Only the subclass setters write these bindable variables. Until a setter runs, the three
   * reference variables read as null.
   */
  @Bindable
  protected TalveVanFragment mFragment;

  @Bindable
  protected Trip mTrip;

  @Bindable
  protected JournalOwnUserProfile mUser;

  /**
   * The count is a primitive, so it has no null case; it reads 0 until setAllPeople is called.
   */
  @Bindable
  protected int mAllPeople;

  protected FragmentTalveVanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnTripEditDone, TextView ctvTalveVanBackupPro,
      CardView cvChangeCover, CardView cvChangeTitle, AppCompatEditText etTripTitle,
      Guideline guidelineEnd, Guideline guidelineStart,
      ViewTalveVanPeoplePreviewBinding incPeopleView, ImageView ivTripCover,
      LinearLayout llAddPeople, LinearLayout llShare, LinearLayout llTripReminder,
      LinearLayout llTripTitleBg, PrivacyOptionBinding privacySettings,
      RelativeLayout rlShareLoading, RelativeLayout rvPrivacySettings,
      SwitchCompat scAllowComments, SwitchCompat scTalveVanCloudSync,
      SwitchCompat scTripVisible, ScrollView scrollView, ShareOptionsView sovShareTrip,
      Toolbar toolbar, TextView tvAllowComments, CustomFontTextView tvAllowCommentsIcon,
      TextView tvChangeCover, TextView tvChangeTitle, TextView tvInfoMaxTripTitle,
      TextView tvInviteTitle, TextView tvTripDelete, TextView tvTripReminder,
      CustomFontTextView tvTripReminderArrow, CustomFontTextView tvTripReminderIcon,
      TextView tvTalveVanBackup, TextView tvTalveVanReminder, TextView tvTripVisible,
      CustomFontTextView tvTripVisibleIcon, View viewDivider01, View viewDivider02,
      View viewDivider03, View viewDivider04) {
    // The base class receives the local field count, which is the number of observable slots the
    // subclass can watch. The subclass passes 2 here, one slot for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTripEditDone = btnTripEditDone;
    this.ctvTalveVanBackupPro = ctvTalveVanBackupPro;
    this.cvChangeCover = cvChangeCover;
    this.cvChangeTitle = cvChangeTitle;
    this.etTripTitle = etTripTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.incPeopleView = incPeopleView;
    // Registering right after the assignment makes the child binding part of this one. Later
    // invalidation and rebinding on the parent can then reach it.
    setContainedBinding(this.incPeopleView);
    this.ivTripCover = ivTripCover;
    this.llAddPeople = llAddPeople;
    this.llShare = llShare;
    this.llTripReminder = llTripReminder;
    this.llTripTitleBg = llTripTitleBg;
    this.privacySettings = privacySettings;
    // This registration must also follow the assignment, because setContainedBinding is handed the
    // field's current value.
    setContainedBinding(this.privacySettings);
    this.rlShareLoading = rlShareLoading;
    this.rvPrivacySettings = rvPrivacySettings;
    this.scAllowComments = scAllowComments;
    this.scTalveVanCloudSync = scTalveVanCloudSync;
    this.scTripVisible = scTripVisible;
    this.scrollView = scrollView;
    this.sovShareTrip = sovShareTrip;
    this.toolbar = toolbar;
    this.tvAllowComments = tvAllowComments;
    this.tvAllowCommentsIcon = tvAllowCommentsIcon;
    this.tvChangeCover = tvChangeCover;
    this.tvChangeTitle = tvChangeTitle;
    this.tvInfoMaxTripTitle = tvInfoMaxTripTitle;
    this.tvInviteTitle = tvInviteTitle;
    this.tvTripDelete = tvTripDelete;
    this.tvTripReminder = tvTripReminder;
    this.tvTripReminderArrow = tvTripReminderArrow;
    this.tvTripReminderIcon = tvTripReminderIcon;
    this.tvTalveVanBackup = tvTalveVanBackup;
    this.tvTalveVanReminder = tvTalveVanReminder;
    this.tvTripVisible = tvTripVisible;
    this.tvTripVisibleIcon = tvTripVisibleIcon;
    this.viewDivider01 = viewDivider01;
    this.viewDivider02 = viewDivider02;
    this.viewDivider03 = viewDivider03;
    this.viewDivider04 = viewDivider04;
  }

  /**
   * The setter is abstract so the subclass can mark its own change flags and schedule a rebind.
   * The getter below does nothing beyond returning the field.
   */
  public abstract void setFragment(@Nullable TalveVanFragment fragment);

  @Nullable
  public TalveVanFragment getFragment() {
    return mFragment;
  }

  public abstract void setTrip(@Nullable Trip trip);

  @Nullable
  public Trip getTrip() {
    return mTrip;
  }

  public abstract void setUser(@Nullable JournalOwnUserProfile user);

  @Nullable
  public JournalOwnUserProfile getUser() {
    return mUser;
  }

  /**
   * This setter is abstract in the same way; an implementation decides how the count reaches the
   * views.
   */
  public abstract void setAllPeople(int allPeople);

  public int getAllPeople() {
    return mAllPeople;
  }

  @NonNull
  public static FragmentTalveVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalveVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters. The layout is fragment_trip_settings in every overload.
    return DataBindingUtil.<FragmentTalveVanBinding>inflate(inflater, R.layout.fragment_trip_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTalveVanBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as the next one, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalveVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root view has no parent and
    // gets no container layout parameters. The caller must add it to a view hierarchy itself.
    return DataBindingUtil.<FragmentTalveVanBinding>inflate(inflater, R.layout.fragment_trip_settings, null, false, bindingComponent);
  }

  public static FragmentTalveVanBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTalveVanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view is the root of a fragment_trip_settings hierarchy, because the
    // base bind builds the binding that matches the given layout.
    return (FragmentTalveVanBinding)bind(bindingComponent, view, R.layout.fragment_trip_settings);
  }
}
