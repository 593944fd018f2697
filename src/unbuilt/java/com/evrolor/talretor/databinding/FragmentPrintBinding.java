/*
 * Declares the typed view references and three bindable inputs (fragment, latest order and credit)
 * for the print screen layout, and leaves the setters to a subclass. The static inflate and bind
 * methods all go through DataBindingUtil with either a supplied binding component or
 * DataBindingUtil.getDefaultComponent(), and cast the result to this type. The view fields are
 * final and set once in the constructor, so they never change for the life of the binding.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.demono.AutoScrollViewPager;
import com.evrolor.common.customs.CustomFontButton;
import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.common.customs.OfflineView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.print.PrintFragment;
import com.evrolor.print.beans.OrderList;

public abstract class FragmentPrintBinding extends ViewDataBinding {

  @NonNull
  public final com.evrolor.common.customs.CustomFontButton cfbMyOrder;

  @NonNull
  public final com.evrolor.common.customs.CustomFontButton cfbPrintCredit;

  @NonNull
  public final android.widget.RelativeLayout flMyOder;

  @NonNull
  public final com.evrolor.common.customs.OfflineView rlOffline;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLatestOrders;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProductGroups;

  @NonNull
  public final androidx.core.widget.NestedScrollView svParent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvChooseProducts;

  @NonNull
  public final android.widget.TextView tvNotificationTitle;

  @NonNull
  public final com.evrolor.common.customs.CustomFontTextView tvShoppingCart;

  @NonNull
  public final android.view.View vNotificationsIndicator;

  @NonNull
  public final com.github.demono.AutoScrollViewPager vpBanners;

  @Bindable
  protected PrintFragment mFragment;

  @Bindable
  protected OrderList mLatestOrder;

  @Bindable
  protected int mCredit;

  /**
   * _localFieldCount tells the superclass how many observable fields to track. The views arrive
   * from the subclass's slot array in this parameter order.
   */
  protected FragmentPrintBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton cfbMyOrder, CustomFontButton cfbPrintCredit, RelativeLayout flMyOder,
      OfflineView rlOffline, RecyclerView rvLatestOrders, RecyclerView rvProductGroups,
      NestedScrollView svParent, Toolbar toolbar, TextView tvChooseProducts,
      TextView tvNotificationTitle, CustomFontTextView tvShoppingCart, View vNotificationsIndicator,
      AutoScrollViewPager vpBanners) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cfbMyOrder = cfbMyOrder;
    this.cfbPrintCredit = cfbPrintCredit;
    this.flMyOder = flMyOder;
    this.rlOffline = rlOffline;
    this.rvLatestOrders = rvLatestOrders;
    this.rvProductGroups = rvProductGroups;
    this.svParent = svParent;
    this.toolbar = toolbar;
    this.tvChooseProducts = tvChooseProducts;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvShoppingCart = tvShoppingCart;
    this.vNotificationsIndicator = vNotificationsIndicator;
    this.vpBanners = vpBanners;
  }

  /**
   * Subclasses decide whether setting a variable schedules a rebind; the getters here only return
   * the stored field.
   */
  public abstract void setFragment(@Nullable PrintFragment Fragment);

  @Nullable
  public PrintFragment getFragment() {
    return mFragment;
  }

  public abstract void setLatestOrder(@Nullable OrderList LatestOrder);

  @Nullable
  public OrderList getLatestOrder() {
    return mLatestOrder;
  }

  public abstract void setCredit(int credit);

  public int getCredit() {
    return mCredit;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to that parent;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPrintBinding)DataBindingUtil.<FragmentPrintBinding>inflate(inflater, R.layout.fragment_print, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPrintBinding)DataBindingUtil.<FragmentPrintBinding>inflate(inflater, R.layout.fragment_print, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated. The layout id is passed so the binding class for the
   * print layout is chosen for that view.
   */
  public static FragmentPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPrintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPrintBinding)bind(bindingComponent, view, R.layout.fragment_print);
  }
}
