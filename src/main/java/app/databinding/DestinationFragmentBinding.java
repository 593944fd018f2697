/*
 * Abstract data-binding class for the destination fragment layout, exposing its toolbar, search
 * field, clear icon, list, empty container, texts and submit button as final fields. Both factory
 * methods end in ViewDataBinding.inflateInternal, which inflates fragment_destination and returns
 * the concrete binding created for it; inflate just supplies a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;
import com.evrolor.common.customs.ClearableEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DestinationFragmentBinding
  extends ViewDataBinding
{
  public final ImageView clearIcon;
  public final RecyclerView destinationList;
  public final LinearLayout emptyContainer;
  public final ClearableEditText searchInput;
  public final Button submitButton;
  public final TextView subtitleText;
  public final TextView titleText;
  public final Toolbar toolbar;
  
  /**
   * Views arrive already resolved; after handing the component, root and observable field count to
   * ViewDataBinding, the constructor only stores them.
   */
  public DestinationFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, ClearableEditText searchInput, ImageView clearIcon, LinearLayout emptyContainer, RecyclerView destinationList, Toolbar toolbar, TextView titleText, TextView subtitleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.emptyContainer = emptyContainer;
    this.destinationList = destinationList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  public static DestinationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The returned default component is discarded, and null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, parent, attachToParent, null);
  }
  
  public static DestinationFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // The cast holds only when the binding created for that layout is this type or a subclass.
    return (DestinationFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_destination, parent, attachToParent, bindingComponent);
  }
}
