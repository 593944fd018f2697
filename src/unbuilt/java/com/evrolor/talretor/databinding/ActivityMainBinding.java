/*
 * Declares the typed views of activity_main and two bindable values: the owning MainActivity and a
 * flag that hides navigation. The views make up a navigation bar with five entries plus a view
 * pager for the main contents. Four entries have an icon text view and a label, and the profile
 * entry has an image, a border view and a label. Notifications and print also carry indicator
 * views. Getters return the protected fields, the setters are abstract, and the static inflate and
 * bind overloads resolve to activity_main through DataBindingUtil.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.common.customs.NonSwipeableViewPager;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.main.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * A circular image view from the hdodenhof library shows the profile picture slot inside the
   * profile entry.
   */
  @NonNull
  public final CircleImageView ivProfileIcon;

  /**
   * The five entry containers are the views that the implementation subclass makes clickable.
   */
  @NonNull
  public final LinearLayout llExplore;

  @NonNull
  public final LinearLayout llMyTrips;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llProfile;

  /**
   * The bar whose visibility the implementation subclass ties to mHideNavigation.
   */
  @NonNull
  public final LinearLayout rlNavigation;

  /**
   * These are plain View fields, so only the generic View API is available on them without a cast.
   */
  @NonNull
  public final View rlProfileBorder;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomFontTextView tvExploreIcon;

  @NonNull
  public final TextView tvExploreLabel;

  @NonNull
  public final CustomFontTextView tvMyTripsIcon;

  @NonNull
  public final TextView tvMyTripsLabel;

  @NonNull
  public final CustomFontTextView tvNotificationsIcon;

  @NonNull
  public final TextView tvNotificationsLabel;

  @NonNull
  public final CustomFontTextView tvPrintIcon;

  @NonNull
  public final TextView tvPrintLabel;

  @NonNull
  public final TextView tvProfileLabel;

  @NonNull
  public final View vNotificationsIndicator;

  @NonNull
  public final View vPrintIndicator;

  /**
   * NonSwipeableViewPager comes from the shared common module and holds the main content pages.
   */
  @NonNull
  public final NonSwipeableViewPager vpMainContents;

  /**
   * The implementation subclass forwards navigation clicks to this activity and reads it at click
   * time.
   */
  @Bindable
  protected MainActivity mActivity;

  /**
   * Defaults to false, which leaves the navigation bar visible until a true value is bound.
   */
  @Bindable
  protected boolean mHideNavigation;

  /**
   * The constructor takes twenty-one views plus the three ViewDataBinding arguments, and the
   * subclass must pass the views in exactly this order.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivProfileIcon, LinearLayout llExplore, LinearLayout llMyTrips,
      LinearLayout llNotifications, LinearLayout llPrint, LinearLayout llProfile,
      LinearLayout rlNavigation, View rlProfileBorder, ConstraintLayout rootLayout,
      CustomFontTextView tvExploreIcon, TextView tvExploreLabel, CustomFontTextView tvMyTripsIcon,
      TextView tvMyTripsLabel, CustomFontTextView tvNotificationsIcon, TextView tvNotificationsLabel,
      CustomFontTextView tvPrintIcon, TextView tvPrintLabel, TextView tvProfileLabel,
      View vNotificationsIndicator, View vPrintIndicator, NonSwipeableViewPager vpMainContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfileIcon = ivProfileIcon;
    this.llExplore = llExplore;
    this.llMyTrips = llMyTrips;
    this.llNotifications = llNotifications;
    this.llPrint = llPrint;
    this.llProfile = llProfile;
    this.rlNavigation = rlNavigation;
    this.rlProfileBorder = rlProfileBorder;
    this.rootLayout = rootLayout;
    this.tvExploreIcon = tvExploreIcon;
    this.tvExploreLabel = tvExploreLabel;
    this.tvMyTripsIcon = tvMyTripsIcon;
    this.tvMyTripsLabel = tvMyTripsLabel;
    this.tvNotificationsIcon = tvNotificationsIcon;
    this.tvNotificationsLabel = tvNotificationsLabel;
    this.tvPrintIcon = tvPrintIcon;
    this.tvPrintLabel = tvPrintLabel;
    this.tvProfileLabel = tvProfileLabel;
    this.vNotificationsIndicator = vNotificationsIndicator;
    this.vPrintIndicator = vPrintIndicator;
    this.vpMainContents = vpMainContents;
  }

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract; the subclass stores the activity and marks it dirty.
   */
  public abstract void setActivity(@Nullable MainActivity activity);

  public boolean getHideNavigation() {
    return mHideNavigation;
  }

  /**
   * Abstract; the subclass stores the flag and schedules a rebind that updates the bar's
   * visibility.
   */
  public abstract void setHideNavigation(boolean hideNavigation);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which DataBindingUtil holds for the whole process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Parentless, unattached inflation; the caller must attach the returned root view.
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view tree that was inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
