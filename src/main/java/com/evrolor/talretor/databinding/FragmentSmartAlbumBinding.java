/*
 * Holds typed references to the eight named views of the smart album screen: a connect button, an
 * empty-state container with its icon and text, a loading view, an access-request row with its
 * text, and the album list. Instances come from the inflate overloads or from bind, each of which
 * uses the fragment_smart_album layout and casts the result to this type. No bindable variables
 * are declared, so the fields only serve as shortcuts for code that shows, hides or fills these
 * views directly.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.CustomButton;
import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.common.customs.OptionalRecyclerView;
import com.evrolor.talretor.R;

public abstract class FragmentSmartAlbumBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton cbConnect;

  @NonNull
  public final ConstraintLayout clAlbumEmpty;

  @NonNull
  public final ContentLoadingFullProgressView clpbAlbumLoading;

  @NonNull
  public final LinearLayout llAskAccess;

  @NonNull
  public final OptionalRecyclerView rvSmartAlbum;

  @NonNull
  public final TextView tvAccessText;

  @NonNull
  public final CustomFontTextView tvEmptyIcon;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Each view is passed in once and kept in a final field; the subclass supplies them from its
   * bindings array.
   */
  protected FragmentSmartAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomButton cbConnect, ConstraintLayout clAlbumEmpty,
      ContentLoadingFullProgressView clpbAlbumLoading, LinearLayout llAskAccess,
      OptionalRecyclerView rvSmartAlbum, TextView tvAccessText,
      CustomFontTextView tvEmptyIcon, TextView tvEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbConnect = cbConnect;
    this.clAlbumEmpty = clAlbumEmpty;
    this.clpbAlbumLoading = clpbAlbumLoading;
    this.llAskAccess = llAskAccess;
    this.rvSmartAlbum = rvSmartAlbum;
    this.tvAccessText = tvAccessText;
    this.tvEmptyIcon = tvEmptyIcon;
    this.tvEmptyText = tvEmptyText;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentSmartAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSmartAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_smart_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the root view is returned unattached and the caller must add it.
   */
  @NonNull
  public static FragmentSmartAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSmartAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_smart_album, null, false, component);
  }

  public static FragmentSmartAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from this layout instead of creating a new hierarchy.
   */
  public static FragmentSmartAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentSmartAlbumBinding)bind(component, view, R.layout.fragment_smart_album);
  }
}
