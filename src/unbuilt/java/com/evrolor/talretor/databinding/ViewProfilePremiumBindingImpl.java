/*
 * Fills the premium section of the settings screen from a user profile and a backup flag, and
 * forwards clicks on its three rows to the settings fragment. Setters record which variable
 * changed as a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and recomputes only what depends on them. Membership text, icon and subscription name
 * follow the profile, and the backup status follows the profile and the flag. Click listeners are
 * attached only on a full refresh. _internalCallbackOnClick reads the fragment at click time, so a
 * new fragment takes effect without a rebind.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;

public class ViewProfilePremiumBindingImpl extends ViewProfilePremiumBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the high-resolution status text is found by id, into slot 8. Slots 0 to 7 hold the
        // views this binding updates or listens on.
        sViewsWithIds.put(R.id.tv_settings_high_res_status, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    // variables
    private long mDirtyFlags = -1L;

    public ViewProfilePremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewProfilePremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.llSettingsBackupSync.setTag(null);
        this.llSettingsHighRes.setTag(null);
        this.llSettingsMembership.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.evrolor.common.customs.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSettingsBackupSyncStatus.setTag(null);
        this.tvSettingsMembershipStatus.setTag(null);
        this.tvSettingsMembershipText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback117 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback115 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass, triggered by bit 0x8, attaches
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Ids match those each setter passes to notifyPropertyChanged. A wrong object type throws
        // ClassCastException, and a null for id 19 throws on unboxing.
        if (42 == variableId) {
            setSettingsFragment((com.evrolor.talretor.ui.settings.SettingsFragment) variable);
        }
        else if (44 == variableId) {
            setUserProfile((com.evrolor.talretor.network.entities.user.JournalOwnUserProfile) variable);
        }
        else if (19 == variableId) {
            setHasBackupActive((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsFragment(@Nullable com.evrolor.talretor.ui.settings.SettingsFragment SettingsFragment) {
        this.mSettingsFragment = SettingsFragment;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings tests, so this setter changes no view.
            // The fragment matters only when a click is handled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setUserProfile(@Nullable com.evrolor.talretor.network.entities.user.JournalOwnUserProfile UserProfile) {
        this.mUserProfile = UserProfile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setHasBackupActive(boolean HasBackupActive) {
        this.mHasBackupActive = HasBackupActive;
        synchronized(this) {
            // Bit 0x4 is covered by mask 0xe but not 0xa, so only the backup status text is
            // recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvSettingsMembershipTextAndroidResourcesGetStringR_string_icon_starBoolean1mboundView3AndroidResourcesGetStringR_string_icon_star_streamline = null;
        java.lang.String userProfileSubscriptionName = null;
        com.evrolor.talretor.ui.settings.SettingsFragment settingsFragment = mSettingsFragment;
        com.evrolor.talretor.network.entities.user.JournalOwnUserProfile userProfile = mUserProfile;
        boolean hasBackupActive = mHasBackupActive;
        boolean userProfileIsPremium = false;
        int tvSettingsMembershipTextAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String tvSettingsBackupSyncStatusAndroidResourcesGetStringHasBackupActiveR_string_main_onAndroidResourcesGetStringR_string_main_off = null;

        // Mask 0xe covers a changed profile, a changed backup flag or a full refresh. Mask 0xa
        // narrows this to profile or full refresh, the only inputs of the membership views.
        if ((dirtyFlags & 0xeL) != 0) {
                    if ((dirtyFlags & 0xaL) != 0) {
                        // With a null profile the subscription name stays null and isPremium stays
                        // false, so the user is shown as non-premium.
                        if (userProfile != null) {
                            // read userProfile.getSubscriptionName(getRoot().getContext())
                            userProfileSubscriptionName = userProfile.getSubscriptionName(getRoot().getContext());
                        }
                    }
                    if (userProfile != null) {
                        // read userProfile.isPremium()
                        userProfileIsPremium = userProfile.isPremium();
                    }
                    if ((dirtyFlags & 0xeL) != 0) {
                        if (userProfileIsPremium) {
                                // Branch bits 0x10 to 0x800 are only recorded in this local copy
                                // and never read again.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if ((dirtyFlags & 0xaL) != 0) {
                        if(userProfileIsPremium) {
                                dirtyFlags |= 0x20L | 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L | 0x100L;
                        }
                    }
                if ((dirtyFlags & 0xaL) != 0) {

                    // Membership text is VISIBLE for premium users and GONE otherwise, so it frees
                    // its space when hidden.
                    tvSettingsMembershipTextAndroidViewViewGONEAndroidViewViewVISIBLE = ((userProfileIsPremium) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if(userProfileIsPremium) {
                            tvSettingsMembershipTextAndroidResourcesGetStringR_string_icon_starBoolean1mboundView3AndroidResourcesGetStringR_string_icon_star_streamline = mboundView3.getResources().getString(R.string.icon_star);
                    }
                    else {
                            tvSettingsMembershipTextAndroidResourcesGetStringR_string_icon_starBoolean1mboundView3AndroidResourcesGetStringR_string_icon_star_streamline = mboundView3.getResources().getString(R.string.icon_star_streamline);
                    }
                }
            // Overrides only the local copy, so mHasBackupActive keeps its value and a later
            // premium profile shows the stored flag.
            if (!userProfileIsPremium) {
                if ((dirtyFlags & 0xeL) != 0) {
                    // read userProfileIsPremium ? hasBackupActive : false
                    hasBackupActive = false;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(hasBackupActive) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // Example: a premium profile with hasBackupActive true shows main_on, while the
                // same flag with a non-premium or null profile shows main_off.
                tvSettingsBackupSyncStatusAndroidResourcesGetStringHasBackupActiveR_string_main_onAndroidResourcesGetStringR_string_main_off = ((hasBackupActive) ? (tvSettingsBackupSyncStatus.getResources().getString(R.string.main_on)) : (tvSettingsBackupSyncStatus.getResources().getString(R.string.main_off)));
            }
        }
        // The listener objects never change, so they are attached only on a full refresh and not
        // when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llSettingsBackupSync.setOnClickListener(mCallback116);
            this.llSettingsHighRes.setOnClickListener(mCallback117);
            this.llSettingsMembership.setOnClickListener(mCallback115);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Receives icon_star for premium users and icon_star_streamline otherwise.
            this.mboundView3.setCFTVText(tvSettingsMembershipTextAndroidResourcesGetStringR_string_icon_starBoolean1mboundView3AndroidResourcesGetStringR_string_icon_star_streamline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingsMembershipStatus, userProfileSubscriptionName);
            this.tvSettingsMembershipText.setVisibility(tvSettingsMembershipTextAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingsBackupSyncStatus, tvSettingsBackupSyncStatusAndroidResourcesGetStringHasBackupActiveR_string_main_onAndroidResourcesGetStringR_string_main_off);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // settingsFragment
        com.evrolor.talretor.ui.settings.SettingsFragment settingsFragment = mSettingsFragment;
        // settingsFragment != null
        boolean settingsFragmentJavaLangObjectNull = false;



        // sourceId is the id given to each listener in the constructor, and an id with no case is
        // ignored.
        switch(sourceId) {
            case 2: {
                // A null fragment makes the click a no-op instead of throwing.
                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.onBackupSyncClick();
                }
                break;
            }
            case 3: {
                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.onHighResClick();
                }
                break;
            }
            case 1: {
                settingsFragmentJavaLangObjectNull = (settingsFragment) != (null);
                if (settingsFragmentJavaLangObjectNull) {




                    settingsFragment.onMembershipClick();
                }
                break;
            }
        }
    }
}
