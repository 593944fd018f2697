/*
 * Runs the network steps behind the registration screen: checking an email, creating the account,
 * logging in and asking for a password reset. Every request is asynchronous, and each callback
 * touches the activity only while activity.isActive() returns true. Sign-up depends on shared
 * state: checkEmailValidation stores the accepted address in email, and register later signs up
 * with that value. If profilePath is set, register uploads that picture before proceedLogin, which
 * offers the credentials to SmartLockUtil and then opens the main screen.
 */
package com.evrolor.auth.ui.register

import android.app.Activity
import android.content.DialogInterface
import android.content.IntentSender
import com.evrolor.auth.R
import com.evrolor.auth.SmartLockUtil
import com.evrolor.auth.helpers.AuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.auth.network.responses.ValidateEmailResponse
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.di.AppSubComponentProvider
import com.evrolor.common.utils.AlertUtil
import com.evrolor.common.utils.CommonSPManager
import com.evrolor.common.utils.NetworkUtil
import java.io.File
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterPresenter @Inject constructor(
    private val app: BaseApplication,
    internal val activity: RegisterActivity,
    private val iAuthAPI: IAuthAPI,
    private val smartLockUtil: SmartLockUtil,
    private val spManager: CommonSPManager,
    private val authHelper: AuthHelper
    ) {

    /**
     * Path of a chosen profile picture; when it is non-null, register resizes and uploads that
     * file after sign-up and before logging in.
     */
    var profilePath: String? = null
    /**
     * Stays empty until checkEmailValidation accepts an address in the full sign-up flow; register
     * sends this value, so that check must come first.
     */
    var email: String = ""

    /**
     * On a response, onCompleted runs before anything else, so the caller can reset its UI; on a
     * network failure it is the only thing that runs.
     */
    fun checkEmailValidation(email:String, isEmailOnly: Boolean, onCompleted:() -> Unit) {
        iAuthAPI.validateEmail(EmailRequest(email)).enqueue(object : Callback<ValidateEmailResponse> {
            override fun onResponse(call: Call<ValidateEmailResponse>, response: Response<ValidateEmailResponse>) {
                if (activity.isActive()) {
                    onCompleted()
                    if (response.isSuccessful) {
                        // The checks run in order: not valid, then already taken, then success;
                        // body()!! throws if a successful response has no body.
                        if (!response.body()!!.isValid) {
                            AlertUtil.showAlert(activity, R.string.signup_email_invalid, R.string.main_error_try_again)
                        }
                        else if (response.body()!!.hasBeenTaken) {
                            AlertUtil.showAlert(activity, R.string.signup_email_taken, R.string.main_error_try_again)
                        }
                        else if (isEmailOnly) {
                            // In email-only mode, the launching intent is reused as the result
                            // with the address under "value_email", and the screen closes.
                            val intent = activity.intent
                            intent.putExtra("value_email", email)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        else {
                            // Kept for register, which reads this field instead of taking the
                            // email as a parameter.
                            this@RegisterPresenter.email = email
                            activity.openSignUpInfo(true)
                        }
                    }
                    else {
                        // Responses that are not successful go to NetworkUtil, which reports the
                        // error on the activity.
                        NetworkUtil.onRetrofitError(app.retrofit(), activity, response)
                    }
                }
            }

            override fun onFailure(call: Call<ValidateEmailResponse>, t: Throwable) {
                if (activity.isActive()) {
                    onCompleted()
                }
            }
        })
    }

    fun register(firstName: String, lastName: String, password: String, onFailure:() -> Unit) {
        // The window stays frozen until meltWindow runs, either in the failure callback below or
        // at the start of proceedLogin.
        activity.freezeWindow()

        authHelper.signUp(email, password, firstName, lastName, {
            if (activity.isActive()) {
                val path = profilePath
                if (path != null) {
                    // Login starts only from the upload's completion callback, so the picture is
                    // sent before the main screen opens.
                    activity.imageUploadHelper.resizeAndUploadSingleSystemPicture(
                            activity, File(path), true, {
                        proceedLogin(email, password)
                    })
                }
                else {
                    proceedLogin(email, password)
                }
            }
        }, {response: Response<*>? ->
            if (activity.isActive()) {
                activity.meltWindow()
                // A null response means no HTTP reply arrived, so it is reported as a connectivity
                // error.
                if (response != null) {
                    NetworkUtil.onRetrofitError(app.retrofit(), activity, response)
                }
                else {
                    NetworkUtil.onNoConnectivityError(activity)
                }
                // onFailure runs only after the error has been shown and the window unfrozen.
                onFailure()
            }
        })
    }

    /**
     * Errors are reported the same way as in register, but no callback tells the caller that the
     * attempt ended.
     */
    fun signInEmail(email: String, password: String) {
        authHelper.logIn(email, password, {
            if (activity.isActive()) {
                (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true)
            }
        }, { response: Response<*>? ->
            if (activity.isActive()) {
                if (response != null) {
                    NetworkUtil.onRetrofitError(app.retrofit(), activity, response)
                }
                else {
                    NetworkUtil.onNoConnectivityError(activity)
                }
            }
        })
    }

    fun recoverPassword(email: String, onCompleted: () -> Unit) {
        authHelper.recover(email, {
            if (activity.isActive()) {
                onCompleted()

                // Tapping the success alert pops the back stack, leaving the recovery step.
                AlertUtil.showAlert(activity, R.string.login_password_recovered, R.string.login_password_recovered_title, DialogInterface.OnClickListener { _, _ ->
                    activity.supportFragmentManager.popBackStack()
                })
            }
        }, { response: Response<*>? ->
            if (activity.isActive()) {
                onCompleted()

                // Every failure, including a null response, shows the same generic alert.
                AlertUtil.showAlert(activity, R.string.login_password_recovered_error, R.string.main_error_try_again)
            }
        })
    }

    internal fun proceedLogin(email: String, password: String) {
        activity.meltWindow()

        // Each of the three outcomes ends on the main screen unless a resolution is started:
        // success opens it, a resolvable status asks the user, and the last callback opens it
        // anyway.
        smartLockUtil.saveEmailPasswordCredentials(email, password, {
            if (activity.isActive()) {
                (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true)
            }
        }, {status ->
            if (activity.isActive()) {
                try {
                    // Starts the system resolution; Android returns its result to the activity
                    // with request code 1.
                    status.startResolutionForResult(activity, 1)
                } catch (e: IntentSender.SendIntentException) {
                    // Could not resolve the request
                    (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true)
                }
            }
        }, {
            if (activity.isActive()) {
                (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true)
            }
        })
    }
}
