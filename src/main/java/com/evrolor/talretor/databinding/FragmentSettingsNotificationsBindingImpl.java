/*
 * Implements the notification settings binding by recording which inputs changed in a dirty-flag
 * bitmask and recomputing only the views that depend on them. Each setter stores its value, ORs in
 * its bit (0x1 screen key, 0x2 reminder option, 0x4 settings), announces the change and requests a
 * rebind. executeBindings later takes and clears the mask under the object lock and applies the
 * values. The five settings switches mirror either the e-mail or the mobile flag of a
 * NotificationStatus, depending on whether the screen key is zero. One LinearLayout is hidden for
 * key zero, and the reminders switch mirrors optionReminder directly.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;

public class FragmentSettingsNotificationsBindingImpl extends FragmentSettingsNotificationsBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two detail texts are looked up by id, into slots 8 and 9. Slots 0 to 7 hold the
        // root, the six switches and the LinearLayout, which have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_notifications_request_detail, 8);
        sViewsWithIds.put(R.id.tv_notifications_update_detail, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public FragmentSettingsNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array (slots 0 to 9), which mapBindings fills before the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout: 1 like, 5 offer, 4 recommendation, 7 reminders, 2
        // request, 3 update. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the markers mapBindings used to locate these views. The two detail texts, found
        // by id, are left alone.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.scNotificationLike.setTag(null);
        this.scNotificationOffer.setTag(null);
        this.scNotificationRecommendation.setTag(null);
        this.scNotificationReminders.setTag(null);
        this.scNotificationRequest.setTag(null);
        this.scNotificationUpdate.setTag(null);
        // Links the root view to this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // Runs last, so the first pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone already matches the 0xd, 0x9 and 0xa masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero bit means a setter or invalidateAll has run and executeBindings has not yet
        // applied it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding ids of screenKey, optionReminder and notificationSettings
        if (27 == variableId) {
            setScreenKey((int) variable);
        }
        else if (66 == variableId) {
            setOptionReminder((boolean) variable);
        }
        else if (10 == variableId) {
            setNotificationSettings((com.evrolor.talretor.network.entities.user.JournalNotifications) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before marking it dirty, so the pass triggered by requestRebind reads the
     * new value. notifyPropertyChanged(27) lets observers of that id react.
     */
    public void setScreenKey(int ScreenKey) {
        this.mScreenKey = ScreenKey;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Same sequence as setScreenKey, with bit 0x2 and id 66.
     */
    public void setOptionReminder(boolean OptionReminder) {
        this.mOptionReminder = OptionReminder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Same sequence, with bit 0x4 and id 10. Null is accepted and leads to all five settings
     * switches being unchecked.
     */
    public void setNotificationSettings(@Nullable com.evrolor.talretor.network.entities.user.JournalNotifications NotificationSettings) {
        this.mNotificationSettings = NotificationSettings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int screenKey = mScreenKey;
        boolean optionReminder = mOptionReminder;
        com.evrolor.talretor.network.entities.user.JournalNotifications notificationSettings = mNotificationSettings;
        boolean screenKeyInt0 = false;
        int screenKeyInt0ViewGONEViewVISIBLE = 0;
        boolean notificationSettingsTripLikeChecked = false;
        boolean notificationSettingsOfferChecked = false;
        boolean notificationSettingsRecommendationChecked = false;
        boolean notificationSettingsTripInviteChecked = false;
        boolean notificationSettingsTripUpdateChecked = false;
        com.evrolor.auth.bean.NotificationStatus notificationSettingsTripInvite = null;
        com.evrolor.auth.bean.NotificationStatus notificationSettingsTripUpdate = null;
        com.evrolor.auth.bean.NotificationStatus notificationSettingsTripLike = null;
        com.evrolor.auth.bean.NotificationStatus notificationSettingsRecommendation = null;
        com.evrolor.auth.bean.NotificationStatus notificationSettingsOffer = null;

        // 0xd covers the screen key, the settings or everything, because the switches depend on
        // both inputs. Example: calling only setOptionReminder gives flags 0x2, so this block and
        // the 0x9 block are skipped and only the reminders switch is updated.
        if ((dirtyFlags & 0xdL) != 0) {

                // read screenKey == 0
                screenKeyInt0 = screenKey == 0;
            if ((dirtyFlags & 0x9L) != 0) {
                    // Gone for key 0, visible otherwise; computed only when the key or everything
                    // is dirty.
                    screenKeyInt0ViewGONEViewVISIBLE = screenKeyInt0 ? View.GONE : View.VISIBLE;
            }

                // With null settings every status stays null, so each checked value below is
                // false.
                if (notificationSettings != null) {
                    notificationSettingsTripUpdate = notificationSettings.getTripUpdate();
                    notificationSettingsRecommendation = notificationSettings.getRecommendation();
                    notificationSettingsOffer = notificationSettings.getOffer();
                    notificationSettingsTripInvite = notificationSettings.getTripInvite();
                    notificationSettingsTripLike = notificationSettings.getTripLike();
                }

                // screen key 0 shows the e-mail settings, any other key the mobile settings
                notificationSettingsTripUpdateChecked = notificationSettingsTripUpdate != null && (screenKeyInt0 ? notificationSettingsTripUpdate.isEmail() : notificationSettingsTripUpdate.isMobile());
                // Example: with key 3 and a recommendation status whose mobile flag is true and
                // e-mail flag is false, the switch is checked. With key 0 the same status leaves
                // it unchecked, and a null status is unchecked for any key.
                notificationSettingsRecommendationChecked = notificationSettingsRecommendation != null && (screenKeyInt0 ? notificationSettingsRecommendation.isEmail() : notificationSettingsRecommendation.isMobile());
                notificationSettingsOfferChecked = notificationSettingsOffer != null && (screenKeyInt0 ? notificationSettingsOffer.isEmail() : notificationSettingsOffer.isMobile());
                notificationSettingsTripInviteChecked = notificationSettingsTripInvite != null && (screenKeyInt0 ? notificationSettingsTripInvite.isEmail() : notificationSettingsTripInvite.isMobile());
                notificationSettingsTripLikeChecked = notificationSettingsTripLike != null && (screenKeyInt0 ? notificationSettingsTripLike.isEmail() : notificationSettingsTripLike.isMobile());
        }

        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView6.setVisibility(screenKeyInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The like switch shows the tripLike status and the request switch shows the
            // tripInvite status.
            this.scNotificationLike.setChecked(notificationSettingsTripLikeChecked);
            this.scNotificationOffer.setChecked(notificationSettingsOfferChecked);
            this.scNotificationRecommendation.setChecked(notificationSettingsRecommendationChecked);
            this.scNotificationRequest.setChecked(notificationSettingsTripInviteChecked);
            this.scNotificationUpdate.setChecked(notificationSettingsTripUpdateChecked);
        }
        // 0xa covers the reminder option or everything; the screen key has no effect on this
        // switch.
        if ((dirtyFlags & 0xaL) != 0) {

            this.scNotificationReminders.setChecked(optionReminder);
        }
    }
    // dirty flag: 0x1 screenKey, 0x2 optionReminder, 0x4 notificationSettings, 0x8 all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
