/*
 * Holds typed references to the stamps screen: an app bar with a toolbar, a list, an add button,
 * and two texts for a stamp count and percentage. It also holds one bindable StampsFragment
 * variable. Callers get instances from the inflate overloads or from bind, all of which use the
 * fragment_stamps layout and cast the result to this type. setFragment is abstract, so a subclass
 * is responsible for storing the fragment and refreshing any expressions that use it. getFragment
 * returns the last stored value.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.stamps.StampsFragment;

public abstract class FragmentStampsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final FloatingActionButton fabAddStamp;

  @NonNull
  public final RecyclerView rvStamps;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStampNumber;

  @NonNull
  public final TextView tvStampPercentage;

  /**
   * Null until setFragment is called.
   */
  @Bindable
  protected StampsFragment mFragment;

  /**
   * _localFieldCount tells the parent how many observable fields a subclass watches. Each view is
   * stored once in a final field.
   */
  protected FragmentStampsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appbar, FloatingActionButton fabAddStamp, RecyclerView rvStamps, Toolbar toolbar,
      TextView tvStampNumber, TextView tvStampPercentage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.fabAddStamp = fabAddStamp;
    this.rvStamps = rvStamps;
    this.toolbar = toolbar;
    this.tvStampNumber = tvStampNumber;
    this.tvStampPercentage = tvStampPercentage;
  }

  @Nullable
  public StampsFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable StampsFragment fragment);

  @NonNull
  public static FragmentStampsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the result is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentStampsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentStampsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_stamps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStampsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static FragmentStampsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentStampsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_stamps, null, false, component);
  }

  public static FragmentStampsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses an existing view of this layout rather than inflating a new one.
   */
  public static FragmentStampsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentStampsBinding)bind(component, view, R.layout.fragment_stamps);
  }
}
