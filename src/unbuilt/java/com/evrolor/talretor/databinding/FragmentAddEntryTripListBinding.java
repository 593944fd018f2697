/*
 * Exposes the views of the fragment_add_entry_trip_list layout, a bindable reference to the
 * AddEntryTripListFragment that uses it, and static factories that inflate the layout or bind to
 * an existing view. Every factory ends in DataBindingUtil with this layout resource and uses the
 * default component when none is passed. The getter here reads the fragment reference, but only
 * the abstract setter writes it, and the concrete binding implements that setter to schedule a
 * refresh.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFragment;

public abstract class FragmentAddEntryTripListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FloatingActionButton fabCreateTrip;

  @NonNull
  public final RecyclerView rvAddEntryTripList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until setFragment is called, so any code that reads it must allow for that.
   */
  @Bindable
  protected AddEntryTripListFragment mFragment;

  protected FragmentAddEntryTripListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, FloatingActionButton fabCreateTrip,
      RecyclerView rvAddEntryTripList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.fabCreateTrip = fabCreateTrip;
    this.rvAddEntryTripList = rvAddEntryTripList;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete binding can record the value and mark it dirty in one place.
   */
  public abstract void setFragment(@Nullable AddEntryTripListFragment fragment);

  @Nullable
  public AddEntryTripListFragment getFragment() {
    // Returns whatever the last setFragment stored, which may be null.
    return mFragment;
  }

  @NonNull
  public static FragmentAddEntryTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this gives the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddEntryTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the view is added to root. If it is false, root only supplies
    // layout parameters.
    return DataBindingUtil.<FragmentAddEntryTripListBinding>inflate(inflater, R.layout.fragment_add_entry_trip_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddEntryTripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddEntryTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return DataBindingUtil.<FragmentAddEntryTripListBinding>inflate(inflater, R.layout.fragment_add_entry_trip_list, null, false, component);
  }

  public static FragmentAddEntryTripListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddEntryTripListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view came from fragment_add_entry_trip_list.
    return (FragmentAddEntryTripListBinding)bind(component, view, R.layout.fragment_add_entry_trip_list);
  }
}
