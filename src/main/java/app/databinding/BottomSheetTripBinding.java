/*
 * Declares the abstract binding for the trip bottom sheet layout and exposes its RecyclerView to
 * callers. inflate passes a null component to inflateInternal, which gives the layout id to the
 * data binding runtime and casts what it returns.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;

public abstract class BottomSheetTripBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public BottomSheetTripBinding(Object component, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(component, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static BottomSheetTripBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, parent, attachToParent, null);
  }

  public static BottomSheetTripBinding inflateInternal(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The cast holds only if the runtime builds a subclass of this type for that layout id; any
    // other result throws ClassCastException.
    return (BottomSheetTripBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.bottom_sheet_trip,
        parent, attachToParent, component);
  }
}
