/*
 * Abstract data-binding base for a layout with a floating action button, a toolbar, a list, two
 * text views and a container. It adds a PassportFragment variable whose storage and rebinding a
 * subclass supplies through setListener. The static inflate overloads build the layout through
 * ViewDataBinding and cast the result to this type, using the default binding component unless one
 * is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.resources6.LayoutIds;
import com.evrolor.talretor.ui.stamps.PassportFragment;

public abstract class StampsFragmentBinding extends ViewDataBinding {

  // views
  public final LinearLayout container;
  public final FloatingActionButton fab;
  public final RecyclerView rvStamps;
  public final Toolbar toolbar;
  public final TextView tvStampNumber;
  public final TextView tvStampPercentage;
  // variables
  public PassportFragment listener;

  /**
   * The views are stored as passed, after the base binding is set up.
   */
  public StampsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FloatingActionButton fab, RecyclerView rvStamps, Toolbar toolbar,
      TextView tvStampNumber, TextView tvStampPercentage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fab = fab;
    this.rvStamps = rvStamps;
    this.toolbar = toolbar;
    this.tvStampNumber = tvStampNumber;
    this.tvStampPercentage = tvStampPercentage;
  }

  public abstract void setListener(PassportFragment listener);

  public static StampsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static StampsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The result is cast to this abstract type, so the binding created for this layout must be one
    // of its subclasses, or a ClassCastException follows.
    return (StampsFragmentBinding) ViewDataBinding
        .inflateInternal(inflater, LayoutIds.fragment_stamps, parent, attachToParent, component);
  }

}
