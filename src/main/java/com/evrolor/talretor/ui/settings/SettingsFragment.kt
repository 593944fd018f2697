/*
 * Shows and edits the signed-in user's settings: profile fields, linked Google account, pictures,
 * logout and account deletion. Profile data comes from an activity-scoped SettingsViewModel
 * through LiveData; bindUser copies each emission into the views, and saveProfile reads them back
 * when the view model emits a save event. Pictures, Google sign-in and the premium screen each
 * start an activity for a result, and each request code is routed in onActivityResult. Navigation
 * to other screens replaces this fragment in the activity's container.
 */
package com.evrolor.talretor.ui.settings

import app.about.AboutFragment
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evrolor.auth.ui.ChangePasswordFragment
import com.evrolor.auth.ui.InputEmailFragment
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.ButtonStyle
import ui.injection.InjectedFragment
import com.evrolor.talretor.Const
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.evrolor.common.bean.Condition
import com.evrolor.common.bean.OwnUserProfile.Gender
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.route.ImagePickerLauncher
import com.evrolor.image.beans.Decision
import com.evrolor.image.beans.DialogTexts
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.ui.premium.PremiumActivity
import components.DeleteAccountButton
import app.databinding.SettingsFragmentBinding
import app.dialogs.DateTimePickerFragment
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.share2.PhotoKind
import app.gallery.ChangeListener
import app.profile.JournalOwnUserProfile
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.resources6.ViewIds
import app.imageedit.DecisionBottomSheetFragment
import app.theme2.AppTheme
import app.ui.DataRegistry
import app.ui.FragmentUtils
import javax.inject.Inject

/**
 * Implements ChangeListener so a date chosen in the picker arrives through onRangeChanged and is
 * kept in pickedDate.
 */
class SettingsFragment : InjectedFragment(), ChangeListener {

  private lateinit var binding: SettingsFragmentBinding

  /**
   * Null until the user picks a date; saveProfile then sends null for the birth date instead of
   * the bound value.
   */
  private var pickedDate: DateTime? = null
  /**
   * Set on every bindUser call; showDatePicker falls back to it when nothing was picked, so it
   * throws if no profile has been bound yet.
   */
  private var birthDate: DateTime? = null

  @Inject
  lateinit var intentHelper: IntentHelper

  /**
   * Scoped to the activity, so the same instance and its LiveData outlive this fragment being
   * replaced and restored.
   */
  private val viewModel: SettingsViewModel by activityViewModels()

  /**
   * Runs on every profile emission and overwrites what is shown, including edits the user has not
   * saved yet.
   */
  private fun bindUser(user: JournalOwnUserProfile) {
    binding.userPreferences = user
    binding.setProcessing(user.isGoogleConnected)
    binding.googleAccountEmailText.text = viewModel.getGoogleEmail()
    binding.toolbarBinding.hasBackup = user.hasBackup
    binding.deleteText.text = user.newEmail ?: ""
    // Read in UTC so the shown day does not shift with the device time zone; a birthdate of
    // 1990-03-05 UTC shows as "05.03.1990".
    birthDate = DateTime(user.birthdate, DateTimeZone.UTC)
    binding.signOutText.text = birthDate!!.toString("dd.MM.yyyy")
    // Each gender checks one radio button; an unknown or null gender checks nothing and leaves any
    // earlier check in place. getSelectedGender reverses this mapping.
    when (user.gender) {
      Gender.FEMALE -> binding.systemThemeRadio
      Gender.MALE -> binding.largeFontRadio
      Gender.OTHER -> binding.smallFontRadio
      else -> null
    }?.isChecked = true
    // The radio group holds a single boolean: the celsius button when metric, otherwise
    // fahrenheit.
    binding.themeRadioGroup.check(if (user.isMetric) ViewIds.rb_settings_celsius else ViewIds.rb_settings_fahrenheit)
  }

  override val screenName = CommonConst.ANALYTICS_VALUE_SCREEN_SETTINGS

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsFragmentBinding.inflate(inflater, container, false)

    binding.viewModel = this
    mActivity.supportActionBar?.setTitle(getString(StringIds.main_settings))

    binding.copyrightText.text = getString(StringIds.settings_app_version, "10.0.2")

    binding.copyrightText.append(" (642)")
    // The `!!` throws if the LiveData ever emits null.
    viewModel.getUserProfileLiveData()
        .observe(viewLifecycleOwner) { bindUser(it!!) }

    // getContentIfNotHandled returns the content once per event, so a recreated view re-observing
    // the same value does not save a second time.
    viewModel.getSaveStateLiveData().observe(viewLifecycleOwner) {
      if (it.getContentIfNotHandled() == SettingsViewModel.SaveAction.SAVE) {
        saveProfile()
      }
    }
    binding.lightThemeRadio.text = getString(StringIds.main_celsius)
    binding.darkThemeRadio.text = getString(StringIds.main_fahrenheit)
    binding.systemThemeRadio.text = getString(StringIds.main_female)
    binding.largeFontRadio.text = getString(StringIds.main_male)
    binding.smallFontRadio.text = getString(StringIds.main_other)

    // The event carries a loading flag: true shows the progress dialog, false hides it. An event
    // that was already handled changes nothing.
    viewModel.getDeleteAccountLiveData()
        .observe(viewLifecycleOwner) {
          it.getContentIfNotHandled()?.let { loading ->
            if (loading) {
              mActivity.showProgressDialog()
            } else {
              mActivity.hideProgressDialog()
            }
          }
        }

    // Fires when a plain logout needs confirmation. Continuing calls logout(true) after the first
    // attempt, which performLogout started with logout(false).
    viewModel.confirmationRequired
        .observe(viewLifecycleOwner) { event ->
          if (event.getContentIfNotHandled() != null) {
            mActivity.hideProgressDialog()
            AlertDialog.Builder(mActivity)
                .setTitle(StringIds.main_are_you_sure)
                .setMessage(StringIds.settings_logout_error_message)
                .setPositiveButton(StringIds.settings_logout_error_continue) { _, _ ->
                  mActivity.showProgressDialog()
                  viewModel.logout(true)
                }
                .setNegativeButton(StringIds.main_cancel, null)
                .show()
          }
        }

    // Lets the text wrap over several lines instead of scrolling sideways.
    binding.nameInput.setHorizontallyScrolling(false)
    binding.nameInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {}
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      // Shows a length counter; 12 typed characters show "12/200".
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.nameText.text = "${s.length}/200"
      }
    })

    // Builds spans from the HTML string, linkifies any plain URLs, and makes the links react to
    // taps.
    binding.headerText.text = Html.fromHtml(getString(StringIds.link_emojione))
    Linkify.addLinks(binding.headerText, Linkify.ALL)
    binding.headerText.movementMethod = LinkMovementMethod.getInstance()

    //Google
    binding.editIcon.setOnClickListener {
      trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_SOCIAL_BUTTON, CommonConst.ANALYTICS_LABEL_SETTINGS_GOOGLE_DISCONNECT)
      viewModel.revokeGoogleAccess()
    }

    binding.cancelButton.setOnClickListener {
      trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_SOCIAL_BUTTON, CommonConst.ANALYTICS_LABEL_SETTINGS_GOOGLE_CONNECT)
      // The sign-in result comes back in onActivityResult under SIGN_IN_REQUEST_CODE.
      startActivityForResult(viewModel.googleAuthHelper.createSignInIntent(), SIGN_IN_REQUEST_CODE)
    }

    binding.saveButton.setOnClickListener {
      openFeedback()
    }

    binding.upgradeButton.setOnClickListener {
      performLogout()
    }

    // The Compose delete button opens the two-step confirmation in deleteAccount.
    binding.composeContainer.setContent {
      AppTheme {
        DeleteAccountButton(onClick = ::deleteAccount, style = ButtonStyle.NEGATIVE_DEFAULT)
      }
    }

    return binding.root
  }

  /**
   * Hides the keyboard through the email field's window token before the fragment pauses.
   */
  override fun onPause() {
    val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    // The FOCUS argument picks where the screen opens; any other value or no value leaves it
    // unchanged. requireArguments throws if the fragment was made without arguments.
    val focus = requireArguments().getString("FOCUS", "none")
    if (focus == "about_me") {
      binding.nameInput.requestFocus()
      // Posted so the cursor moves to the end after the field has laid out its text.
      binding.nameInput.post { binding.nameInput.setSelection(binding.nameInput.text!!.length) }
    } else if (focus == "change_email") {
      // Posted because notificationsRow.bottom is only known after layout; before layout it reads
      // 0.
      binding.settingsScroll.post { binding.settingsScroll.scrollTo(0, binding.notificationsRow.bottom) }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only successful results that carry data are handled; a Google sign-in that fails or is
    // cancelled is tracked as denied.
    if (resultCode == Activity.RESULT_OK && data != null) {
      if (requestCode == REQUEST_PROFILE_PICTURE || requestCode == REQUEST_COVER_PICTURE) {
        if (data.hasExtra(EXTRA_SELECTED_PIC)) {
          var picture: Picture? = null
          // The picker returns a registry key, not the picture. The entry is removed once read so
          // the registry does not keep holding it.
          val pictureId = data.getStringExtra(EXTRA_SELECTED_PIC)
          if (!pictureId.isNullOrEmpty()) {
            picture = DataRegistry.registry[pictureId] as? Picture
            DataRegistry.registry.remove(pictureId)
          }
          // A missing key or an entry that is not a Picture ends handling without updating
          // anything.
          if (picture == null) {
            return
          }
          val type = if (requestCode == REQUEST_PROFILE_PICTURE) PhotoKind.PROFILE_PICTURE else PhotoKind.PROFILE_COVER
          viewModel.updateUserPicture(type, picture)
        }
      } else if (requestCode == SIGN_IN_REQUEST_CODE) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_GRANTED)
        val userTask = GoogleSignIn.getSignedInAccountFromIntent(data)
        viewModel.connectGoogle(userTask)
      }
    } else if (requestCode == SIGN_IN_REQUEST_CODE) {
      trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_GOOGLE_DENIED)
    }

    // Checked outside the result-code branch, so the profile is refetched after the premium screen
    // however it closed.
    if (requestCode == REQUEST_PREMIUM) {
      viewModel.fetchUserProfile()
    }
  }

  /**
   * Deletion needs two confirmations: accepting this bottom sheet opens an alert, and only that
   * alert's delete button calls the view model.
   */
  private fun deleteAccount() {
    val condition = Condition(
      icon = DrawableIds.icon_delete_streamline,
      iconColor = ColorResources.pinkred,
      title = getString(StringIds.settings_delete_account_data),
      mainContent = getString(StringIds.settings_delete_account_message),
      acceptText = getString(StringIds.settings_delete_account),
      denyText = getString(StringIds.main_cancel))

    val dialogFragment: DecisionBottomSheetFragment =
        DecisionBottomSheetFragment.newInstance(Decision(condition, null, DialogTexts())) { result, dialog ->
          dialog.dismiss()
          // Accepting the sheet leads to a second confirmation; only its delete button deletes.
          if (result) {

            // The positive button only cancels; deleting is wired to the negative button.
            AlertDialog.Builder(requireContext())
              .setMessage(StringIds.legal_denied_terms_alert_text)
              .setPositiveButton(StringIds.main_cancel, null)
              .setNegativeButton(StringIds.button_delete) { _, _ -> viewModel.deleteAccount() }
              .setCancelable(true)
              .show()
          }
        }
    dialogFragment.isCancelable = true
    dialogFragment.show(parentFragmentManager, dialogFragment.tag)

  }

  fun openFeedback() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_SETTINGS_GIVE_FEEDBACK)

    FragmentUtils.replaceFragment(mActivity.supportFragmentManager, AboutFragment.newInstance(), ViewIds.container, true, true)
  }

  fun openPrivacyPolicy() {
    intentHelper.openPrivacyPolicy(mActivity)
  }

  fun openSettingsDetail() {
    FragmentUtils.replaceFragment(mActivity.supportFragmentManager, HighResolutionFragment.createInstance(), ViewIds.container, true, true)
  }

  fun openPremium() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_REVENUE, CommonConst.ANALYTICS_LABEL_PREVIEW_SUBSCRIPTION)
    startActivityForResult(Intent(mActivity, PremiumActivity::class.java), REQUEST_PREMIUM)
  }

  fun openNotificationSettings(view: View) {
    // The email notifications row opens the detail screen with 0, and every other view opens it
    // with 1.
    val fragment = NotificationSettingsFragment.createInstance(if (view.id == ViewIds.ll_settings_email_noti) 0 else 1)
    FragmentUtils.replaceFragment(mActivity.supportFragmentManager, fragment, ViewIds.container, true, true)
  }

  fun openAbout() {
    intentHelper.openHomeWebsite(mActivity)
  }

  fun openProfilePicturePicker(isProfile: Boolean) {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, if (isProfile) CommonConst.ANALYTICS_LABEL_SETTINGS_CHANGE_PROFILE_PICTURE else Const.ANALYTICS_LABEL_SETTINGS_CHANGE_PROFILE_COVER)

    // The chosen picture comes back in onActivityResult under the request code for profile or
    // cover.
    ImagePickerLauncher(mActivity).startPickerFromFragment(this, if (isProfile) REQUEST_PROFILE_PICTURE else REQUEST_COVER_PICTURE)
  }

  fun onRestoreProductsClick() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_RESTORE_PRODUCTS)

    viewModel.restorePurchases()
  }


  fun openLicenses() {
    intentHelper.openAccount(mActivity)
  }

  /**
   * Logout starts 100 ms after the progress dialog appears. A flag set on ON_DESTROY stops the
   * delayed call if the fragment has been destroyed by then, and isReady is checked too.
   */
  fun performLogout() {
    mActivity.showProgressDialog()

    // Kept in locals so the delayed runnable and the observer do not go through the fragment's
    // properties.
    val view = binding.root
    val lifecycle = lifecycle
    val ref = Ref.BooleanRef()

    view.postDelayed({
      if (!ref.element && isReady()) {
        viewModel.logout(false)
      }
    }, 100)

    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      private fun removeObserver() {
        ref.element = true
        // The observer removes itself, so it runs at most once.
        lifecycle.removeObserver(this)
      }
    })
  }

  /**
   * The fields are read as they are now, so edits typed after the last bind are sent. The last
   * argument is true only when the celsius button is checked.
   */
  fun saveProfile() {
    val email = binding.emailInput.text?.toString()
    val password = binding.passwordInput.text?.toString()
    val phone = binding.phoneInput.text?.toString()
    val name = binding.nameInput.text?.toString()
    val gender = getSelectedGender()
    val birthDate = pickedDate?.millis
    viewModel.updateUserProfile(email, password, name, phone, gender, birthDate, binding.themeRadioGroup.checkedRadioButtonId == ViewIds.rb_settings_celsius)
  }

  override fun onRangeChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // Stores the picked day at midnight UTC, matching how bindUser reads the birthdate, and shows
    // it right away.
    pickedDate = DateTime(year, monthOfYear, dayOfMonth, 0, 0, DateTimeZone.UTC)
    binding.signOutText.text = pickedDate!!.toString("dd.MM.yyyy")
  }

  /**
   * Hour and minute callbacks are ignored here.
   */
  override fun onRangeRemoved(hour: Int, min: Int) {
  }

  fun getSelectedGender(): Gender? {
    // Checked in a fixed order and the first checked button wins; null when none is checked.
    return when {
      binding.systemThemeRadio.isChecked -> Gender.FEMALE
      binding.largeFontRadio.isChecked -> Gender.MALE
      binding.smallFontRadio.isChecked -> Gender.OTHER
      else -> null
    }
  }

  fun openDataExportScreen() {
    FragmentUtils.replaceFragment(mActivity.supportFragmentManager, CloudBackupViewModel.newInstance(), ViewIds.container, true, true)
  }

  fun showDatePicker() {
    // Starts from the picked date if there is one, otherwise from the bound birthdate. The month
    // is passed one lower than Joda's 1-based value, so March (3) is passed as 2.
    val fragment: DateTimePickerFragment = if (pickedDate != null) {
      DateTimePickerFragment.newInstance(pickedDate!!.year, pickedDate!!.monthOfYear - 1, pickedDate!!.dayOfMonth)!!
    } else {
      DateTimePickerFragment.newInstance(birthDate!!.year, birthDate!!.monthOfYear - 1, birthDate!!.dayOfMonth)!!
    }
    fragment.setTargetFragment(this, 123)
    fragment.show(mActivity.supportFragmentManager, "DatePicker")
  }

  fun openChangeEmail() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_SETTINGS_CHANGE_EMAIL)

    mActivity.supportActionBar?.setTitle(StringIds.change_email_title)

    val user = viewModel.getUserProfileLiveData().value

    val newEmail = user?.newEmail
    // With no pending new email the plain subtitle is shown; with one pending, the warning text is
    // shown instead.
    val message = getString(if (newEmail.isNullOrEmpty()) StringIds.change_email_subtitle else StringIds.settings_invalid_email_warning)
    val buttonText = getString(StringIds.button_done)
    val frag: InputEmailFragment = InputEmailFragment.newInstance(message, buttonText)
    FragmentUtils.replaceFragment(mActivity.supportFragmentManager, frag, ViewIds.container, true, true)
  }

  fun openChangePassword() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_SETTINGS_CHANGE_PASSWORD)

    val frag: ChangePasswordFragment = ChangePasswordFragment.newInstance()
    FragmentUtils.replaceFragment(mActivity.supportFragmentManager, frag, ViewIds.container, true, true)
  }

  fun restorePurchases() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_RESTORE_PRODUCTS)

    viewModel.consumePurchases()
  }

  fun openTerms() {
    intentHelper.openTerms(mActivity)
  }

  /**
   * The request codes keep apart the results that onActivityResult handles. EXTRA_SELECTED_PIC is
   * the extra that holds the registry key of a picked picture.
   */
  companion object Factory {
    private const val REQUEST_PROFILE_PICTURE = 1016
    private const val REQUEST_COVER_PICTURE = 1017
    private const val REQUEST_PREMIUM = 1019
    private const val SIGN_IN_REQUEST_CODE = 1036
    private const val EXTRA_SELECTED_PIC = "extra_selected_pic"

    /**
     * Arguments should always be set here because onResume calls requireArguments.
     */
    fun newInstance(args: Bundle): SettingsFragment {

      val fragment = SettingsFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
