/*
 * Runs the settings screen: it sits between a SettingsContract.View, attached with setTaskView,
 * and the REST API, the Google and Facebook auth helpers, in-app billing and fragment navigation.
 * Profile changes go through updateProfile, which either reloads the profile from the server or
 * sends the edited fields, stores the result on the application object and asks the view to
 * refresh with fetchUserProfile. Activity results are held with setResult, checked with hasResult
 * and handled later by performResult. Most actions check isOnline first, and view calls are
 * guarded by the view being non-null and active because network callbacks can arrive after the
 * screen has gone.
 */
package com.evrolor.talretor.ui.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.evrolor.auth.SmartLockUtil
import com.evrolor.auth.helpers.AuthHelper
import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.helpers.GoogleAuthHelper
import com.evrolor.auth.ui.ChangePasswordFragment
import com.evrolor.auth.ui.InputEmailFragment
import com.evrolor.auth.ui.loginoptions.LoginOptionsActivity
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.di.ImageSubComponentProvider
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.route.ImageRoute
import com.evrolor.common.ui.DatePickerFragment
import com.evrolor.common.ui.helpcenter.HelpCenterActivity
import com.evrolor.common.utils.ActivityUtils
import com.evrolor.common.utils.AlertUtil
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.Logjourni
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.RemoteImage
import com.evrolor.image.beans.SystemImage
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.fragments.AboutFragment
import com.evrolor.talretor.helpers.ShortcutsHelper
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile
import com.evrolor.talretor.network.model.request.purchase.PurchaseRequest
import com.evrolor.talretor.network.model.request.purchase.PurchasesRequest
import com.evrolor.talretor.network.model.request.user.ProfileRequest
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.premium.PremiumActivity
import com.evrolor.talretor.utils.SPManager
import com.evrolor.talretor.utils.billing.IabHelper
import com.evrolor.talretor.utils.billing.IabResult
import com.evrolor.talretor.utils.billing.Inventory
import com.evrolor.talretor.utils.billing.Purchase
import java.io.File
import javax.inject.Inject
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Built by injection. The activity, preferences, shortcut helper and auth helpers are held for the
 * presenter's whole life, and the Facebook post-auth callback is registered once in init.
 */
class SettingsPresenter @Inject
constructor(protected val app: BaseApplication,
            protected val activity: SettingsActivity,
            protected val spManager: SPManager,
            protected val shortcutsHelper: ShortcutsHelper,
            val authHelper: AuthHelper,
            private val googleAuthHelper: GoogleAuthHelper,
            private val facebookAuthHelper: FacebookAuthHelper,
            private val smartLockUtil: SmartLockUtil) : SettingsContract.Presenter {

    // Resolved lazily from the application's image subcomponent, so the cast and lookup first run
    // when performResult uploads a picture, not at construction.
    private val imageUploadHelper by lazy {
        (activity.provideApp() as ImageSubComponentProvider).providesImageSubComponent().imageUploadHelper
    }

    // Null until setTaskView runs; every use below null-checks it or uses a safe call.
    private var taskView: SettingsContract.View? = null
    // Together with data this holds at most one pending activity result; 0 and null mean nothing
    // is pending, as hasResult checks.
    private var requestCode = 0
    private var data: Intent? = null
    // Created once per presenter; callbackResult feeds activity results into it so that the
    // Facebook callback registered in init can fire.
    private val callbackManager = CallbackManager.Factory.create()

    // After a successful Facebook post-auth step, the view is asked to reload the profile, but
    // only while it is attached and active.
    init {
        val callback = facebookAuthHelper.updateUserProfileAfterPostAuth({
            if (taskView != null && taskView!!.isActive) {
                taskView!!.fetchUserProfile()
            }
        }, null)
        facebookAuthHelper.registerCallbackPostAuth(callbackManager, callback, null, null, null)
    }

    // Two-way wiring: the presenter keeps the view and hands itself back through setPresenter.
    override fun setTaskView(taskView: SettingsContract.View) {
        this.taskView = taskView
        this.taskView?.setPresenter(this)
    }

    override fun start() {}

    // A null argument means reload the profile from the server; a non-null one means send its
    // fields as an update.
    override fun updateProfile(ownUserProfile: JournalOwnUserProfile?) {
        if (ownUserProfile == null) {
            // The view first re-reads the profile already cached, then reads it again once the
            // server's copy has been stored.
            taskView?.fetchUserProfile()

            val talretorAPI = RestClient.getInstance(app).getTalretorAPI()
            val userProfileCall = talretorAPI.profile

            userProfileCall.enqueue(object : Callback<JournalOwnUserProfile> {

                override fun onResponse(call: Call<JournalOwnUserProfile>, response: Response<JournalOwnUserProfile>) {
                    if (response.isSuccessful) {
                        val profile = response.body()
                        // An IllegalArgumentException from setUserProfile is swallowed, so the
                        // view refresh below still runs.
                        try {
                            (app as TalretorApplication).setUserProfile(profile)
                        } catch (e: IllegalArgumentException) {
                            // ignored
                        }

                        if (taskView != null && taskView!!.isActive) {
                            taskView!!.fetchUserProfile()
                        }
                    }
                }

                // A failed reload is silent: no toast, and the view keeps what the first
                // fetchUserProfile showed.
                override fun onFailure(call: Call<JournalOwnUserProfile>, throwable: Throwable) {}
            })
        } else {
            // Only these nine fields go into the update request.
            val profileRequest = ProfileRequest(ownUserProfile.firstName,
                    ownUserProfile.lastName,
                    ownUserProfile.email,
                    ownUserProfile.notifications,
                    ownUserProfile.tagline,
                    ownUserProfile.gender,
                    ownUserProfile.location,
                    ownUserProfile.birthdate,
                    ownUserProfile.isMetric)

            val talretorAPI = RestClient.getInstance(app).getTalretorAPI()
            val userUpdateCall = talretorAPI.updateProfile(profileRequest)

            userUpdateCall.enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    if (response.isSuccessful) {
                        // The update call returns only a StatusResponse, so the profile passed in,
                        // not a server copy, is stored as the application's profile.
                        try {
                            (app as TalretorApplication).setUserProfile(ownUserProfile)
                        } catch (e: IllegalArgumentException) {
                            // ignored
                        }

                        if (taskView != null && taskView!!.isActive) {
                            taskView!!.fetchUserProfile()
                        }
                    } else {
                        // A non-successful response shows the same offline toast as a transport
                        // failure in onFailure.
                        Toast.makeText(activity,
                                activity.getString(R.string.main_offline),
                                Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
                    Logjourni.e(TAG, throwable.message)
                    Toast.makeText(activity,
                            activity.getString(R.string.main_offline),
                            Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    // Reading this property has a side effect: when offline it also shows the no-connectivity
    // error, so each check by a caller can show the error.
    override val isOnline: Boolean
        get() {
            val isOnline = NetworkUtil.isOnline(app)

            if (!isOnline) {
                NetworkUtil.onNoConnectivityError(activity)
            }

            return isOnline
        }

    override fun editPicture(isCover: Boolean) {
        // The picker is started from the view's fragment with a request code that tells cover from
        // profile picture; performResult later switches on the same two codes.
        if (isOnline && taskView?.isActive == true) {
            ImageRoute(activity).startSingleElementSelect(taskView as SettingsFragment,
                    if (isCover) REQUEST_CHANGE_COVER_PICTURE else REQUEST_CHANGE_PROFILE_PICTURE)
        }
    }

    override fun openCalendarDialog(dtNewBirthDate: DateTime?, dtBirthDate: DateTime) {

        if (isOnline && taskView?.isActive == true) {
            // A newly picked date takes priority over the stored birth date. Joda months run 1 to
            // 12, so for March, monthOfYear 3 is passed as 2, a zero-based month.
            val date = if (dtNewBirthDate != null) {
                DatePickerFragment.newInstance(dtNewBirthDate.dayOfMonth,
                        dtNewBirthDate.monthOfYear - 1, dtNewBirthDate.year)
            } else {
                DatePickerFragment.newInstance(dtBirthDate.dayOfMonth,
                        dtBirthDate.monthOfYear - 1, dtBirthDate.year)
            }
            (date as DialogFragment).setTargetFragment(
                    taskView as SettingsFragment,
                    REQUEST_CODE_BIRTH_DATE)

            date.show(activity.supportFragmentManager, "DatePicker")
        }
    }

    override val gmail: String?
        get() = googleAuthHelper.email

    // Delegates to the Google helper; onFailure gets the response when there is one, otherwise
    // null.
    override fun revokeGoogleAccess(
            onSuccess: () -> Unit,
            onFailure: (response: Response<*>?) -> Unit) {

        googleAuthHelper.revokeAccess(onSuccess, onFailure)
    }

    override val googleSignInIntent: Intent
        get() = googleAuthHelper.signInIntent

    // Only the Facebook CallbackManager sees results here; nothing else in this method touches
    // them.
    override fun callbackResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override val isFBConnected: Boolean
        get() = facebookAuthHelper.isFacebookConnected()

    // The Facebook login is started from the view's fragment, so nothing happens when no active
    // view is attached.
    override fun connectFB() {
        if (taskView != null && taskView!!.isActive) {
            facebookAuthHelper.initFacebookLogin(taskView as Fragment)
        }
    }

    // Builds a callback like the one in init, so the view reloads the profile once the disconnect
    // completes.
    override fun disconnectFB() {
        val callback = facebookAuthHelper.updateUserProfileAfterPostAuth({
            if (taskView != null && taskView!!.isActive) {
                taskView!!.fetchUserProfile()
            }
        }, null)
        facebookAuthHelper.disconnectFacebook(callback)
    }

    // Records a revenue event before opening the premium screen for a result under
    // REQUEST_BUY_PREMIUM on the fragment.
    override fun goToPremiumInfo() {
        if (taskView != null && taskView!!.isActive) {
            activity.trackingHelper().trackImportantEvent("revenue", "preview_subscription")
            val premiumIntent = Intent(activity, PremiumActivity::class.java)
            (taskView as SettingsFragment).startActivityForResult(premiumIntent, REQUEST_BUY_PREMIUM)
        }
    }

    // Unlike most navigation here, the backup screen opens without an online check or a view-state
    // check.
    override fun goToBackupSettings() {
        // Launch new fragment with backup
        val externalBackupFragment = SaveToCloudFragment.newInstance()
        ActivityUtils.replaceFragmentToActivity(
                activity.supportFragmentManager,
                externalBackupFragment,
                R.id.container,
                true,
                true)
    }

    // Also opens without an online check, replacing the container like the backup screen.
    override fun goToHighResSettings() {
        // Launch new fragment with high resolution settings
        val highResFragment = HighResolutionFragment.newInstance()
        ActivityUtils.replaceFragmentToActivity(
                activity.supportFragmentManager,
                highResFragment,
                R.id.container,
                true,
                true)
    }

    // The action bar title is set before the email input fragment replaces the container.
    override fun goToChangeEmail(ownUserProfile: JournalOwnUserProfile) {
        if (isOnline) {
            val actionBar = activity.supportActionBar
            actionBar?.setTitle(R.string.change_email_title)

            // With no pending newEmail (null or empty) the hint is the normal subtitle; otherwise
            // the invalid email warning is shown.
            val hint = activity.getString(if (TextUtils.isEmpty(ownUserProfile.newEmail))
                R.string.change_email_subtitle
            else
                R.string.settings_invalid_email_warning)
            val buttonText = activity.getString(R.string.button_done)
            val fragment = InputEmailFragment.newInstance(hint, buttonText)

            ActivityUtils.replaceFragmentToActivity(
                    activity.supportFragmentManager,
                    fragment,
                    R.id.container,
                    true,
                    true)
        }
    }

    override fun goToChangePassword() {
        if (isOnline) {
            val fragment = ChangePasswordFragment.newInstance()
            ActivityUtils.replaceFragmentToActivity(
                    activity.supportFragmentManager,
                    fragment,
                    R.id.container,
                    true,
                    true)
        }
    }

    // The presenter passes itself in, so the notifications screen can call back into this object.
    override fun goToNotificationsSettings(notificationKey: Int) {
        if (isOnline) {
            val notificationsFragment = SettingsNotificationsFragment.newInstance(notificationKey, this)
            ActivityUtils.replaceFragmentToActivity(
                    activity.supportFragmentManager,
                    notificationsFragment,
                    R.id.container,
                    true,
                    true)
        }
    }


    override fun goToHelpCenter() {
        if (isOnline) {
            val helpCenterIntent = Intent(activity, HelpCenterActivity::class.java)
            activity.startActivity(helpCenterIntent)
        }
    }

    override fun goToTermsOfService() {
        if (isOnline) {
            activity.intentHelper.openTermsOfService(activity)
        }
    }

    override fun goToPrivacyPolicy() {
        if (isOnline) {
            activity.intentHelper.openPrivacyPolicy(activity)
        }
    }

    override fun goToFeedback() {
        if (isOnline) {
            val aboutFragment = AboutFragment.newInstance()
            ActivityUtils.replaceFragmentToActivity(
                    activity.supportFragmentManager,
                    aboutFragment,
                    R.id.container,
                    true,
                    true)
        }
    }

    // onCompleted runs first on both outcomes. On success the view gets the new address at once,
    // the profile is reloaded from the server, and tapping the alert navigates back. On error, a
    // null response is treated as no connectivity.
    override fun changeEmail(email: String, onCompleted: () -> Unit) {
        authHelper.changeEmail(email,
                onSuccess = {
                    onCompleted.invoke()
                    if (taskView != null && taskView?.isActive == true) {
                        taskView?.setEmail(email)
                    }
                    updateProfile(null)
                    AlertUtil.showAlert(activity,
                            R.string.change_email_success_message,
                            R.string.change_email_success_title,
                            DialogInterface.OnClickListener { _, _ -> activity.onBackPressed() })
                },
                onError = { response ->
                    onCompleted.invoke()
                    if (response != null) {
                        NetworkUtil.onRetrofitError(RestClient.retrofit(), activity, response)
                    } else {
                        NetworkUtil.onNoConnectivityError(activity)
                    }
                })
    }

    // Same shape as changeEmail without a completion hook: success shows an alert whose button
    // navigates back, and a null error response means no connectivity.
    override fun changePassword(oldPw: String, newPw: String) {
        authHelper.changePassword(oldPw, newPw,
                onSuccess = {
                    AlertUtil.showAlert(activity,
                            R.string.change_password_changed,
                            R.string.change_password_changed_title,
                            DialogInterface.OnClickListener { _, _ ->
                                activity.onBackPressed()
                            })
                },
                onError = { response ->
                    if (response != null) {
                        NetworkUtil.onRetrofitError(RestClient.retrofit(), activity, response)
                    } else {
                        NetworkUtil.onNoConnectivityError(activity)
                    }
                })
    }

    // Calls NetworkUtil directly instead of isOnline, so when offline this does nothing and shows
    // no error.
    override fun saveUserProfile() {
        if (NetworkUtil.isOnline(app)) {
            if (taskView != null && taskView!!.isActive) {
                taskView!!.fetchUserDataAndSave(false)
            }
        }
    }

    override fun talretor() {
        if (isOnline) {
            activity.intentHelper.openTalretorWeb(activity)
        }
    }

    // Logout runs in order: cancel all scheduled jobs, disable auto sign-in, then log out on the
    // server with the device token. Shortcuts are disabled and the login screen opened only after
    // the server logout succeeds. If disabling auto sign-in fails, only the connectivity error is
    // shown, yet the jobs are already cancelled.
    override fun logout() {
        if (!isOnline) {
            return
        }

        val jobDispatcher = FirebaseJobDispatcher(GooglePlayDriver(activity))
        jobDispatcher.cancelAll()

        val onDisableAutoSignInCompleted = {
            authHelper.logOut(TalretorApplication.userInformation.deviceToken,
                    onSuccess = {
                        shortcutsHelper.disableShortcuts()
                        val loginIntent = Intent(activity, LoginOptionsActivity::class.java)
                        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(loginIntent)
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                        activity.finish()
                    },
                    onTaskFail = { response ->
                        if (response != null) {
                            NetworkUtil.onRetrofitError(RestClient.retrofit(), activity, response)
                        } else {
                            NetworkUtil.onNoConnectivityError(activity)
                        }
                    })
        }

        val onDisableAutoSignInTaskFail = {
            NetworkUtil.onNoConnectivityError(activity)
        }

        smartLockUtil.disableAutoSignIn(
                onSuccess = onDisableAutoSignInCompleted,
                onError = onDisableAutoSignInTaskFail)


    }

    // Chains billing setup, an inventory query and a server call with every owned purchase; the
    // server's profile is then stored and the high-resolution upload option is set to its premium
    // flag. Loading is turned on first and turned off after a server response, a failed query or a
    // failed setup.
    override fun restorePurchases(context: Context) {
        if (!isOnline) {
            return
        }

        val iabHelper = IabHelper(context)
        taskView?.setLoading(true)
        iabHelper.startSetup(object : IabHelper.OnIabSetupFinishedListener {
            override fun onIabSetupFinished(result: IabResult) {
                if (result.isSuccess) {
                    try {
                        iabHelper.queryInventoryAsync(object : IabHelper.QueryInventoryFinishedListener {
                            override fun onQueryInventoryFinished(result: IabResult, inventory: Inventory) {
                                if (result.isSuccess) {
                                    // Each owned purchase becomes one PurchaseRequest; an empty
                                    // inventory still sends an empty list.
                                    val list = ArrayList<PurchaseRequest>()
                                    for (purchase in inventory.allPurchases) {
                                        list.add(PurchaseRequest(
                                                purchase.sku,
                                                purchase.token,
                                                purchase.packageName,
                                                purchase.orderId))
                                    }

                                    val talretorAPI = RestClient.getInstance(app).getTalretorAPI()
                                    val userProfileCall = talretorAPI.purchase(PurchasesRequest(list))

                                    userProfileCall.enqueue(object : Callback<JournalOwnUserProfile> {

                                        override fun onResponse(call: Call<JournalOwnUserProfile>, response: Response<JournalOwnUserProfile>) {
                                            if (response.isSuccessful && response.body() != null) {
                                                (app as TalretorApplication).setUserProfile(response.body())
                                                // The high-resolution upload setting follows the
                                                // premium flag of the profile the server returns.
                                                spManager.setHighResUploadOption(response.body()!!.isPremium)
                                            } else {
                                                // The error handler gets the context passed to
                                                // restorePurchases, not the activity.
                                                NetworkUtil.onRetrofitError(RestClient.retrofit(), context, response)
                                            }
                                            if (taskView != null && taskView!!.isActive) {
                                                taskView!!.setLoading(false)
                                            }
                                        }

                                        // A transport failure only shows the no-connectivity
                                        // error.
                                        override fun onFailure(call: Call<JournalOwnUserProfile>, throwable: Throwable) {
                                            NetworkUtil.onNoConnectivityError(activity)
                                        }
                                    })
                                } else {
                                    AlertUtil.showAlert(activity,
                                            result.message,
                                            context.getString(R.string.main_error_try_again))
                                    if (taskView != null && taskView!!.isActive) {
                                        taskView!!.setLoading(false)
                                    }
                                }

                                // The billing helper is disposed once the query callback has run,
                                // whatever its result; the server call already enqueued does not
                                // depend on it.
                                try {
                                    iabHelper.dispose()
                                } catch (e: IabHelper.IabAsyncInProgressException) {
                                    e.printStackTrace()
                                }

                            }
                        })
                    } catch (e: IabHelper.IabAsyncInProgressException) {
                        e.printStackTrace()
                    }

                } else {
                    AlertUtil.showAlert(activity,
                            result.message,
                            context.getString(R.string.main_error_try_again))
                    if (taskView != null && taskView!!.isActive) {
                        taskView!!.setLoading(false)
                    }
                }
            }
        })
    }

    // Consumes every owned purchase and then calls restorePurchases, which repeats the online
    // check and sets up its own billing helper. A failed setup ends silently, and the query result
    // is not checked before consuming.
    override fun consumePurchases(context: Context) {
        if (!isOnline) {
            return
        }

        val mHelper = IabHelper(context)
        mHelper.startSetup { result ->
            if (result.isSuccess) {
                try {
                    mHelper.queryInventoryAsync(object : IabHelper.QueryInventoryFinishedListener {
                        override fun onQueryInventoryFinished(result: IabResult, inventory: Inventory) {
                            try {
                                mHelper.consumeAsync(inventory.allPurchases, object : IabHelper.OnConsumeMultiFinishedListener {
                                    override fun onConsumeMultiFinished(purchases: List<Purchase>, results: List<IabResult>) {
                                        // Runs after the consume batch finishes, whatever the
                                        // per-purchase results.
                                        restorePurchases(context)
                                    }
                                })
                            } catch (e: IabHelper.IabAsyncInProgressException) {
                                e.printStackTrace()
                            }

                        }
                    })
                } catch (e: IabHelper.IabAsyncInProgressException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Overwrites any result already pending; only one is held at a time.
    override fun setResult(requestCode: Int, data: Intent) {
        this.requestCode = requestCode
        this.data = data
    }

    // Both parts are needed: a positive request code and an Intent. The state from init and from
    // the end of performResult gives false.
    override fun hasResult(): Boolean {
        return requestCode > 0 && data != null
    }

    // Only the picture and Google sign-in codes are handled; any other stored code, such as the
    // birth-date or premium ones, is simply cleared at the end.
    override fun performResult() {
        when (requestCode) {
            REQUEST_CHANGE_COVER_PICTURE, REQUEST_CHANGE_PROFILE_PICTURE -> {
                // Without the selected-picture extra this returns at once, before requestCode and
                // data are reset at the end.
                if (!data?.hasExtra("extra_selected_pic")!!) {
                    return
                }

                // Loading is shown only while the view is active.
                taskView?.apply { if (isActive) setLoading(true) }

                // Runs when an upload finishes: a profile picture also records an activation
                // event, then an active view reloads the profile and hides loading.
                val onComplete = { isProfile: Boolean ->
                    if (isProfile) activity.trackingHelper().trackImportantEvent("activation", "add_profile_picture")

                    taskView?.apply {
                        if (isActive) {
                            updateUserProfile()
                            setLoading(false)
                        }
                    }
                }

                data?.apply {
                    // The selected picture is handed over through IntentDataHolder under the key from the intent
                    val dataKey = getStringExtra("extra_selected_pic")
                    // The key is looked up in the shared IntentDataHolder map and then removed, so
                    // each handed-over picture is read once. A value that is not a Picture becomes
                    // null through the safe cast.
                    val picture = if (!dataKey.isNullOrEmpty()) {
                        val fetchedData = IntentDataHolder.dataHolder[dataKey] as? Picture
                        (IntentDataHolder.dataHolder as MutableMap<String, Any>).remove(dataKey)
                        fetchedData
                    } else null

                    // This return is non-local through the inline apply, so it leaves
                    // performResult itself and skips the reset of requestCode and data.
                    if (picture == null) return

                    // The stored request code decides the target: REQUEST_CHANGE_PROFILE_PICTURE
                    // (1016) gives true, and the cover code 1017 gives false.
                    val isProfile = requestCode == REQUEST_CHANGE_PROFILE_PICTURE
                    // A SystemImage is resized and uploaded from its local path, and a RemoteImage
                    // is uploaded by its orgUrl. Any other Picture type matches no branch and
                    // uploads nothing.
                    when (picture) {
                        is SystemImage -> imageUploadHelper.resizeAndUploadSingleSystemPicture(
                                activity,
                                File(picture.path),
                                isProfile,
                                { imageId -> onComplete.invoke(isProfile) })

                        is RemoteImage -> imageUploadHelper.uploadSingleRemotePicture(
                                activity,
                                picture.orgUrl,
                                isProfile,
                                { imageId -> onComplete.invoke(isProfile) })
                    }
                }
            }

            REQUEST_SIGN_IN_GOOGLE -> {
                // The signed-in account task is read from the stored Intent and handed to the
                // Google helper; on success the profile is reloaded from the server.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                googleAuthHelper.connect(task,
                        onSuccess = { updateProfile(null) },
                        onFailure = { response ->
                            if (response != null) {
                                NetworkUtil.onRetrofitError(app.retrofit(), activity, response)
                            } else {
                                NetworkUtil.onNoConnectivityError(activity)
                            }
                        })
            }
        }

        // Clearing both makes hasResult false until the next setResult.
        requestCode = 0
        data = null
    }

    companion object {
        private const val TAG = "SettingsPresenter"

        /**
         * The Google sign-in and picture codes are public, while the premium and birth-date codes
         * stay private to this presenter.
         */
        val REQUEST_SIGN_IN_GOOGLE = 1027
        val REQUEST_CHANGE_PROFILE_PICTURE = 1016
        val REQUEST_CHANGE_COVER_PICTURE = 1017

        private val REQUEST_BUY_PREMIUM = 1019
        private val REQUEST_CODE_BIRTH_DATE = 123
    }
}
