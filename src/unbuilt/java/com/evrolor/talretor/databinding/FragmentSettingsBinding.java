/*
 * Abstract data binding for the fragment_settings layout that exposes its views as final public
 * fields. It holds four bindable variables: a SettingsFragment, a JournalOwnUserProfile, an
 * isGoogleConnected flag and a com.facebook Profile. The constructor receives every view already
 * resolved and stores it, registering the nested ViewProfilePremiumBinding as a contained binding.
 * Getters read the protected variables directly, while writes go through abstract setters left to
 * a concrete subclass. Static inflate overloads build the tree through DataBindingUtil, and bind
 * overloads wrap an existing view, passing the default component when none is given.
 */
package com.evrolor.talretor.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;

import com.facebook.Profile;
import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.ui.settings.SettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The four AppCompatEditText fields, like every view field here, are final and assigned once in
   * the constructor.
   */
  @NonNull
  public final AppCompatEditText etSettingsAboutMe;

  @NonNull
  public final AppCompatEditText etSettingsFirstName;

  @NonNull
  public final AppCompatEditText etSettingsLastName;

  @NonNull
  public final AppCompatEditText etSettingsLocation;

  /**
   * This field holds a binding for an included layout rather than a plain view, and that binding
   * carries its own views and variables.
   */
  @NonNull
  public final ViewProfilePremiumBinding inProfilePremium;

  @NonNull
  public final ImageView ivTalretorLogo;

  @NonNull
  public final ImageView ivSettingsCover;

  /**
   * CircleImageView comes from the de.hdodenhof library rather than the platform widget set.
   */
  @NonNull
  public final CircleImageView ivSettingsProfilePicture;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareGoogle;

  @NonNull
  public final LinearLayout llSettingsEmailChange;

  @NonNull
  public final LinearLayout llSettingsEmailNoti;

  @NonNull
  public final LinearLayout llSettingsPassword;

  @NonNull
  public final LinearLayout llSettingsPushNoti;

  @NonNull
  public final RadioButton rbSettingsCelsius;

  @NonNull
  public final RadioButton rbSettingsFahrenheit;

  @NonNull
  public final RadioButton rbSettingsFemale;

  @NonNull
  public final RadioButton rbSettingsMale;

  @NonNull
  public final RadioButton rbSettingsOther;

  @NonNull
  public final RadioGroup rgSettingsTemperatureUnits;

  @NonNull
  public final RelativeLayout rlSettingsLoading;

  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final TextView tvEmojiLink;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSettingsAboutMeLimit;

  @NonNull
  public final TextView tvSettingsBirthDate;

  /**
   * CustomFontTextView is a project class from com.evrolor.common.customs; four of the fields use
   * it.
   */
  @NonNull
  public final CustomFontTextView tvSettingsCoverEdit;

  @NonNull
  public final TextView tvSettingsEmail;

  /**
   * Typed as Button, as are tvSettingsGiveFeedback, tvSettingsGoogleConnect and tvSettingsLogout;
   * the declared type, not the prefix, decides which API applies.
   */
  @NonNull
  public final Button tvSettingsFacebookConnect;

  @NonNull
  public final CustomFontTextView tvSettingsFacebookDisconnect;

  @NonNull
  public final TextView tvSettingsFacebookUserName;

  @NonNull
  public final Button tvSettingsGiveFeedback;

  @NonNull
  public final Button tvSettingsGoogleConnect;

  @NonNull
  public final CustomFontTextView tvSettingsGoogleDisconnect;

  @NonNull
  public final TextView tvSettingsGoogleUserEmail;

  @NonNull
  public final Button tvSettingsLogout;

  @NonNull
  public final CustomFontTextView tvSettingsProfilePictureEdit;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView tvVersionNumber;

  /**
   * Null until setFragment is called; getFragment returns the stored reference as it is.
   */
  @Bindable
  protected SettingsFragment mFragment;

  /**
   * Null until setUserProfile is called; getUserProfile returns the stored reference as it is.
   */
  @Bindable
  protected JournalOwnUserProfile mUserProfile;

  /**
   * A primitive, so it starts false and cannot be null, unlike the other three variables.
   */
  @Bindable
  protected boolean mIsGoogleConnected;

  /**
   * Profile type from the com.facebook SDK; null until setFacebookProfile is called.
   */
  @Bindable
  protected Profile mFacebookProfile;

  /**
   * Subclasses must pass views in exactly this parameter order. Several neighbours share a type,
   * such as the four AppCompatEditText and five RadioButton parameters, so a swap would compile
   * and wire the wrong view.
   */
  protected FragmentSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etSettingsAboutMe,
      AppCompatEditText etSettingsFirstName, AppCompatEditText etSettingsLastName,
      AppCompatEditText etSettingsLocation, ViewProfilePremiumBinding inProfilePremium,
      ImageView ivTalretorLogo, ImageView ivSettingsCover,
      CircleImageView ivSettingsProfilePicture, ImageView ivShareFacebook,
      ImageView ivShareGoogle, LinearLayout llSettingsEmailChange,
      LinearLayout llSettingsEmailNoti, LinearLayout llSettingsPassword,
      LinearLayout llSettingsPushNoti, RadioButton rbSettingsCelsius,
      RadioButton rbSettingsFahrenheit, RadioButton rbSettingsFemale, RadioButton rbSettingsMale,
      RadioButton rbSettingsOther, RadioGroup rgSettingsTemperatureUnits,
      RelativeLayout rlSettingsLoading, ScrollView svSettings, TextView tvEmojiLink,
      TextView tvHelpCenter, TextView tvPrivacyPolicy, TextView tvSettingsAboutMeLimit,
      TextView tvSettingsBirthDate, CustomFontTextView tvSettingsCoverEdit,
      TextView tvSettingsEmail, Button tvSettingsFacebookConnect,
      CustomFontTextView tvSettingsFacebookDisconnect, TextView tvSettingsFacebookUserName,
      Button tvSettingsGiveFeedback, Button tvSettingsGoogleConnect,
      CustomFontTextView tvSettingsGoogleDisconnect, TextView tvSettingsGoogleUserEmail,
      Button tvSettingsLogout, CustomFontTextView tvSettingsProfilePictureEdit,
      TextView tvTermsOfService, TextView tvVersionNumber) {
    // _localFieldCount tells the base class how many observable slots to track for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSettingsAboutMe = etSettingsAboutMe;
    this.etSettingsFirstName = etSettingsFirstName;
    this.etSettingsLastName = etSettingsLastName;
    this.etSettingsLocation = etSettingsLocation;
    this.inProfilePremium = inProfilePremium;
    // Marks this binding as the container of the included one, so the included binding's rebind
    // requests are routed through this parent rather than scheduled on their own.
    setContainedBinding(this.inProfilePremium);
    this.ivTalretorLogo = ivTalretorLogo;
    this.ivSettingsCover = ivSettingsCover;
    this.ivSettingsProfilePicture = ivSettingsProfilePicture;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareGoogle = ivShareGoogle;
    this.llSettingsEmailChange = llSettingsEmailChange;
    this.llSettingsEmailNoti = llSettingsEmailNoti;
    this.llSettingsPassword = llSettingsPassword;
    this.llSettingsPushNoti = llSettingsPushNoti;
    this.rbSettingsCelsius = rbSettingsCelsius;
    this.rbSettingsFahrenheit = rbSettingsFahrenheit;
    this.rbSettingsFemale = rbSettingsFemale;
    this.rbSettingsMale = rbSettingsMale;
    this.rbSettingsOther = rbSettingsOther;
    this.rgSettingsTemperatureUnits = rgSettingsTemperatureUnits;
    this.rlSettingsLoading = rlSettingsLoading;
    this.svSettings = svSettings;
    this.tvEmojiLink = tvEmojiLink;
    this.tvHelpCenter = tvHelpCenter;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSettingsAboutMeLimit = tvSettingsAboutMeLimit;
    this.tvSettingsBirthDate = tvSettingsBirthDate;
    this.tvSettingsCoverEdit = tvSettingsCoverEdit;
    this.tvSettingsEmail = tvSettingsEmail;
    this.tvSettingsFacebookConnect = tvSettingsFacebookConnect;
    this.tvSettingsFacebookDisconnect = tvSettingsFacebookDisconnect;
    this.tvSettingsFacebookUserName = tvSettingsFacebookUserName;
    this.tvSettingsGiveFeedback = tvSettingsGiveFeedback;
    this.tvSettingsGoogleConnect = tvSettingsGoogleConnect;
    this.tvSettingsGoogleDisconnect = tvSettingsGoogleDisconnect;
    this.tvSettingsGoogleUserEmail = tvSettingsGoogleUserEmail;
    this.tvSettingsLogout = tvSettingsLogout;
    this.tvSettingsProfilePictureEdit = tvSettingsProfilePictureEdit;
    this.tvTermsOfService = tvTermsOfService;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Nullable
  public SettingsFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and rebound; callers should
   * use this setter rather than write mFragment.
   */
  public abstract void setFragment(@Nullable SettingsFragment fragment);

  @Nullable
  public JournalOwnUserProfile getUserProfile() {
    return mUserProfile;
  }

  public abstract void setUserProfile(@Nullable JournalOwnUserProfile userProfile);

  /**
   * Uses a get prefix rather than is, matching the variable name isGoogleConnected.
   */
  public boolean getIsGoogleConnected() {
    return mIsGoogleConnected;
  }

  public abstract void setIsGoogleConnected(boolean isGoogleConnected);

  @Nullable
  public Profile getFacebookProfile() {
    return mFacebookProfile;
  }

  public abstract void setFacebookProfile(@Nullable Profile facebookProfile);

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Every inflate form ends here or at the two-argument form with R.layout.fragment_settings.
    // The return type is this abstract class, so callers see only the shared fields and accessors.
    return DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and attachToRoot is false, so the caller adds the returned root view to a
    // hierarchy.
    return DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from fragment_settings, the layout id
    // passed here.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
