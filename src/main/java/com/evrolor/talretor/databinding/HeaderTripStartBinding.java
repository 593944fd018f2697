/*
 * Gives typed access to the seven card views of the header_trip_start layout and to the
 * TripStartFragment variable that the layout binds against. Callers either inflate the layout
 * through one of the inflate overloads, each of which ends in DataBindingUtil.inflate with the
 * same layout id, or wrap an already inflated view with bind. The fragment is then set through
 * setFragment, which a concrete subclass must implement.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.tripstart.TripStartFragment;

public abstract class HeaderTripStartBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTripBaby;

  @NonNull
  public final CardView cvTripDaily;

  @NonNull
  public final CardView cvTripFamily;

  @NonNull
  public final CardView cvTripGetaway;

  @NonNull
  public final CardView cvTripOther;

  @NonNull
  public final CardView cvTripPets;

  @NonNull
  public final CardView cvTripTravel;

  /**
   * getFragment returns this field as it is, so it stays null until a fragment is set.
   */
  @Bindable
  protected TripStartFragment mFragment;

  /**
   * Each card view is stored in its same-named final field, so the handles cannot change after
   * construction.
   */
  protected HeaderTripStartBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cvTripBaby, CardView cvTripDaily, CardView cvTripFamily,
      CardView cvTripGetaway, CardView cvTripOther, CardView cvTripPets, CardView cvTripTravel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTripBaby = cvTripBaby;
    this.cvTripDaily = cvTripDaily;
    this.cvTripFamily = cvTripFamily;
    this.cvTripGetaway = cvTripGetaway;
    this.cvTripOther = cvTripOther;
    this.cvTripPets = cvTripPets;
    this.cvTripTravel = cvTripTravel;
  }

  public abstract void setFragment(@Nullable TripStartFragment fragment);

  @Nullable
  public TripStartFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static HeaderTripStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderTripStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<HeaderTripStartBinding>inflate(inflater, R.layout.header_trip_start, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderTripStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderTripStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return DataBindingUtil.<HeaderTripStartBinding>inflate(inflater, R.layout.header_trip_start, null, false, component);
  }

  public static HeaderTripStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderTripStartBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when view is the root of a header_trip_start layout, because
    // ViewDataBinding.bind looks up the binding for that layout id.
    return (HeaderTripStartBinding)bind(component, view, R.layout.header_trip_start);
  }
}
