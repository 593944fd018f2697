/*
 * Abstract binding for the fragment_user_list layout. It holds final references to the list
 * screen's views (empty view, search button, loading view, recycler list, toolbar and offline
 * view) and one bindable flag, mIsParentView. A subclass supplies setIsParentView and the binding
 * logic. The static inflate and bind methods give callers an instance, either by inflating the
 * layout or by wrapping a view already inflated from it.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.EmptyView;
import com.evrolor.common.customs.OfflineView;
import com.evrolor.talretor.R;

public abstract class FragmentUserListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView evEmpty;

  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final ContentLoadingFullProgressView rlLoading;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OfflineView viewOffline;

  /**
   * Read back through getIsParentView and written by the subclass setter; as a Java boolean field
   * it reads false until that setter runs.
   */
  @Bindable
  protected boolean mIsParentView;

  protected FragmentUserListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmptyView evEmpty, FloatingActionButton fabSearch,
      ContentLoadingFullProgressView rlLoading, RecyclerView rvUserList, Toolbar toolbar,
      OfflineView viewOffline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evEmpty = evEmpty;
    this.fabSearch = fabSearch;
    this.rlLoading = rlLoading;
    this.rvUserList = rvUserList;
    this.toolbar = toolbar;
    this.viewOffline = viewOffline;
  }

  /**
   * FragmentUserListBindingImpl implements this by storing the value, marking it dirty and
   * requesting a rebind.
   */
  public abstract void setIsParentView(boolean isParentView);

  public boolean getIsParentView() {
    return mIsParentView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentUserListBinding>inflate(inflater, R.layout.fragment_user_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and never attaches, so the caller must add the returned root view to a
    // hierarchy itself.
    return DataBindingUtil.<FragmentUserListBinding>inflate(inflater, R.layout.fragment_user_list, null, false, bindingComponent);
  }

  public static FragmentUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_user_list, because the layout id picks the binding and the
    // cast assumes the result is this type.
    return (FragmentUserListBinding)bind(bindingComponent, view, R.layout.fragment_user_list);
  }
}
