/*
 * Binds a settings screen from three variables: a settings fragment used as the view model, a
 * processing flag and a user profile. These set input texts, images, visibilities and a row tint,
 * and fifteen click listeners send taps back to the fragment. Each setter adds its own dirty bit
 * (2 fragment, 4 processing, 8 profile) and asks for a rebind; invalidateAll sets bit 16 for
 * everything. executeBindings takes and clears the flags under the lock, computes each group whose
 * mask matches, then applies them. The included binding in slot 27 gets the profile and fragment
 * and is run at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.appcompat.widget.AppCompatEditText;

import com.evrolor.talretor.ui.settings.SettingsFragment;
import com.evrolor.uikit.bridges.TalretorCtaButton;

import app.profile.JournalOwnUserProfile;
import app.reminders.ViewBindings;
import app.resources6.ColorResources;
import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import app.ui.listeners.IndexClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class SettingsBinding extends SettingsFragmentBinding implements IndexClickListener.IndexClickCallback {
    /**
     * Sized for 43 slots; the static block records that the layout in slot 1 includes the premium
     * profile layout, whose binding goes into slot 27.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(43);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 16.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    /**
     * Each listener carries a fixed source id from 1 to 15, and onItemClick switches on that id.
     */
    public final View.OnClickListener accountRowClickListener;
    public final View.OnClickListener closeIconClickListener;
    public final View.OnClickListener versionTextClickListener;
    public final View.OnClickListener logoutRowClickListener;
    public final View.OnClickListener signOutTextClickListener;
    public final View.OnClickListener avatarImageClickListener;
    public final View.OnClickListener tvTitleClickListener;
    public final View.OnClickListener notificationsRowClickListener;
    public final View.OnClickListener emailTextClickListener;
    public final View.OnClickListener backgroundImageClickListener;
    public final View.OnClickListener footerTextClickListener;
    public final View.OnClickListener privacyRowClickListener;
    public final View.OnClickListener infoIconClickListener;
    public final View.OnClickListener profileImageClickListener;
    public final View.OnClickListener tvSubtitleClickListener;

    static {
        // Group 1 includes one layout, tagged view_profile_premium, whose binding is stored in
        // slot 27.
        INCLUDES.setIncludes(
            1,
            new String[]{"view_profile_premium"},
            new int[]{27},
            new int[]{LayoutIds.view_profile_premium}
        );
        // Slots 28 to 42 are looked up by view id; the lower slots come from tagged views or the
        // include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.sv_settings, 28);
        VIEW_IDS.put(ViewIds.rg_settings_temperature_units, 29);
        VIEW_IDS.put(ViewIds.rb_settings_celsius, 30);
        VIEW_IDS.put(ViewIds.rb_settings_fahrenheit, 31);
        VIEW_IDS.put(ViewIds.rb_settings_female, 32);
        VIEW_IDS.put(ViewIds.rb_settings_male, 33);
        VIEW_IDS.put(ViewIds.rb_settings_other, 34);
        VIEW_IDS.put(ViewIds.iv_share_google, 35);
        VIEW_IDS.put(ViewIds.tv_settings_give_feedback, 36);
        VIEW_IDS.put(ViewIds.tv_settings_logout, 37);
        VIEW_IDS.put(ViewIds.tv_settings_delete_account, 38);
        VIEW_IDS.put(ViewIds.tv_version_number, 39);
        VIEW_IDS.put(ViewIds.tv_emoji_provided, 40);
        VIEW_IDS.put(ViewIds.tv_emoji_link, 41);
        VIEW_IDS.put(ViewIds.rl_settings_loading, 42);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 43 equals the IncludedLayouts size, one more than the highest slot, 42.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, INCLUDES, VIEW_IDS));
    }

    public SettingsBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The 1 is the local field count; the views follow the superclass's parameter order rather
        // than slot order, e.g. slot 8 comes before slot 6.
        super(
            bindingComponent,
            root,
            1,
            (AppCompatEditText) bindings[8],
            (AppCompatEditText) bindings[6],
            (AppCompatEditText) bindings[7],
            (AppCompatEditText) bindings[10],
            (SettingsBinding2) bindings[27],
            (ImageView) bindings[26],
            (ImageView) bindings[2],
            (AppCompatImageView) bindings[5],
            (AppCompatImageView) bindings[20],
            (CircleImageView) bindings[3],
            (AppCompatImageView) bindings[4],
            (ImageView) bindings[35],
            (LinearLayout) bindings[12],
            (LinearLayout) bindings[16],
            (LinearLayout) bindings[15],
            (LinearLayout) bindings[17],
            (RadioButton) bindings[30],
            (RadioButton) bindings[31],
            (RadioButton) bindings[32],
            (RadioButton) bindings[33],
            (RadioButton) bindings[34],
            (RadioGroup) bindings[29],
            (RelativeLayout) bindings[42],
            (ScrollView) bindings[28],
            (TextView) bindings[41],
            (TextView) bindings[40],
            (TextView) bindings[23],
            (TextView) bindings[25],
            (TextView) bindings[9],
            (TextView) bindings[11],
            (ComposeView) bindings[38],
            (TextView) bindings[13],
            (TalretorCtaButton) bindings[36],
            (Button) bindings[19],
            (TextView) bindings[18],
            (TalretorCtaButton) bindings[37],
            (TextView) bindings[24],
            (TextView) bindings[39],
            (TextView) bindings[18]
        );
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        // Registers the included binding as a child, so rebind requests from it are forwarded to
        // this binding.
        setContainedBinding(this.toolbarBinding);
        this.profileImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.closeIcon.setTag(null);
        this.editIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.infoIcon.setTag(null);
        this.notificationsRow.setTag(null);
        this.accountRow.setTag(null);
        this.privacyRow.setTag(null);
        this.logoutRow.setTag(null);
        // Root, top and bottom layouts and the title and subtitle are held only by this class, not
        // by the superclass.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.layoutTop = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[14];
        this.layoutBottom = linearLayout2;
        linearLayout2.setTag(null);
        TextView textView = (TextView) bindings[21];
        this.tvTitle = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[22];
        this.tvSubtitle = textView2;
        textView2.setTag(null);
        this.versionText.setTag(null);
        this.emailText.setTag(null);
        this.nameText.setTag(null);
        this.signOutText.setTag(null);
        this.deleteText.setTag(null);
        this.cancelButton.setTag(null);
        this.errorText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Listeners are built after every view is set up; executeBindings attaches them only when
        // bit 16 is set.
        this.accountRowClickListener = new IndexClickListener(this, 8);
        this.closeIconClickListener = new IndexClickListener(this, 4);
        this.versionTextClickListener = new IndexClickListener(this, 12);
        this.logoutRowClickListener = new IndexClickListener(this, 9);
        this.signOutTextClickListener = new IndexClickListener(this, 5);
        this.avatarImageClickListener = new IndexClickListener(this, 2);
        this.tvTitleClickListener = new IndexClickListener(this, 10);
        this.notificationsRowClickListener = new IndexClickListener(this, 6);
        this.emailTextClickListener = new IndexClickListener(this, 14);
        this.backgroundImageClickListener = new IndexClickListener(this, 1);
        this.footerTextClickListener = new IndexClickListener(this, 13);
        this.privacyRowClickListener = new IndexClickListener(this, 7);
        this.infoIconClickListener = new IndexClickListener(this, 3);
        this.profileImageClickListener = new IndexClickListener(this, 15);
        this.tvSubtitleClickListener = new IndexClickListener(this, 11);
        // Also invalidates the included binding, so both are fully bound on the first pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(SettingsFragment settingsFragment) {
        this.viewModel = settingsFragment;
        synchronized (this) {
            // Bit 2 feeds only the included binding's settings item, tested through mask 18.
            this.dirtyFlags |= 2;
        }
        // 8, 17 and 47 are the ids that setVariable routes to the three setters.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setProcessing(boolean value) {
        this.isProcessing = value;
        synchronized (this) {
            // Bit 4 drives the three visibility values, tested through mask 20.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setUserPreferences(JournalOwnUserProfile preferences) {
        this.userPreferences = preferences;
        synchronized (this) {
            // Bit 8 drives every value derived from the profile, tested through mask 24.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsFragment settingsFragment = this.viewModel;
        boolean processing = this.isProcessing;
        JournalOwnUserProfile profile = this.userPreferences;
        int cancelUserInputVisibility = 0;
        int userInputVisibility = 0;
        // Mask 20 accepts bit 4 (processing changed) or bit 16 (full rebind).
        if ((l & 20) != 0) {
            if ((l & 20) != 0) {
                // Records the branch in high bits of the local copy; none of the later masks (16,
                // 18, 20, 24) tests those bits.
                l |= processing ? 81920 : 40960;
            }
            // Processing true gives 0 (visible) for the edit icon and the error text and GONE for
            // the cancel button; false swaps them.
            cancelUserInputVisibility = processing ? 0 : View.GONE;
            userInputVisibility = processing ? View.GONE : 0;
        }
        if ((l & 16) != 0 && (l & 16) != 0) {
            l |= 2048;
        }
        String emailToDelete = null;
        int notificationsColor = 0;
        int errorTextVisibility = 0;
        String cancelText = null;
        String coverUrl = null;
        String location = null;
        String nameInputText = null;
        String firstName = null;
        String pictureGuid = null;
        String lastName = null;
        String tagline = null;
        int coverColorAvatar = 0;
        // Mask 24 accepts bit 8 (profile changed) or bit 16; a null profile leaves every value
        // null or 0.
        if ((l & 24) != 0) {
            if (profile != null) {
                coverUrl = profile.getCoverGuid();
                location = profile.getLocation();
                firstName = profile.getFirstName();
                coverColorAvatar = profile.getCoverColor();
                // The pending new email decides the warning tint, the bottom layout visibility and
                // which email is shown.
                nameInputText = profile.getNewEmail();
                pictureGuid = profile.getPictureGuid();
                lastName = profile.getLastName();
                tagline = profile.getTagline();
            }
            // hasEmail and emailExists are always opposite: a pending new email gives true and 0,
            // none gives false and 1.
            boolean hasEmail = nameInputText != null;
            int emailExists = nameInputText != null ? 0 : 1;
            if ((l & 24) != 0) {
                l |= hasEmail ? 1280 : 640;
            }
            if ((l & 24) != 0) {
                l |= emailExists != 0 ? 64 : 32;
            }
            // A null tagline counts as 0 characters.
            int taglineLengthNumber = tagline != null ? tagline.length() : 0;
            // A pending new email tints the notifications row with the warning color; otherwise
            // the row gets the transparent color.
            notificationsColor = hasEmail
                ? getColorFromResource(notificationsRow, ColorResources.clementine_warning)
                : getColorFromResource(notificationsRow, ColorResources.transparent);
            errorTextVisibility = hasEmail ? 0 : View.GONE;
            // E.g. a 37-character tagline gives "37/200"; String.format uses the default locale.
            cancelText = String.format("%d/200", taglineLengthNumber);
            // With no pending new email, the current email is shown (null if the profile is null);
            // otherwise the pending new email is shown.
            emailToDelete = emailExists != 0 ? (profile != null ? profile.getEmail() : null) : nameInputText;
        }
        if ((l & 24) != 0) {
            // The inputs get tagline, first name, last name and location, in the order nameInput,
            // emailInput, passwordInput, phoneInput.
            TextViewBindingAdapter.setText(nameInput, tagline);
            TextViewBindingAdapter.setText(emailInput, firstName);
            TextViewBindingAdapter.setText(passwordInput, lastName);
            TextViewBindingAdapter.setText(phoneInput, location);
            ((SettingsBinding2) toolbarBinding).setTrip(profile);
            // The cover loads from the cover guid, with the cover color as its second argument;
            // the avatar loads from the picture guid.
            ViewBindings.loadImage(backgroundImage, coverUrl, coverColorAvatar);
            ViewBindings.loadImageUrl(avatarImage, pictureGuid);
            // The bottom layout shares the error visibility, so it shows only while a new email is
            // pending.
            this.layoutBottom.setVisibility(errorTextVisibility);
            // The tagline counter goes to nameText and the chosen email to deleteText.
            TextViewBindingAdapter.setText(nameText, cancelText);
            TextViewBindingAdapter.setText(deleteText, emailToDelete);

            // View.setForeground exists only from API 23, so older devices skip the row tint.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                notificationsRow.setForeground(Converters.convertColorToDrawable(notificationsColor));
            }
        }
        // Hands the fragment to the included binding when the fragment changes or on a full
        // rebind.
        if ((l & 18) != 0) {
            ((SettingsBinding2) toolbarBinding).setSettingsItem(settingsFragment);
        }
        // Listeners and the hidden subtitle depend on no variable, so they are set only on a full
        // rebind.
        if ((l & 16) != 0) {
            this.profileImage.setOnClickListener(this.profileImageClickListener);
            this.backgroundImage.setOnClickListener(this.backgroundImageClickListener);
            this.closeIcon.setOnClickListener(this.closeIconClickListener);
            this.avatarImage.setOnClickListener(this.avatarImageClickListener);
            this.infoIcon.setOnClickListener(this.infoIconClickListener);
            this.notificationsRow.setOnClickListener(this.notificationsRowClickListener);
            this.accountRow.setOnClickListener(this.accountRowClickListener);
            this.privacyRow.setOnClickListener(this.privacyRowClickListener);
            this.logoutRow.setOnClickListener(this.logoutRowClickListener);
            this.tvTitle.setOnClickListener(this.tvTitleClickListener);
            this.tvSubtitle.setOnClickListener(this.tvSubtitleClickListener);
            this.tvSubtitle.setVisibility(View.GONE);
            this.versionText.setOnClickListener(this.versionTextClickListener);
            this.emailText.setOnClickListener(this.emailTextClickListener);
            this.signOutText.setOnClickListener(this.signOutTextClickListener);
            this.footerText.setOnClickListener(this.footerTextClickListener);
        }
        // The edit icon and error text share one value and the cancel button takes the opposite
        // one.
        if ((l & 20) != 0) {
            editIcon.setVisibility(cancelUserInputVisibility);
            cancelButton.setVisibility(userInputVisibility);
            errorText.setVisibility(cancelUserInputVisibility);
        }
        // Runs the included binding's pending work in the same pass, after its variables were set
        // above.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true while either one
        // has pending work.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which every mask (16, 18, 20, 24) accepts, so a full pass
            // recomputes every group.
            this.dirtyFlags = 16;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    // Dispatches clicks by the source id given to each listener in the constructor.
    @Override
    public final void onItemClick(int sourceId, View clickedView) {
        // Each case reads the current fragment and does nothing when it is null.
        switch (sourceId) {
            // Ids 1 (background image) and 4 (close icon) pass false to the picture picker; ids 2
            // (avatar) and 3 (info icon) pass true.
            case 1: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProfilePicturePicker(false);
                }
                return;
            }
            case 2: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProfilePicturePicker(true);
                }
                return;
            }
            case 3: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProfilePicturePicker(true);
                }
                return;
            }
            case 4: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProfilePicturePicker(false);
                }
                return;
            }
            // Id 5, set on signOutText, calls showDatePicker.
            case 5: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showDatePicker();
                }
                return;
            }
            // Id 6 (notifications row) opens the email change and id 7 (privacy row) opens the
            // password change.
            case 6: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openChangeEmail();
                }
                return;
            }
            case 7: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openChangePassword();
                }
                return;
            }
            // Ids 8 (account row) and 9 (logout row) both open notification settings and pass the
            // clicked view.
            case 8: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openNotificationSettings(clickedView);
                }
                return;
            }
            case 9: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openNotificationSettings(clickedView);
                }
                return;
            }
            // Id 10 (title) and id 11 (subtitle) call the two restore methods on the fragment.
            case 10: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRestoreProductsClick();
                }
                return;
            }
            case 11: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.restorePurchases();
                }
                return;
            }
            // Ids 12 to 15 (version text, footer text, email text, profile image) open about,
            // terms, privacy policy and licenses.
            case 12: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openAbout();
                }
                return;
            }
            case 13: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openTerms();
                }
                return;
            }
            case 14: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                return;
            }
            case 15: {
                SettingsFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openLicenses();
                }
                return;
            }
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Each accepted id matches the id its setter passes to notifyPropertyChanged; any other id
    // returns false and stores nothing.
    if (8 == variableId) {
      setViewModel((SettingsFragment) variable);
      return true;
    }
    if (17 == variableId) {
      // Unboxes the Boolean directly, so null for id 17 throws a NullPointerException.
      setProcessing((Boolean) variable);
      return true;
    }
    if (47 == variableId) {
      setUserPreferences((JournalOwnUserProfile) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field change, so no field change starts a rebind.
    return false;
  }
}
