/*
 * Holds typed references to the four views of the view_weather layout: an icon image, a
 * description text, a custom-font text and a temperature text. It also offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Every factory
 * passes R.layout.view_weather to DataBindingUtil, together with either the caller's
 * DataBindingComponent or the default one, and casts the result to this type. The concrete
 * subclass supplies the binding behaviour.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;

public abstract class ViewWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final CustomFontTextView tvWeatherPen;

  @NonNull
  public final AppCompatTextView tvWeatherTemp;

  /**
   * Subclasses pass the views they found in the inflated hierarchy. The local field count goes to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected ViewWeatherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWeatherIcon, TextView tvWeatherDesc, CustomFontTextView tvWeatherPen,
      AppCompatTextView tvWeatherTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWeatherPen = tvWeatherPen;
    this.tvWeatherTemp = tvWeatherTemp;
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.view_weather under root. When attachToRoot is false, root only supplies
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ViewWeatherBinding)DataBindingUtil.inflate(inflater, R.layout.view_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view has no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ViewWeatherBinding)DataBindingUtil.inflate(inflater, R.layout.view_weather, null, false, component);
  }

  public static ViewWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view that was already inflated from R.layout.view_weather instead of inflating a
   * new one.
   */
  public static ViewWeatherBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ViewWeatherBinding)bind(component, view, R.layout.view_weather);
  }
}
