/*
 * Gives typed access to the single text view of the view_pro_badge layout, together with a
 * hideBadge flag that controls it. The static inflate and bind overloads all reach DataBindingUtil
 * with R.layout.view_pro_badge, use the default binding component when none is passed, and cast
 * the result to this type. A subclass implements setHideBadge. getHideBadge returns the stored
 * value, which is false until first set.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public abstract class ViewProBadgeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ctvEntryButtonFlight;

  @Bindable
  protected boolean mHideBadge;

  protected ViewProBadgeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ctvEntryButtonFlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvEntryButtonFlight = ctvEntryButtonFlight;
  }

  public abstract void setHideBadge(boolean hideBadge);

  public boolean getHideBadge() {
    return mHideBadge;
  }

  @NonNull
  public static ViewProBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, so default binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((ViewProBadgeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_pro_badge, root, attachToRoot, component));
  }

  @NonNull
  public static ViewProBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the returned root is left for the caller to attach.
    return ((ViewProBadgeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_pro_badge, null, false, component));
  }

  public static ViewProBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProBadgeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from view_pro_badge rather than inflating one. The cast
    // assumes that layout.
    return (ViewProBadgeBinding)bind(component, view, R.layout.view_pro_badge);
  }
}
