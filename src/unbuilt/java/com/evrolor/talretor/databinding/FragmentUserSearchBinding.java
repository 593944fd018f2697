/*
 * Abstract binding for the fragment_user_search layout. It keeps final references to the search
 * screen's views and four bindable values: the owning UserSearchFragment, a UserSearchFilterType,
 * a trip id and a trip title. A subclass implements the abstract setters, while the getters here
 * return the protected fields directly. The inflate overloads build the layout through
 * DataBindingUtil, with or without a parent and component, and bind wraps a view already inflated
 * from fragment_user_search.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.OfflineView;
import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType;
import com.evrolor.talretor.ui.usersearch.UserSearchFragment;

public abstract class FragmentUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnProcess;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ContentLoadingFullProgressView rlLoading;

  @NonNull
  public final OfflineView rlUserListEmpty;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final ShareOptionsView sovShare;

  @NonNull
  public final SearchView svSearchUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * mFragment and mFilterType are nullable and stay null until their setters run.
   */
  @Bindable
  protected UserSearchFragment mFragment;

  @Bindable
  protected UserSearchFilterType mFilterType;

  /**
   * A primitive, so getTripId returns 0 both before setTripId is called and after it is called
   * with 0; the two cases cannot be told apart.
   */
  @Bindable
  protected int mTripId;

  /**
   * May be null, as the nullable setter allows.
   */
  @Bindable
  protected String mTripTitle;

  /**
   * Stores each view handed in by the subclass in a final field; _localFieldCount goes straight to
   * the base class.
   */
  protected FragmentUserSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, AppCompatButton btnProcess,
      Guideline guidelineBottom, ContentLoadingFullProgressView rlLoading,
      OfflineView rlUserListEmpty, RecyclerView rvUserList, ShareOptionsView sovShare,
      SearchView svSearchUser, Toolbar toolbar, TextView tvSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnProcess = btnProcess;
    this.guidelineBottom = guidelineBottom;
    this.rlLoading = rlLoading;
    this.rlUserListEmpty = rlUserListEmpty;
    this.rvUserList = rvUserList;
    this.sovShare = sovShare;
    this.svSearchUser = svSearchUser;
    this.toolbar = toolbar;
    this.tvSearchTitle = tvSearchTitle;
  }

  public abstract void setFragment(@Nullable UserSearchFragment fragment);

  @Nullable
  public UserSearchFragment getFragment() {
    return mFragment;
  }

  public abstract void setFilterType(@Nullable UserSearchFilterType filterType);

  @Nullable
  public UserSearchFilterType getFilterType() {
    return mFilterType;
  }

  /**
   * Each setter is abstract so the subclass can record the change and request a rebind, as
   * FragmentUserListBindingImpl does for its one flag.
   */
  public abstract void setTripId(int tripId);

  public int getTripId() {
    return mTripId;
  }

  public abstract void setTripTitle(@Nullable String tripTitle);

  @Nullable
  public String getTripTitle() {
    return mTripTitle;
  }

  @NonNull
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so this gives the same result as calling
    // the four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentUserSearchBinding>inflate(inflater, R.layout.fragment_user_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return DataBindingUtil.<FragmentUserSearchBinding>inflate(inflater, R.layout.fragment_user_search, null, false, bindingComponent);
  }

  public static FragmentUserSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view; the layout id tells the base bind which binding to create, and the
    // cast assumes that type.
    return (FragmentUserSearchBinding)bind(bindingComponent, view, R.layout.fragment_user_search);
  }
}
