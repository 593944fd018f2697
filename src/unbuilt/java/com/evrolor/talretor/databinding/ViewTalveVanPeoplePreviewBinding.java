/*
 * Exposes typed references to the people-preview layout: four avatar images that each have a
 * disabled twin, a counter image with its text, and a "more" text. It also holds two bindable
 * values, the hosting TalveVanFragment and the total people count. Callers get an instance from
 * one of the static factories, each of which inflates or binds
 * R.layout.view_trip_settings_people_preview through DataBindingUtil. They then push values
 * through setFragment and setAllPeople, which the subclass implements so that each call also
 * schedules a rebind. The getters return the last stored values.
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

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewTalveVanPeoplePreviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUser01;

  @NonNull
  public final CircleImageView ivUser01Disabled;

  @NonNull
  public final CircleImageView ivUser02;

  @NonNull
  public final CircleImageView ivUser02Disabled;

  @NonNull
  public final CircleImageView ivUser03;

  @NonNull
  public final CircleImageView ivUser03Disabled;

  @NonNull
  public final CircleImageView ivUser04;

  @NonNull
  public final CircleImageView ivUser04Disabled;

  @NonNull
  public final CircleImageView ivUserNumber;

  @NonNull
  public final CustomFontTextView tvUserMore;

  @NonNull
  public final TextView tvUserNumber;

  /**
   * The subclass reads this field when the root view is clicked; if it is null, clicks do nothing.
   */
  @Bindable
  protected TalveVanFragment mFragment;

  /**
   * The total people count, from which the subclass derives the "+N" counter text and its
   * visibility.
   */
  @Bindable
  protected int mAllPeople;

  /**
   * The view arguments must arrive in exactly this order, and the subclass maps each one from a
   * fixed slot of its bindings array.
   */
  protected ViewTalveVanPeoplePreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivUser01, CircleImageView ivUser01Disabled,
      CircleImageView ivUser02, CircleImageView ivUser02Disabled, CircleImageView ivUser03,
      CircleImageView ivUser03Disabled, CircleImageView ivUser04, CircleImageView ivUser04Disabled,
      CircleImageView ivUserNumber, CustomFontTextView tvUserMore, TextView tvUserNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUser01 = ivUser01;
    this.ivUser01Disabled = ivUser01Disabled;
    this.ivUser02 = ivUser02;
    this.ivUser02Disabled = ivUser02Disabled;
    this.ivUser03 = ivUser03;
    this.ivUser03Disabled = ivUser03Disabled;
    this.ivUser04 = ivUser04;
    this.ivUser04Disabled = ivUser04Disabled;
    this.ivUserNumber = ivUserNumber;
    this.tvUserMore = tvUserMore;
    this.tvUserNumber = tvUserNumber;
  }

  /**
   * Abstract so that the implementation can set its dirty bit and request a rebind after it stores
   * the value.
   */
  public abstract void setFragment(@Nullable TalveVanFragment fragment);

  @Nullable
  public TalveVanFragment getFragment() {
    return mFragment;
  }

  /**
   * The implementation stores the count, marks it dirty and schedules a pass that refreshes the
   * counter views.
   */
  public abstract void setAllPeople(int allPeople);

  public int getAllPeople() {
    return mAllPeople;
  }

  @NonNull
  public static ViewTalveVanPeoplePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The central inflate path: the attach-capable overload delegates here with the default
   * component.
   */
  @NonNull
  public static ViewTalveVanPeoplePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ViewTalveVanPeoplePreviewBinding)DataBindingUtil.inflate(inflater, R.layout.view_trip_settings_people_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTalveVanPeoplePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTalveVanPeoplePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ViewTalveVanPeoplePreviewBinding)DataBindingUtil.inflate(inflater, R.layout.view_trip_settings_people_preview, null, false, component);
  }

  public static ViewTalveVanPeoplePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from that layout instead of inflating a new one.
   */
  public static ViewTalveVanPeoplePreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ViewTalveVanPeoplePreviewBinding)bind(component, view, R.layout.view_trip_settings_people_preview);
  }
}
