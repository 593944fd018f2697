/*
 * Drives the sign-in and sign-up choices: saved Smart Lock credentials, Google, Facebook and the
 * email flows. The Facebook path is the longest. The callback registered in init calls
 * facebookLoginSuccess, which posts the Facebook token to fbLogin. A successful reply stores the
 * user and opens the main screen. Any other reply falls through to signUpFacebook, which either
 * calls signUpFinishedFacebook or returns to init's lambda to ask for an email. Several methods
 * re-target and reuse the activity's own intent, so extras put there by one flow travel with the
 * next launch.
 */
package com.evrolor.auth.ui.loginoptions

import android.content.ComponentName
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcelable
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.evrolor.auth.R
import com.evrolor.auth.SmartLockUtil
import com.evrolor.auth.bean.FacebookProfile
import com.evrolor.auth.helpers.AuthHelper
import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.helpers.GoogleAuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.auth.network.requests.FacebookLoginRequest
import com.evrolor.auth.network.requests.FacebookSignUpRequest
import com.evrolor.auth.ui.register.RegisterActivity
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.di.AppSubComponentProvider
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.AlertUtil
import com.evrolor.common.utils.CommonSPManager
import com.evrolor.common.utils.Logjourni
import com.evrolor.common.utils.NetworkUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * The presenter containing all the business logic for the sign in/sign up screen.
 */
class LoginOptionsPresenter @Inject
/**
 * Every collaborator is injected. Login results are persisted through spManager rather than held
 * by the presenter.
 */
constructor(val app: BaseApplication,
            val activity: LoginOptionsActivity,
            private val trackingHelper: TrackingHelper,
            private val iAuthAPI: IAuthAPI,
            val smartLockUtil: SmartLockUtil,
            private val authHelper: AuthHelper,
            private val googleAuthHelper: GoogleAuthHelper,
            private val facebookAuthHelper: FacebookAuthHelper,
            private val spManager: CommonSPManager) {

    interface View {
        fun showErrorMessage()
        fun showTOS()
    }

    // Set only by init, so it stays null before init runs.
    private var loginView: View? = null

    // Created in init; reading it before init has run throws UninitializedPropertyAccessException.
    lateinit var callbackManager: CallbackManager


    // Must run before initFacebookLogin. Both cancel and error are routed to loginCancelFacebook,
    // and the error value is discarded.
    fun init(loginView: View) {
        this.loginView = loginView
        callbackManager = CallbackManager.Factory.create()
        facebookAuthHelper.registerCallback(callbackManager,
                { loginResult ->
                    facebookLoginSuccess(loginResult) { accessToken, names ->
                        if (activity.isActive) {
                            // Sends the user to RegisterActivity for an email. Request code 3000
                            // means the result comes back to LoginOptionsActivity. names holds the
                            // first name at 0 and the last name at 1, in the order signUpFacebook
                            // builds them.
                            activity.intent.component = ComponentName(activity, RegisterActivity::class.java)
                            activity.intent.action = "action_get_email_only"
                            // The cast picks the Parcelable overload of putExtra for the token.
                            activity.intent.putExtra("extra_access_token", accessToken as Parcelable)
                            activity.intent.putExtra("extra_first_name", names[0])
                            activity.intent.putExtra("extra_last_name", names[1])
                            activity.startActivityForResult(activity.intent, 3000)
                        }
                    }
                },
                { loginCancelFacebook() },
                { _ -> loginCancelFacebook() })
    }

    fun requestCredentials() {

        // Three outcomes are possible: a credential is passed on, a resolution prompt is started,
        // or nothing happens when none is stored.
        smartLockUtil.requestCredentials(
                onCredentialRetrieved = { credential -> onCredentialRetrieved(credential) },
                resolveRequest = { status ->
                    try {
                        // Request code 2. If the prompt can't be sent, the exception is swallowed
                        // and the screen simply stays as it is.
                        status.startResolutionForResult(activity, 2)
                    } catch (ignore: IntentSender.SendIntentException) {
                    }
                },
                onNoCredentialsFound = { } //Do nothing
        )
    }


    fun onCredentialRetrieved(credential: Credential) {
        // Password credentials have a null account type. Credentials from an identity provider
        // carry one and are ignored here.
        if (credential.accountType == null) {
            // A missing password is sent as an empty string rather than null.
            authHelper.logIn(credential.id, credential.password ?: "",
                    onSuccess = {
                        if (activity.isActive) {
                            // Re-saves the credential after a successful login. On success, on
                            // error and when the resolution prompt can't start, the main screen is
                            // opened anyway. Only a started resolution defers that step.
                            smartLockUtil.saveEmailPasswordCredentials(credential.id, credential.password
                                    ?: "", onSuccess = { (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true) },
                                    onResolutionRequired = { status ->
                                        try {
                                            // Request code 1. If the resolution intent can't be
                                            // sent, the catch opens the main screen directly.
                                            status.startResolutionForResult(activity, 1)

                                        } catch (ignore: IntentSender.SendIntentException) {
                                            (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true)
                                        }
                                    },
                                    onError = { (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true) })

                        }
                    },
                    onError = { error ->
                        if (error != null) {
                            NetworkUtil.onRetrofitError(app.retrofit(), activity, error)
                        } else {
                            NetworkUtil.onNoConnectivityError(activity)
                        }
                    }
            )
        }

    }

    fun initGoogleLogin() {
        activity.trackingHelper().trackEvent("button", "google_signin")
        // Request code 1027. The result is expected to reach signInGoogle as a Task.
        activity.startActivityForResult(googleAuthHelper.getSignInIntent(), 1027)
    }


    // task is the Google sign-in result. Success takes the same exit as the other logins, and the
    // null and non-null error cases split as in onCredentialRetrieved.
    fun signInGoogle(task: Task<GoogleSignInAccount>) {
        googleAuthHelper.signIn(task, { loginSucceed() }, { error ->
            if (error != null) {
                NetworkUtil.onRetrofitError(app.retrofit(), activity, error)
            } else {
                NetworkUtil.onNoConnectivityError(activity)
            }
        })
    }

    fun initFacebookLogin() {
        activity.trackingHelper().trackEvent("button", "facebook_signin")
        facebookAuthHelper.initFacebookLogin(activity)
    }

    // onNoEmail is only invoked if fbLogin answers unsuccessfully and the Graph profile has no
    // email.
    internal fun facebookLoginSuccess(loginResult: LoginResult, onNoEmail: (AccessToken, Array<String>) -> Unit) {
        val accessToken = loginResult.accessToken
        val fbToken = accessToken.token

        val baseCallback = object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Every non-2xx reply is taken as "no account". For example, a 404 and a 500 both
                // lead to signUpFacebook.
                if (response.isSuccessful) {
                    //Normal sign in
                    trackingHelper.trackAuthEvent("login", "login_successful")
                    // Starts from the stored user info and replaces the user and the Facebook
                    // token. The session cookie is replaced only when the headers carry one;
                    // otherwise the previous cookie stays.
                    spManager.loadBaseUserInfo<JsonObject>().let { baseUserInformation ->
                        baseUserInformation.user = response.body()
                        baseUserInformation.facebookToken = fbToken
                        NetworkUtil.getCookieString(response.headers())?.let { cookie -> baseUserInformation.sessionCookie = cookie }
                        spManager.saveUserInfo(baseUserInformation)
                    }
                    loginSucceed()
                } else {
                    //No account, so sign up
                    signUpFacebook(accessToken, onNoEmail)
                }

            }

            // Every transport failure is reported as lost connectivity, whatever t is.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                NetworkUtil.onNoConnectivityError(activity)
            }
        }
        val baseRequest = FacebookLoginRequest(fbToken)
        iAuthAPI.fbLogin(baseRequest).enqueue(baseCallback)
    }

    private fun signUpFacebook(accessToken: AccessToken, onNoEmail: (AccessToken, Array<String>) -> Unit) {

        // Asks the Graph API for the current user's profile. The lambda runs when the request
        // completes.
        val request = GraphRequest.newMeRequest(
                accessToken
        ) { `object`, _ ->
            try {
                val facebookProfile = Gson().fromJson(`object`.toString(), FacebookProfile::class.java)

                // An email that is null or empty counts as missing. The array is built as first
                // name, then last name, which is the order init's lambda reads.
                if (facebookProfile.email.isNullOrEmpty()) {
                    //Don't have an email so let them type it themselves
                    onNoEmail(accessToken, arrayOf(facebookProfile.firstName, facebookProfile.lastName))
                } else {
                    //Have an email, so sign up
                    signUpFinishedFacebook(accessToken, facebookProfile.email!!, facebookProfile.firstName, facebookProfile.lastName)
                }
            } catch (x: Exception) {
                Logjourni.e(TAG, x.message, x)
                if (activity.isActive) {
                    AlertUtil.showAlert(activity, R.string.main_error_try_again)
                }
            }
        }

        val parameters = Bundle()
        // Requests exactly the three fields the profile bean is parsed from.
        parameters.putString("fields", "email,first_name,last_name")
        request.parameters = parameters
        request.executeAsync()

    }

    fun signUpFinishedFacebook(accessToken: AccessToken, email: String, firstName: String, lastName: String) {
        // The window is frozen for the call and melted in both callbacks; an unsuccessful response
        // melts it and shows the server's error.
        activity.freezeWindow()
        val userToken = accessToken.token
        // Sends the same token string that is stored as facebookToken below, together with the
        // email and names from the profile or from the register screen.
        val baseRequest = FacebookSignUpRequest(userToken, email, firstName, lastName, true)
        iAuthAPI.fbSignup(baseRequest).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                activity.meltWindow()
                if (response.isSuccessful) {
                    spManager.loadBaseUserInfo<JsonObject>().let { baseUserInformation ->
                        baseUserInformation.user = response.body()
                        baseUserInformation.facebookToken = userToken
                        NetworkUtil.getCookieString(response.headers())?.let { cookie -> baseUserInformation.sessionCookie = cookie }
                        spManager.saveUserInfo(baseUserInformation)
                    }
                    // Counted as an acquisition, separately from the login event in
                    // facebookLoginSuccess.
                    trackingHelper.trackAuthEvent("acquisition", "signup_successful")
                    loginSucceed()
                } else {
                    NetworkUtil.onRetrofitError(app.retrofit(), activity, response)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                activity.meltWindow()
                NetworkUtil.onNoConnectivityError(activity)
            }
        })
    }

    // Used for cancellation and for errors alike. The message is chosen by connectivity: a generic
    // retry prompt when online, an offline notice otherwise.
    fun loginCancelFacebook() {
        if (activity.isActive) {
            if (NetworkUtil.isOnline(activity)) {
                AlertUtil.showAlert(activity, R.string.main_error_try_again)
            } else {
                AlertUtil.showAlert(activity, R.string.main_offline)
            }
        }
    }

    fun registerEmail() {
        // Reuses the activity's own intent. Extras already on it, such as the Facebook token set
        // in init, are passed along.
        activity.intent.component = ComponentName(activity, RegisterActivity::class.java)
        activity.intent.action = "action_register_email"
        // Launched without a request code, so no result returns here.
        activity.startActivity(activity.intent)
    }

    fun signInEmail() {
        // Same reuse of the activity's intent as registerEmail. Only the action differs.
        activity.intent.component = ComponentName(activity, RegisterActivity::class.java)
        activity.intent.action = "action_sign_in"
        activity.startActivity(activity.intent)
    }

    // Common exit for the Google, Facebook login and Facebook sign-up paths. Nothing happens if
    // the activity is no longer active. Otherwise it opens the main screen and then finishes this
    // activity.
    fun loginSucceed() {
        if (activity.isActive) {
            (app as AppSubComponentProvider).providesAppSubComponent().intentHelper.openMainScreen(activity, null, true)
            activity.finish()
        }
    }

    companion object {
        /**
         * Tag used when signUpFacebook logs a failure.
         */
        private const val TAG = "LoginOptionsPresenter"
    }
}
