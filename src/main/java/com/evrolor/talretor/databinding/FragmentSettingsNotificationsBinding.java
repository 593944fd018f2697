/*
 * Gives typed access to the notification settings screen: six switches, two detail texts and three
 * bindable inputs (the settings object, a screen key and a reminder flag). Callers get an instance
 * from one of the inflate overloads or from bind. Each of these uses the
 * fragment_settings_notifications layout and casts the result to this type. The setters are
 * abstract: FragmentSettingsNotificationsBindingImpl stores each value, marks it dirty and
 * schedules a rebind, and its executeBindings then pushes the values into the switches. The
 * getters return the last stored value and do not read anything back from the views.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.user.JournalNotifications;

public abstract class FragmentSettingsNotificationsBinding extends ViewDataBinding {
  /**
   * Switch fields are final and set once in the constructor. Toggling a switch changes only the
   * view: nothing in this binding writes the new state back into mNotificationSettings.
   */
  @NonNull
  public final SwitchCompat scNotificationLike;

  @NonNull
  public final SwitchCompat scNotificationOffer;

  @NonNull
  public final SwitchCompat scNotificationRecommendation;

  @NonNull
  public final SwitchCompat scNotificationReminders;

  @NonNull
  public final SwitchCompat scNotificationRequest;

  @NonNull
  public final SwitchCompat scNotificationUpdate;

  /**
   * The detail texts are held only for direct access; no binding expression writes to them.
   */
  @NonNull
  public final TextView tvNotificationsRequestDetail;

  @NonNull
  public final TextView tvNotificationsUpdateDetail;

  /**
   * May be null, in which case the subclass leaves all five settings switches unchecked.
   */
  @Bindable
  protected JournalNotifications mNotificationSettings;

  /**
   * Zero selects the e-mail flag of each status and hides one LinearLayout. Any other value
   * selects the mobile flag and shows that layout.
   */
  @Bindable
  protected int mScreenKey;

  /**
   * Drives only the reminders switch, independently of the screen key.
   */
  @Bindable
  protected boolean mOptionReminder;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected FragmentSettingsNotificationsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat scNotificationLike, SwitchCompat scNotificationOffer,
      SwitchCompat scNotificationRecommendation, SwitchCompat scNotificationReminders,
      SwitchCompat scNotificationRequest, SwitchCompat scNotificationUpdate,
      TextView tvNotificationsRequestDetail, TextView tvNotificationsUpdateDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scNotificationLike = scNotificationLike;
    this.scNotificationOffer = scNotificationOffer;
    this.scNotificationRecommendation = scNotificationRecommendation;
    this.scNotificationReminders = scNotificationReminders;
    this.scNotificationRequest = scNotificationRequest;
    this.scNotificationUpdate = scNotificationUpdate;
    this.tvNotificationsRequestDetail = tvNotificationsRequestDetail;
    this.tvNotificationsUpdateDetail = tvNotificationsUpdateDetail;
  }

  @Nullable
  public JournalNotifications getNotificationSettings() {
    return mNotificationSettings;
  }

  public abstract void setNotificationSettings(@Nullable JournalNotifications notificationSettings);

  public int getScreenKey() {
    return mScreenKey;
  }

  public abstract void setScreenKey(int screenKey);

  public boolean getOptionReminder() {
    return mOptionReminder;
  }

  public abstract void setOptionReminder(boolean optionReminder);

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSettingsNotificationsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings_notifications, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSettingsNotificationsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings_notifications, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating a new hierarchy.
   */
  public static FragmentSettingsNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsNotificationsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentSettingsNotificationsBinding)bind(component, view, R.layout.fragment_settings_notifications);
  }
}
