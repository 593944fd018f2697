/*
 * Declares the data-binding holder for a notification item. It keeps final references to the
 * item's views and three variables, selected, expanded and the notification itself. Their setters
 * are abstract, so the behavior comes from the concrete binding that inflateInternal returns. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the item layout, and the result is
 * cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrolor.common.bean.Notification;

import app.res.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class NotificationBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor, and this class does no lookup of its own.
   */
  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatImageView icon;

  public final View divider;

  public final AppCompatImageView avatar;

  public final AppCompatImageView imageA;

  public final AppCompatImageView imageB;

  public final AppCompatImageView imageC;

  public final LinearLayout layoutBody;

  public final LinearLayout layoutFooter;

  public final RelativeLayout layoutHeader;

  public final AppCompatTextView tvMessage;

  /**
   * These three public fields are never written by code in this class. Only a concrete subclass or
   * another caller can change them.
   */
  public boolean mSelected;

  public boolean mExpanded;

  public Notification mNotification;

  /**
   * The view references are passed in ready-made. Unlike the bind methods of the other holders,
   * nothing here checks them for null.
   */
  public NotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton primaryButton,
      AppCompatButton secondaryButton,
      AppCompatImageView icon, View divider, AppCompatImageView avatar,
      AppCompatImageView imageA, AppCompatImageView imageB,
      AppCompatImageView imageC, LinearLayout layoutBody,
      LinearLayout layoutFooter, RelativeLayout layoutHeader,
      AppCompatTextView tvMessage) {
    // _localFieldCount is passed through to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.divider = divider;
    this.avatar = avatar;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.layoutBody = layoutBody;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.tvMessage = tvMessage;
  }

  /**
   * Abstract here, so what a call does depends on the concrete binding returned by inflate.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setExpanded(boolean expanded);

  public abstract void setNotification(Notification notification);

  public static NotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The default component is fetched, but its value is discarded. The four-argument overload
    // receives null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static NotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The cast assumes the binding created for item_notification extends this class. If it does
    // not, a ClassCastException results at this line.
    return (NotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, parent, attachToParent, component);
  }
}
