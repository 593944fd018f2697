/*
 * Exposes the views of the fragment_explore layout, a bindable offline flag, and static factories
 * that inflate the layout or bind to an existing view. All factories end in DataBindingUtil with
 * the fragment_explore resource, and the overloads without a component use the default one. The
 * flag is stored in this class, but it is written only through an abstract setter. That leaves the
 * concrete subclass to decide how a change reaches the views.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrolor.talretor.R;

public abstract class FragmentExploreBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar exploreProgress;

  @NonNull
  public final SwipeRefreshLayout exploreSwipeRefreshLayout;

  @NonNull
  public final FrameLayout flFakeArea;

  @NonNull
  public final RecyclerView rvExploreList;

  @NonNull
  public final Toolbar toolbarSearch;

  /**
   * Backing value for the bindable isOffline property. It stays false until the setter runs.
   */
  @Bindable
  protected boolean mIsOffline;

  protected FragmentExploreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar exploreProgress,
      SwipeRefreshLayout exploreSwipeRefreshLayout, FrameLayout flFakeArea,
      RecyclerView rvExploreList, Toolbar toolbarSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreProgress = exploreProgress;
    this.exploreSwipeRefreshLayout = exploreSwipeRefreshLayout;
    this.flFakeArea = flFakeArea;
    this.rvExploreList = rvExploreList;
    this.toolbarSearch = toolbarSearch;
  }

  /**
   * Left abstract: the concrete binding supplies the store-and-refresh step, and the getter below
   * only reads the stored value.
   */
  public abstract void setIsOffline(boolean isOffline);

  public boolean getIsOffline() {
    return mIsOffline;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this gives the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the new view is added to root. If it is false, root is used only
    // for layout parameters.
    return DataBindingUtil.<FragmentExploreBinding>inflate(inflater, R.layout.fragment_explore, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching.
    return DataBindingUtil.<FragmentExploreBinding>inflate(inflater, R.layout.fragment_explore, null, false, component);
  }

  public static FragmentExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentExploreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from fragment_explore.
    return (FragmentExploreBinding)bind(component, view, R.layout.fragment_explore);
  }
}
