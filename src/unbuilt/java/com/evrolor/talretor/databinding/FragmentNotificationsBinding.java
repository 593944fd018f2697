/*
 * Exposes the views of layout fragment_notifications and one bindable NotificationsFragment
 * variable that the layout's click expression reads. The views are empty and offline placeholders,
 * a swipe-to-refresh container, the list, the toolbar and two text views. Subclasses store the
 * fragment into mFragment through setFragment, and getFragment returns that field as it is.
 * Instances come only from the static inflate and bind overloads. Each of them goes through
 * DataBindingUtil with this layout, and the overloads without a component use the default one.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrolor.common.customs.EmptyView;
import com.evrolor.common.customs.OfflineView;
import com.evrolor.talretor.ui.notifications.NotificationsFragment;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyNotifications;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final OfflineView rlNotificationsOffline;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMarkRead;

  @NonNull
  public final TextView tvNotificationTitle;

  /**
   * Protected so that the implementing class can write it in setFragment and read it when a click
   * arrives; it is null until set.
   */
  @Bindable
  protected NotificationsFragment mFragment;

  /**
   * Views arrive already found in the layout and are kept for the binding's whole life.
   */
  protected FragmentNotificationsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyNotifications, RecyclerView notificationsList,
      OfflineView rlNotificationsOffline, SwipeRefreshLayout swipeLayout, Toolbar toolbar,
      TextView tvMarkRead, TextView tvNotificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNotifications = emptyNotifications;
    this.notificationsList = notificationsList;
    this.rlNotificationsOffline = rlNotificationsOffline;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvMarkRead = tvMarkRead;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  /**
   * The implementing class stores the value in mFragment, raises a dirty bit, notifies listeners
   * and schedules a rebind.
   */
  public abstract void setFragment(@Nullable NotificationsFragment fragment);

  @Nullable
  public NotificationsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters.
    return (FragmentNotificationsBinding)DataBindingUtil.<FragmentNotificationsBinding>inflate(inflater, com.evrolor.talretor.R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so placing the root view is up to the caller.
    return (FragmentNotificationsBinding)DataBindingUtil.<FragmentNotificationsBinding>inflate(inflater, com.evrolor.talretor.R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotificationsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view instead of inflating; the view is expected to be the root of
    // fragment_notifications.
    return (FragmentNotificationsBinding)bind(component, view, com.evrolor.talretor.R.layout.fragment_notifications);
  }
}
