/*
 * Abstract binding for the settings screen layout, holding final references to its inputs, images,
 * option rows, radio buttons, text labels, a Compose host and action buttons. Callers get an
 * instance through inflate, which inflates fragment_settings and returns the binding that data
 * binding created for it, so a concrete subclass constructor supplies every view. Three variables
 * (the view model, the user profile and a processing flag) are declared as public fields with
 * abstract setters. How a set value reaches the views is left to that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;

import app.profile.JournalOwnUserProfile;
import app.resources6.LayoutIds;

import com.evrolor.talretor.ui.settings.SettingsFragment;
import com.evrolor.uikit.bridges.TalretorCtaButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * The four editable inputs; like every view field here they are final, so they point at the
     * views of the inflated layout for the binding's whole life.
     */
    public final AppCompatEditText nameInput;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText phoneInput;
    /**
     * Typed LormeRixViewModel, yet passed in with the views and assigned once like them.
     */
    public final LormeRixViewModel toolbarBinding;
    public final ImageView profileImage;
    public final ImageView backgroundImage;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView editIcon;
    public final CircleImageView avatarImage;
    public final AppCompatImageView infoIcon;
    public final ImageView arrowIcon;
    public final LinearLayout notificationsRow;
    public final LinearLayout accountRow;
    public final LinearLayout privacyRow;
    public final LinearLayout logoutRow;
    /**
     * Five radio buttons and, further down, one RadioGroup; which buttons belong to the group
     * depends on the layout, not on this class.
     */
    public final RadioButton lightThemeRadio;
    public final RadioButton darkThemeRadio;
    public final RadioButton systemThemeRadio;
    public final RadioButton largeFontRadio;
    public final RadioButton smallFontRadio;
    public final RadioGroup themeRadioGroup;
    public final RelativeLayout dangerZone;
    public final ScrollView settingsScroll;
    public final TextView headerText;
    public final TextView descriptionText;
    public final TextView versionText;
    public final TextView emailText;
    public final TextView nameText;
    public final TextView signOutText;
    /**
     * Host for Jetpack Compose content inside this view-based layout.
     */
    public final ComposeView composeContainer;
    public final TextView deleteText;
    /**
     * saveButton and upgradeButton share the custom call-to-action button type, while cancelButton
     * is a plain Button.
     */
    public final TalretorCtaButton saveButton;
    public final Button cancelButton;
    public final TextView errorText;
    public final TalretorCtaButton upgradeButton;
    public final TextView footerText;
    public final TextView copyrightText;
    public final TextView googleAccountEmailText;
    /**
     * Unlike the views, the variable fields are not final; each is paired with an abstract setter
     * below.
     */
    public SettingsFragment viewModel;
    public JournalOwnUserProfile userPreferences;
    public boolean isProcessing;
    /**
     * Only stores the already-resolved views. Many parameters share a type, with TextView
     * appearing eleven times, so arguments passed out of order still compile but wire the wrong
     * view to a field. Callers must follow the declared order exactly.
     */
    public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatEditText nameInput, AppCompatEditText emailInput,
                                   AppCompatEditText passwordInput, AppCompatEditText phoneInput,
                                   LormeRixViewModel toolbarBinding, ImageView profileImage,
                                   ImageView backgroundImage, AppCompatImageView closeIcon,
                                   AppCompatImageView editIcon, CircleImageView avatarImage,
                                   AppCompatImageView infoIcon, ImageView arrowIcon, LinearLayout notificationsRow,
                                   LinearLayout accountRow, LinearLayout privacyRow, LinearLayout logoutRow,
                                   RadioButton lightThemeRadio, RadioButton darkThemeRadio,
                                   RadioButton systemThemeRadio, RadioButton largeFontRadio,
                                   RadioButton smallFontRadio, RadioGroup themeRadioGroup, RelativeLayout dangerZone,
                                   ScrollView settingsScroll, TextView headerText, TextView descriptionText,
                                   TextView versionText, TextView emailText, TextView nameText,
                                   TextView signOutText, ComposeView composeContainer, TextView deleteText,
                                   TalretorCtaButton saveButton, Button cancelButton, TextView errorText,
                                   TalretorCtaButton upgradeButton, TextView footerText, TextView copyrightText,
                                   TextView googleAccountEmailText) {
        // The local field count tells ViewDataBinding how many observable fields it may track for
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.toolbarBinding = toolbarBinding;
        this.profileImage = profileImage;
        this.backgroundImage = backgroundImage;
        this.closeIcon = closeIcon;
        this.editIcon = editIcon;
        this.avatarImage = avatarImage;
        this.infoIcon = infoIcon;
        this.arrowIcon = arrowIcon;
        this.notificationsRow = notificationsRow;
        this.accountRow = accountRow;
        this.privacyRow = privacyRow;
        this.logoutRow = logoutRow;
        this.lightThemeRadio = lightThemeRadio;
        this.darkThemeRadio = darkThemeRadio;
        this.systemThemeRadio = systemThemeRadio;
        this.largeFontRadio = largeFontRadio;
        this.smallFontRadio = smallFontRadio;
        this.themeRadioGroup = themeRadioGroup;
        this.dangerZone = dangerZone;
        this.settingsScroll = settingsScroll;
        this.headerText = headerText;
        this.descriptionText = descriptionText;
        this.versionText = versionText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.signOutText = signOutText;
        this.composeContainer = composeContainer;
        this.deleteText = deleteText;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.upgradeButton = upgradeButton;
        this.footerText = footerText;
        this.copyrightText = copyrightText;
        this.googleAccountEmailText = googleAccountEmailText;
    }

    /**
     * Shortcut for the four-argument inflate with a null binding component.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout resource and returns its binding. The cast fails
        // with ClassCastException if that binding is not a SettingsFragmentBinding, and
        // attachToRoot true adds the inflated view to root.
        return ((SettingsFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_settings, root, attachToRoot, component));
    }

    /**
     * Sets the processing flag; the subclass decides which views react to it.
     */
    public abstract void setProcessing(boolean isProcessing);

    /**
     * Accepts a JournalOwnUserProfile for the userPreferences variable; handling of null is up to
     * the subclass.
     */
    public abstract void setUserPreferences(JournalOwnUserProfile userPreferences);

    /**
     * The view model variable is typed SettingsFragment, so it holds a fragment instance rather
     * than a separate model object.
     */
    public abstract void setViewModel(SettingsFragment viewModel);
}
