/*
 * Holds typed references to the views of the fragment_destination layout. It also offers static
 * factories that return a binding, either by inflating that layout or by attaching to a view
 * already built from it. Every factory overload ends in DataBindingUtil with the same layout
 * resource, and the overloads without a component argument pass the default component. The
 * constructor is protected, so instances come from the factories as a concrete subclass of this
 * abstract type. The view fields are assigned once there and never change.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.customs.ClearableEditText;
import com.evrolor.talretor.R;

public abstract class FragmentDestinationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnProcess;

  @NonNull
  public final ClearableEditText etSearchDestination;

  @NonNull
  public final ImageView ivDestinationStamp;

  @NonNull
  public final LinearLayout llUseCurrentLocation;

  @NonNull
  public final RecyclerView rvSearchSuggestion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDestinationDesc;

  @NonNull
  public final TextView tvStartSelectedDetail;

  /**
   * Receives views that the caller has already located and stores each one in its final field. The
   * component, root and local field count go to ViewDataBinding, which tracks observed fields and
   * rebind state.
   */
  protected FragmentDestinationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnProcess, ClearableEditText etSearchDestination,
      ImageView ivDestinationStamp, LinearLayout llUseCurrentLocation,
      RecyclerView rvSearchSuggestion, Toolbar toolbar, TextView tvDestinationDesc,
      TextView tvStartSelectedDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProcess = btnProcess;
    this.etSearchDestination = etSearchDestination;
    this.ivDestinationStamp = ivDestinationStamp;
    this.llUseCurrentLocation = llUseCurrentLocation;
    this.rvSearchSuggestion = rvSearchSuggestion;
    this.toolbar = toolbar;
    this.tvDestinationDesc = tvDestinationDesc;
    this.tvStartSelectedDetail = tvStartSelectedDetail;
  }

  @NonNull
  public static FragmentDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a caller that never set one gets the same result as the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return DataBindingUtil.<FragmentDestinationBinding>inflate(inflater, R.layout.fragment_destination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root carries no container layout parameters until
    // it is added to a parent.
    return DataBindingUtil.<FragmentDestinationBinding>inflate(inflater, R.layout.fragment_destination, null, false, component);
  }

  public static FragmentDestinationBinding bind(@NonNull View view) {
    // Uses the default component, matching the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDestinationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view inflated elsewhere. The cast assumes the view was built from
    // fragment_destination.
    return (FragmentDestinationBinding)bind(component, view, R.layout.fragment_destination);
  }
}
