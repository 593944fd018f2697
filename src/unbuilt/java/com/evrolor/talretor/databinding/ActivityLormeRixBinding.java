/*
 * Declares the typed view fields and bindable state for the activity_manage_entry layout. The
 * state is an activity, a click listener, an int mode and three boolean flags. Getters read the
 * protected fields directly, while every setter is abstract and left to a subclass. The static
 * inflate and bind overloads go through DataBindingUtil, use the default component when none is
 * passed, and cast the result to this type.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.interfaces.OnEntryTypeClickListener;
import com.evrolor.talretor.ui.lormerix.LormeRixActivity;

/**
 * Each view field is final and is set once by the constructor from views the subclass passes in.
 */
public abstract class ActivityLormeRixBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEntrySave;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llLormeRixBottom;

  @NonNull
  public final RelativeLayout rlEntrySaving;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomFontTextView tvLormeRixCalender;

  @NonNull
  public final CustomFontTextView tvLormeRixTime;

  @NonNull
  public final CustomFontTextView tvTripSelectArrow;

  /**
   * The bindable fields are protected so a subclass setter can write them; until then they hold
   * null, false or 0.
   */
  @Bindable
  protected LormeRixActivity mActivity;

  @Bindable
  protected boolean mIsBottomCollapsed;

  @Bindable
  protected boolean mIsEdit;

  @Bindable
  protected boolean mIsValid;

  @Bindable
  protected OnEntryTypeClickListener mListener;

  @Bindable
  protected int mMode;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and the view arguments are stored in
   * the same order they are declared.
   */
  protected ActivityLormeRixBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnEntrySave, FrameLayout container, LinearLayout llLormeRixBottom,
      RelativeLayout rlEntrySaving, Toolbar toolbar, CustomFontTextView tvLormeRixCalender,
      CustomFontTextView tvLormeRixTime, CustomFontTextView tvTripSelectArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEntrySave = btnEntrySave;
    this.container = container;
    this.llLormeRixBottom = llLormeRixBottom;
    this.rlEntrySaving = rlEntrySaving;
    this.toolbar = toolbar;
    this.tvLormeRixCalender = tvLormeRixCalender;
    this.tvLormeRixTime = tvLormeRixTime;
    this.tvTripSelectArrow = tvTripSelectArrow;
  }

  @Nullable
  public LormeRixActivity getActivity() {
    return mActivity;
  }

  /**
   * Setters are abstract; a getter sees a new value only after a subclass setter has written the
   * matching field.
   */
  public abstract void setActivity(@Nullable LormeRixActivity activity);

  @Nullable
  public OnEntryTypeClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable OnEntryTypeClickListener listener);

  /**
   * Returns 0 until setMode has stored another value.
   */
  public int getMode() {
    return mMode;
  }

  public abstract void setMode(int mode);

  public boolean getIsEdit() {
    return mIsEdit;
  }

  public abstract void setIsEdit(boolean isEdit);

  public boolean getIsValid() {
    return mIsValid;
  }

  public abstract void setIsValid(boolean isValid);

  public boolean getIsBottomCollapsed() {
    return mIsBottomCollapsed;
  }

  public abstract void setIsBottomCollapsed(boolean isBottomCollapsed);

  @NonNull
  public static ActivityLormeRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLormeRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; the cast to this type is
    // unchecked at compile time.
    return (ActivityLormeRixBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_manage_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLormeRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLormeRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityLormeRixBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_manage_entry, null, false, component);
  }

  public static ActivityLormeRixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLormeRixBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view instead of inflating a new one; the view is matched against
    // activity_manage_entry.
    return (ActivityLormeRixBinding)bind(component, view, R.layout.activity_manage_entry);
  }
}
