/*
 * Binds the settings screen layout to four variables (a Facebook Profile, a SettingsFragment, a
 * Google-connected flag and a JournalOwnUserProfile) and routes the screen's clicks and focus
 * changes to the fragment. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views that depend on the changed variables. Listeners are attached once, on the full bind that
 * invalidateAll causes, and each carries a numeric source id that the two _internalCallback
 * methods switch on to pick a fragment method. The included premium-profile binding receives the
 * user profile and fragment, follows this binding's lifecycle owner and is bound at the end of
 * every pass.
 */
package com.evrolor.talretor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.Profile;
import com.evrolor.talretor.R;
import com.evrolor.talretor.generated.callback.OnClickListener;
import com.evrolor.talretor.generated.callback.OnFocusChangeListener;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.ui.settings.SettingsFragment;

/**
 * Acts as the listener target for all its own click and focus callback objects, so every UI event
 * on this screen comes back through _internalCallbackOnClick or _internalCallbackOnFocusChange
 * with a source id.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements OnFocusChangeListener.Listener, OnClickListener.Listener {

    /**
     * Include table for mapBindings, describing which slot holds the nested premium-profile
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that have ids but no bound expressions to their slots 36 to 44,
     * which come after every bound view and the include slot 35.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 45 is the size of the bindings array (slots 0 to 44), and it must equal the count passed
        // to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The view at slot 1 contains one include of view_profile_premium, and its binding is
        // stored at slot 35, which the super call casts to ViewProfilePremiumBinding.
        sIncludes.setIncludes(1, new String[]{"view_profile_premium"}, new int[]{35}, new int[]{com.evrolor.talretor.R.layout.view_profile_premium});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrolor.talretor.R.id.sv_settings, 36);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rg_settings_temperature_units, 37);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rb_settings_celsius, 38);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rb_settings_fahrenheit, 39);
        sViewsWithIds.put(com.evrolor.talretor.R.id.iv_share_google, 40);
        sViewsWithIds.put(com.evrolor.talretor.R.id.iv_share_facebook, 41);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_version_number, 42);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_emoji_link, 43);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rl_settings_loading, 44);
    }

    /**
     * Bit layout: 0x1 means the included binding reported a change, 0x2 the Facebook profile, 0x4
     * the fragment, 0x8 the Google flag, 0x10 the user profile, and 0x20 a full rebind. Higher
     * bits are set only inside executeBindings on its local copy. The constructor's invalidateAll
     * replaces this all-ones start value with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 1, the container that holds the included premium-profile view.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Slot 17, shown only while the user profile has a non-null new email and hidden otherwise.
     */
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Slot 27, whose click goes through source id 17 to onRestorePurchasesClick.
     */
    @NonNull
    private final TextView mboundView27;
    /**
     * Slot 28, whose click goes through source id 18 to onConsumePurchasesClick, but a full bind
     * sets it GONE.
     */
    @NonNull
    private final TextView mboundView28;
    // listeners
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback70;
    /**
     * Each callback field wraps this binding with a source id equal to its name's number minus 63,
     * so mCallback82 carries id 19 and a click on it reaches onHelpCenterClick. Focus callbacks
     * use ids 5 to 8 and click callbacks use ids 1 to 4 and 9 to 24.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the inflated hierarchy once and fills a 45-slot array using the include
     * table and id map, and the private constructor then reads views out of that array by slot.
     */
    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the included binding, field
        // id 0 in onFieldChange. Each cast reads a fixed slot, so the slot numbers here, in the
        // static tables and in the mboundView assignments must stay in step with the layout.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
                , (com.evrolor.talretor.databinding.ViewProfilePremiumBinding) bindings[35]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.RadioButton) bindings[38]
                , (android.widget.RadioButton) bindings[39]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioGroup) bindings[37]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.ScrollView) bindings[36]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (com.evrolor.common.customs.CustomFontTextView) bindings[5]
                , (android.widget.TextView) bindings[16]
                , (android.widget.Button) bindings[25]
                , (com.evrolor.common.customs.CustomFontTextView) bindings[26]
                , (android.widget.TextView) bindings[24]
                , (android.widget.Button) bindings[32]
                , (android.widget.Button) bindings[22]
                , (com.evrolor.common.customs.CustomFontTextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.Button) bindings[33]
                , (com.evrolor.common.customs.CustomFontTextView) bindings[4]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[42]
        );
        // Clears the tag each view carried for mapBindings, so the view's tag is free once the
        // view is found.
        this.etSettingsAboutMe.setTag(null);
        this.etSettingsFirstName.setTag(null);
        this.etSettingsLastName.setTag(null);
        this.etSettingsLocation.setTag(null);
        this.ivTalretorLogo.setTag(null);
        this.ivSettingsCover.setTag(null);
        this.ivSettingsProfilePicture.setTag(null);
        this.llSettingsEmailChange.setTag(null);
        this.llSettingsEmailNoti.setTag(null);
        this.llSettingsPassword.setTag(null);
        this.llSettingsPushNoti.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.rbSettingsFemale.setTag(null);
        this.rbSettingsMale.setTag(null);
        this.rbSettingsOther.setTag(null);
        this.tvHelpCenter.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvSettingsAboutMeLimit.setTag(null);
        this.tvSettingsBirthDate.setTag(null);
        this.tvSettingsCoverEdit.setTag(null);
        this.tvSettingsEmail.setTag(null);
        this.tvSettingsFacebookConnect.setTag(null);
        this.tvSettingsFacebookDisconnect.setTag(null);
        this.tvSettingsFacebookUserName.setTag(null);
        this.tvSettingsGiveFeedback.setTag(null);
        this.tvSettingsGoogleConnect.setTag(null);
        this.tvSettingsGoogleDisconnect.setTag(null);
        this.tvSettingsGoogleUserEmail.setTag(null);
        this.tvSettingsLogout.setTag(null);
        this.tvSettingsProfilePictureEdit.setTag(null);
        this.tvTermsOfService.setTag(null);
        // Attaches this binding to the root view, so the root can be mapped back to its binding.
        setRootTag(root);
        // listeners
        mCallback70 = new OnFocusChangeListener(this, 7);
        mCallback82 = new OnClickListener(this, 19);
        mCallback83 = new OnClickListener(this, 20);
        mCallback71 = new OnFocusChangeListener(this, 8);
        mCallback80 = new OnClickListener(this, 17);
        mCallback81 = new OnClickListener(this, 18);
        mCallback69 = new OnFocusChangeListener(this, 6);
        mCallback67 = new OnClickListener(this, 4);
        mCallback79 = new OnClickListener(this, 16);
        mCallback68 = new OnFocusChangeListener(this, 5);
        mCallback65 = new OnClickListener(this, 2);
        mCallback77 = new OnClickListener(this, 14);
        mCallback64 = new OnClickListener(this, 1);
        mCallback78 = new OnClickListener(this, 15);
        mCallback66 = new OnClickListener(this, 3);
        mCallback87 = new OnClickListener(this, 24);
        mCallback74 = new OnClickListener(this, 11);
        mCallback86 = new OnClickListener(this, 23);
        mCallback76 = new OnClickListener(this, 13);
        mCallback75 = new OnClickListener(this, 12);
        mCallback72 = new OnClickListener(this, 9);
        mCallback84 = new OnClickListener(this, 21);
        mCallback85 = new OnClickListener(this, 22);
        mCallback73 = new OnClickListener(this, 10);
        // Sets the full-rebind bit and schedules the first pass. Without it, no listeners would be
        // attached, because they are set only when bit 0x20 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough because every block mask in
            // executeBindings includes 0x20. Dropping bit 0x1 is covered by invalidating the
            // included binding on the next line.
            mDirtyFlags = 0x20L;
        }
        // Also invalidates the nested binding so that it fully rebinds when executeBindingsOn runs
        // it.
        inProfilePremium.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding has any dirty bit, or the nested premium-profile binding has
        // work queued.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inProfilePremium.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids match the ones each setter passes to notifyPropertyChanged: 28 Facebook profile,
        // 58 fragment, 25 Google flag, 44 user profile. Any other id returns false and leaves
        // state unchanged. A value of the wrong type throws ClassCastException, and a null for id
        // 25 throws NullPointerException when the Boolean is unboxed.
        boolean variableSet = true;
        if (28 == variableId) {
            setFacebookProfile((Profile) variable);
        } else if (58 == variableId) {
            setFragment((SettingsFragment) variable);
        } else if (25 == variableId) {
            setIsGoogleConnected((Boolean) variable);
        } else if (44 == variableId) {
            setUserProfile((com.evrolor.talretor.network.entities.user.JournalOwnUserProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFacebookProfile(@Nullable Profile FacebookProfile) {
        // Null is allowed and means no linked Facebook account: the connect view is shown, and the
        // disconnect view and user name are hidden.
        this.mFacebookProfile = FacebookProfile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        // Only schedules a rebind. The views change later in executeBindings, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable SettingsFragment Fragment) {
        // Click and focus callbacks read this field at event time, so replacing the fragment takes
        // effect without reattaching listeners. While it is null, every event is ignored.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setIsGoogleConnected(boolean IsGoogleConnected) {
        // true shows the Google disconnect view and user email, and hides the connect view.
        this.mIsGoogleConnected = IsGoogleConnected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setUserProfile(@Nullable JournalOwnUserProfile UserProfile) {
        // Also forwarded to the included binding during the next pass. A null profile clears the
        // name, location, about-me and email fields.
        this.mUserProfile = UserProfile;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included binding as well, so both bindings observe the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        inProfilePremium.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included premium-profile binding, the only one counted in the super
        // call. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeInProfilePremium((com.evrolor.talretor.databinding.ViewProfilePremiumBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInProfilePremium(com.evrolor.talretor.databinding.ViewProfilePremiumBinding InProfilePremium, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 matches none of the view-update masks below, so a change inside the
                // include only leads to executeBindingsOn for it at the end of the next pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Returning false for a single property change means this binding does not rebind, and the
        // included binding handles its own property.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setter that runs during binding
            // sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so one pass uses a consistent snapshot even if a
        // setter changes a field mid-pass.
        com.facebook.Profile FacebookProfile = mFacebookProfile;
        com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;
        boolean isGoogleConnected1 = mIsGoogleConnected;
        com.evrolor.talretor.network.entities.user.JournalOwnUserProfile UserProfile1 = mUserProfile;

        java.lang.String profileFacebookGetName = null;
        int facebookConnectVisibility = 0;
        int facebookDisconnectVisibility = 0;
        int googleConnectVisibility = 0;
        int googleDisconnectVisibility = 0;
        boolean userProfileNewEmailEmpty = false;
        int userProfileGetCoverColor = 0;
        java.lang.String userProfileGetNewEmail1 = null;
        java.lang.String userProfileGetCoverGuid = null;
        java.lang.String userProfileGetLocation = null;
        java.lang.String userProfileGetPictureGuid = null;
        java.lang.String userProfileGetLastName = null;
        java.lang.String userProfileGetTagline = null;
        java.lang.String userProfileGetFirstName = null;
        int emailChangeVisibility = 0;
        int emailChangeColor = 0;
        java.lang.String aboutMeLimitText = null;

        // Runs when the Facebook profile changed or on a full rebind (0x2 | 0x20). Example: a
        // profile whose name is Ann gives connect GONE, disconnect VISIBLE and name text Ann. A
        // null profile gives connect VISIBLE and the others GONE with null text.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean profileFacebookNull = FacebookProfile == null;
            boolean profileFacebookNotNull = FacebookProfile != null;
            if ((dirtyFlags & 0x22L) != 0) {
                if (profileFacebookNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (profileFacebookNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if (FacebookProfile != null) {
                profileFacebookGetName = FacebookProfile.getName();
            }

            facebookConnectVisibility = profileFacebookNull ? android.view.View.VISIBLE : android.view.View.GONE;
            facebookDisconnectVisibility = profileFacebookNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            dirtyFlags |= 0x400L;
        }
        // Runs when the Google flag changed or on a full rebind (0x8 | 0x20). The connect and
        // disconnect visibilities are always opposites.
        if ((dirtyFlags & 0x28L) != 0) {

            if ((dirtyFlags & 0x28L) != 0) {
                if (isGoogleConnected1) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100000L;
                }
            }

            googleConnectVisibility = ((isGoogleConnected1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            googleDisconnectVisibility = ((isGoogleConnected1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when the user profile changed or on a full rebind (0x10 | 0x20). With a null
        // profile, every getter value keeps its default: null strings, cover color 0, tagline
        // length 0, no pending email.
        if ((dirtyFlags & 0x30L) != 0) {
            if (UserProfile1 != null) {
                userProfileGetCoverColor = UserProfile1.getCoverColor();
                userProfileGetNewEmail1 = UserProfile1.getNewEmail();
                userProfileGetCoverGuid = UserProfile1.getCoverGuid();
                userProfileGetLocation = UserProfile1.getLocation();
                userProfileGetPictureGuid = UserProfile1.getPictureGuid();
                userProfileGetLastName = UserProfile1.getLastName();
                userProfileGetTagline = UserProfile1.getTagline();
                userProfileGetFirstName = UserProfile1.getFirstName();
            }

            userProfileNewEmailEmpty = userProfileGetNewEmail1 == null;
            boolean userProfileHasNewEmail = userProfileGetNewEmail1 != null;
            if ((dirtyFlags & 0x30L) != 0) {
                if (userProfileNewEmailEmpty) {
                    // Bit 0x8000 marks that no new email is pending, and it gates reading the
                    // current email below, so getEmail is called only when that value will be
                    // shown.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (userProfileHasNewEmail) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }

            int taglineLength = userProfileGetTagline != null ? userProfileGetTagline.length() : 0;
            emailChangeVisibility = userProfileHasNewEmail ? android.view.View.VISIBLE : android.view.View.GONE;
            // highlight the email row while a new email is pending confirmation
            emailChangeColor = getColorFromResource(this.llSettingsEmailChange, userProfileHasNewEmail ? R.color.clementine_warning : R.color.transparent);
            aboutMeLimitText = java.lang.String.format("%d/200", taglineLength);
        }
        java.lang.String userProfileGetEmail = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            if (UserProfile1 != null) {
                // Reached only when bit 0x8000 was set this pass, which requires the profile block
                // above to have run.
                userProfileGetEmail = UserProfile1.getEmail();
            }
        }
        java.lang.String settingsEmailText = null;
        if ((dirtyFlags & 0x30L) != 0) {
            // show the pending new email if there is one, otherwise the current email
            settingsEmailText = userProfileNewEmailEmpty ? userProfileGetEmail : userProfileGetNewEmail1;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSettingsAboutMe, userProfileGetTagline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSettingsFirstName, userProfileGetFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSettingsLastName, userProfileGetLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSettingsLocation, userProfileGetLocation);
            // The nested binding gets the same profile object in the same pass, before
            // executeBindingsOn runs it at the end.
            this.inProfilePremium.setUserProfile(UserProfile1);
            // Cover image is drawn from its guid together with the cover color, and the profile
            // picture uses its own guid.
            com.evrolor.talretor.utils.BindingAdaptersUtil.setImageGuid(this.ivSettingsCover, userProfileGetCoverGuid, userProfileGetCoverColor);
            com.evrolor.talretor.utils.BindingAdaptersUtil.setImageGuidRect(this.ivSettingsProfilePicture, userProfileGetPictureGuid);
            this.mboundView17.setVisibility(emailChangeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingsAboutMeLimit, aboutMeLimitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingsEmail, settingsEmailText);
            // View.setForeground exists only from API 23, so on older devices the pending-email
            // highlight is skipped while the rest of the row still binds.
            if(getBuildSdkInt() >= 23) {
                this.llSettingsEmailChange.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(emailChangeColor));
            }
        }
        // Only a full rebind sets bit 0x20, so listeners are attached once per invalidateAll.
        // Setting a new fragment does not need this, because callbacks look up mFragment when they
        // fire.
        if ((dirtyFlags & 0x20L) != 0) {
            this.etSettingsAboutMe.setOnFocusChangeListener(mCallback70);
            this.etSettingsFirstName.setOnFocusChangeListener(mCallback68);
            this.etSettingsLastName.setOnFocusChangeListener(mCallback69);
            this.etSettingsLocation.setOnFocusChangeListener(mCallback71);
            this.ivTalretorLogo.setOnClickListener(mCallback87);
            this.ivSettingsCover.setOnClickListener(mCallback64);
            this.ivSettingsProfilePicture.setOnClickListener(mCallback65);
            this.llSettingsEmailChange.setOnClickListener(mCallback76);
            this.llSettingsEmailNoti.setOnClickListener(mCallback78);
            this.llSettingsPassword.setOnClickListener(mCallback77);
            this.llSettingsPushNoti.setOnClickListener(mCallback79);
            this.mboundView27.setOnClickListener(mCallback80);
            this.mboundView28.setOnClickListener(mCallback81);
            // 8 is View.GONE, so on every full rebind this view is hidden even though its click
            // listener was just set.
            this.mboundView28.setVisibility(8);
            this.rbSettingsFemale.setOnClickListener(mCallback73);
            this.rbSettingsMale.setOnClickListener(mCallback74);
            this.rbSettingsOther.setOnClickListener(mCallback75);
            this.tvHelpCenter.setOnClickListener(mCallback82);
            this.tvPrivacyPolicy.setOnClickListener(mCallback84);
            this.tvSettingsBirthDate.setOnClickListener(mCallback72);
            this.tvSettingsCoverEdit.setOnClickListener(mCallback67);
            this.tvSettingsGiveFeedback.setOnClickListener(mCallback85);
            this.tvSettingsLogout.setOnClickListener(mCallback86);
            this.tvSettingsProfilePictureEdit.setOnClickListener(mCallback66);
            this.tvTermsOfService.setOnClickListener(mCallback83);
        }
        // The included binding gets the fragment whenever it changes or on a full rebind (0x4 |
        // 0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            this.inProfilePremium.setSettingsFragment(Fragment);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.tvSettingsFacebookConnect.setVisibility(facebookConnectVisibility);
            this.tvSettingsFacebookDisconnect.setVisibility(facebookDisconnectVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingsFacebookUserName, profileFacebookGetName);
            // The Facebook user name shares the disconnect view's visibility, so it appears only
            // while a profile is set.
            this.tvSettingsFacebookUserName.setVisibility(facebookDisconnectVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.tvSettingsGoogleConnect.setVisibility(googleConnectVisibility);
            this.tvSettingsGoogleDisconnect.setVisibility(googleDisconnectVisibility);
            // The Google user email shares the disconnect view's visibility. Only its visibility
            // is bound here, not its text.
            this.tvSettingsGoogleUserEmail.setVisibility(googleDisconnectVisibility);
        }
        // Runs the nested binding's pending work within this pass, after its variables were set
        // above, so both bindings show the same state.
        executeBindingsOn(inProfilePremium);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, android.view.View callbackArg_0, boolean callbackArg_1) {
        // Source ids 5 to 8 are the first name, last name, about-me and location edit texts. Each
        // calls onEditTextViewClick whether focus was gained or lost, since the focus flag is not
        // read, and unknown ids do nothing.
        switch (sourceId) {
            case 5:
            {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.onEditTextViewClick();
                }
                break;
            }
            case 6:
            {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.onEditTextViewClick();
                }
                break;
            }
            case 7:
            {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.onEditTextViewClick();
                }
                break;
            }
            case 8:
            {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.onEditTextViewClick();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mFragment at event time and skips the call when it is null. Some ids
        // share a method: 1 and 4 (cover image and its edit label), 2 and 3 (profile picture and
        // its edit label), and 10, 11 and 12 (the three gender radio buttons).
        switch (sourceId) {
            case 20: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onTermsOfService();
                }
                break;
            }
            // Id 22 comes from the feedback view, and id 24, next, from the logo image.
            case 22: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onFeedbackClicked();
                }
                break;
            }
            case 24: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onTalretorLogoClicked();
                }
                break;
            }
            // Id 13 is the email-change row, whose highlight and visibility depend on a pending
            // new email.
            case 13: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onChangeEmailClick();
                }
                break;
            }
            // Id 18 is slot 28 and id 17 is slot 27, the two views kept only as mboundView fields.
            case 18: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onConsumePurchasesClick();
                }
                break;
            }
            case 1: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.editCoverPicture();
                }
                break;
            }
            case 3: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.editProfilePictureButton();
                }
                break;
            }
            case 17: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onRestorePurchasesClick();
                }
                break;
            }
            case 10: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onGenderSelect();
                }
                break;
            }
            case 14: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onChangePasswordClick();
                }
                break;
            }
            case 2: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.editProfilePictureButton();
                }
                break;
            }
            // Id 23 comes from the logout view.
            case 23: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.logout();
                }
                break;
            }
            case 4: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.editCoverPicture();
                }
                break;
            }
            case 19: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onHelpCenterClick();
                }
                break;
            }
            case 12: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onGenderSelect();
                }
                break;
            }
            case 21: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onPrivacyPolicy();
                }
                break;
            }
            // Ids 15 and 16 are the email-notification and push-notification rows. Both call
            // onNotificationsSettings and pass the clicked row view as its argument.
            case 15: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onNotificationsSettings(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from the birth-date text view.
            case 9: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onBirthDateClick();
                }
                break;
            }
            case 11: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onGenderSelect();
                }
                break;
            }
            case 16: {
                com.evrolor.talretor.ui.settings.SettingsFragment Fragment = mFragment;

                if (Fragment != null) {
                    Fragment.onNotificationsSettings(callbackArg_0);
                }
                break;
            }
        }
    }
}
