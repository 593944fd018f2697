/*
 * Binds a settings layout to three variables. A SettingsFragment is used only when a row is
 * clicked. A JournalOwnUserProfile drives the premium icon, a subscription label and a
 * description's visibility, and a boolean sets an on/off label. Each setter stores its value, ORs
 * its own bit into mDirtyFlags under the lock and requests a rebind. executeBindings then takes
 * and clears the flags and updates only the views whose inputs changed. The three row click
 * listeners are created once and dispatch by index through onItemClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.profile.JournalOwnUserProfile;
import app.resources6.DrawableIds;
import app.resources6.StringIds;
import app.ui.listeners.IndexClickListener;
import com.evrolor.talretor.ui.settings.SettingsFragment;

public class SettingsPremiumBindingImpl extends SettingsBinding2 implements
    IndexClickListener.IndexClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null means no view is placed by id, so all eight slots are filled from the layout's binding
   * tags.
   */
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Bits are 0x1 settingsItem, 0x2 trip, 0x4 digestEnabled and 0x8 full rebind. executeBindings
   * tests mask 0xa (trip or full) and mask 0xe (trip, digest or full).
   */
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout rootLayout;
  public final AppCompatImageView ivPremiumIcon;
  // listeners
  public final View.OnClickListener premiumClickListener;
  public final View.OnClickListener notificationsClickListener;
  public final View.OnClickListener privacyClickListener;

  public SettingsPremiumBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public SettingsPremiumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1, 2 and 4 to 7 go to the parent's fields; slot 0 (the root LinearLayout) and slot 3
    // (the premium icon) are kept here.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
    );
    this.emailRow.setTag(null);
    this.notificationsRow.setTag(null);
    this.pushRow.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ivPremiumIcon = (AppCompatImageView) bindings[3];
    this.ivPremiumIcon.setTag(null);
    this.emailLabel.setTag(null);
    this.pushLabel.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    // Traced through executeBindings and onItemClick, emailRow gets index 2
    // (openDataExportScreen), notificationsRow gets index 3 (openSettingsDetail) and pushRow gets
    // index 1 (openPremium).
    this.premiumClickListener = new IndexClickListener(this, 2);
    this.notificationsClickListener = new IndexClickListener(this, 3);
    this.privacyClickListener = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setDigestEnabled(boolean digestEnabled) {
    this.enabled = digestEnabled;
    synchronized (this) {
      // Bit 0x4 is only in mask 0xe, so a change here recomputes just the on/off label, with trip
      // read again for the premium check.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setSettingsItem(SettingsFragment setting) {
    this.settingsItem = setting;
    synchronized (this) {
      // Bit 0x1 is in neither mask that executeBindings tests, so setting the fragment changes no
      // view; clicks read settingsItem at the moment they happen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setTrip(JournalOwnUserProfile trip) {
    this.trip = trip;
    synchronized (this) {
      // Bit 0x2 is in both masks, so a new trip refreshes the icon, the subscription label, the
      // description's visibility and the on/off label.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int id, View view) {
    // Each case reads settingsItem at click time and does nothing while it is null; an id outside
    // 1 to 3 also does nothing.
    switch (id) {
      case 1: {
        final SettingsFragment setting = this.settingsItem;
        if (setting != null) {
          setting.openPremium();
        }
        break;
      }
      case 2: {
        final SettingsFragment setting = this.settingsItem;
        if (setting != null) {
          setting.openDataExportScreen();
        }
        break;
      }
      case 3: {
        final SettingsFragment setting = this.settingsItem;
        if (setting != null) {
          setting.openSettingsDetail();
        }
        break;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs the flags. 0x8 lies in both masks and is the only bit that
      // attaches the row click listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setHasBackup(boolean hasBackup) {
    this.mHasBackup = hasBackup;
    // The backup flag is stored and also sent through setDigestEnabled, so it becomes the digest
    // value and raises bit 0x4.
    setDigestEnabled(hasBackup);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a setter running during this pass
      // marks new work instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    JournalOwnUserProfile trip = this.trip;
    boolean digestEnabled = this.enabled;
    java.lang.String nullableRtrnIsDigestEnabledTrueResourceStringMainOnNullResourceStringMainOff = null;
    java.lang.String nullableRtrnJavaLangStringTripIsPremiumTripTrueTripTripGetSubscriptionNameGetRootContextTripFalse;
    boolean trip_isPremium;
    Drawable nullable;
    int premiumVisibility;

    // Both the label path and the icon path need the trip's premium state; when none of the trip,
    // digest or full bits is set, the values stay at defaults and are not applied.
    if ((dirtyFlags & 0xeL) != 0) {
      // read trip.getSubscriptionName(getRoot().getContext())
      nullableRtrnJavaLangStringTripIsPremiumTripTrueTripTripGetSubscriptionNameGetRootContextTripFalse =
          (dirtyFlags & 0xaL) != 0 && trip != null
              ? trip.getSubscriptionName(getRoot().getContext()) : null;

      if (trip != null) {
        // read trip.isPremium()
        trip_isPremium = trip.isPremium();
      } else {
        trip_isPremium = false;
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (trip_isPremium) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0xaL) != 0) {
        if (trip_isPremium) {
          dirtyFlags |= 0x880L;
        } else {
          dirtyFlags |= 0x440L;
        }
      }

      // When only the digest bit is set, the drawable and visibility keep placeholder values that
      // are never applied, because the 0xa block below is skipped.
      if ((dirtyFlags & 0xaL) != 0) {
        nullable = AppCompatResources.getDrawable(ivPremiumIcon.getContext(),
            trip_isPremium ? DrawableIds.icon_star : DrawableIds.icon_star_streamline);
        premiumVisibility = trip_isPremium ? View.VISIBLE : View.GONE;
      } else {
        nullable = null;
        premiumVisibility = 0;
      }
    } else {
      nullable = null;
      nullableRtrnJavaLangStringTripIsPremiumTripTrueTripTripGetSubscriptionNameGetRootContextTripFalse = null;
      trip_isPremium = false;
      premiumVisibility = 0;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // the digest is shown as off unless the user is premium
      if (!trip_isPremium) {
        digestEnabled = false;
      }
      if (digestEnabled) {
        dirtyFlags |= 0x200L;
      } else {
        dirtyFlags |= 0x100L;
      }

      // For example, a premium trip with digestEnabled true gives main_on, while a non-premium or
      // null trip gives main_off whatever the stored flag is.
      nullableRtrnIsDigestEnabledTrueResourceStringMainOnNullResourceStringMainOff =
          emailLabel.getResources().getString(digestEnabled ? StringIds.main_on : StringIds.main_off);
    }
    // The listener objects never change, so they are attached only on a full rebind and not on
    // each variable change.
    if ((dirtyFlags & 0x8L) != 0) {
      this.emailRow.setOnClickListener(this.premiumClickListener);
      this.notificationsRow.setOnClickListener(this.notificationsClickListener);
      this.pushRow.setOnClickListener(this.privacyClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // A premium trip shows icon_star and makes descriptionText VISIBLE; otherwise, including a
      // null trip, the icon is icon_star_streamline and the text is GONE.
      ImageViewBindingAdapter.setImageDrawable(this.ivPremiumIcon, nullable);
      TextViewBindingAdapter
          .setText(this.pushLabel, nullableRtrnJavaLangStringTripIsPremiumTripTrueTripTripGetSubscriptionNameGetRootContextTripFalse);
      this.descriptionText
          .setVisibility(premiumVisibility);

    }
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter
          .setText(this.emailLabel, nullableRtrnIsDigestEnabledTrueResourceStringMainOnNullResourceStringMainOff);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // These ids match the notifyPropertyChanged ids in the setters; a null value for id 10 throws
    // a NullPointerException when it is unboxed to boolean.
    if (10 == variableId) {
      setDigestEnabled((Boolean) variable);
      return true;
    }
    if (36 == variableId) {
      setSettingsItem((SettingsFragment) variable);
      return true;
    }
    if (47 == variableId) {
      setTrip((JournalOwnUserProfile) variable);
      return true;
    }
    return false;
  }
}
