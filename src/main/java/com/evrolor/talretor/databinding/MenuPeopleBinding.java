/*
 * Binds the menu_people layout. It exposes the layout's three option text views and stores a click
 * listener, a selected-option number and a remove-visibility flag, which a concrete subclass turns
 * into view state. Static factories either inflate the layout or attach to a view that is already
 * inflated. Callers change state only through the abstract setters, and the getters return the
 * last stored value.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;
import com.evrolor.talretor.interfaces.OnPeopleOptionListener;

public abstract class MenuPeopleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCanEdit;

  @NonNull
  public final TextView tvCanView;

  @NonNull
  public final TextView tvRemove;

  /**
   * MenuPeopleBindingImpl reads this when a click happens, not when it binds. While it is null,
   * clicks on the three options do nothing.
   */
  @Bindable
  protected OnPeopleOptionListener mListener;

  /**
   * In MenuPeopleBindingImpl, 0 gives tvCanEdit the background colour and 1 gives it to tvCanView.
   * Any other value, such as -1, leaves both views on white_25.
   */
  @Bindable
  protected int mCurrentOption;

  /**
   * In MenuPeopleBindingImpl, true shows tvRemove and false sets it to GONE.
   */
  @Bindable
  protected boolean mShowRemove;

  protected MenuPeopleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvCanEdit, TextView tvCanView, TextView tvRemove) {
    // _localFieldCount is the number of observable objects the base class tracks. It is passed up
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCanEdit = tvCanEdit;
    this.tvCanView = tvCanView;
    this.tvRemove = tvRemove;
  }

  public abstract void setListener(@Nullable OnPeopleOptionListener listener);

  @Nullable
  public OnPeopleOptionListener getListener() {
    return mListener;
  }

  public abstract void setCurrentOption(int currentOption);

  public int getCurrentOption() {
    return mCurrentOption;
  }

  public abstract void setShowRemove(boolean showRemove);

  public boolean getShowRemove() {
    return mShowRemove;
  }

  @NonNull
  public static MenuPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent supplies the component that was registered globally, if any. Any custom
    // binding adapters on it are then used when bindings run.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MenuPeopleBinding>inflate(inflater, R.layout.menu_people, root, attachToRoot, component);
  }

  @NonNull
  public static MenuPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The null parent with attachToRoot false means no parent layout params are applied. The
    // caller must add binding.getRoot() to a container itself.
    return DataBindingUtil.<MenuPeopleBinding>inflate(inflater, R.layout.menu_people, null, false, component);
  }

  public static MenuPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MenuPeopleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // This is ViewDataBinding's static lookup by layout id. The cast assumes the view is the root
    // of a menu_people layout.
    return (MenuPeopleBinding)bind(component, view, R.layout.menu_people);
  }
}
