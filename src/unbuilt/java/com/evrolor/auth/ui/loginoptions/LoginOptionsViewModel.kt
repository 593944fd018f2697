/*
 * Drives the sign-in options of a login screen: anonymous, id and password, Google and Facebook
 * login, plus saving a promotional-email choice. Each public action launches a coroutine in
 * viewModelScope, calls a helper or API that yields a ServiceResult, maps Success or Failure to a
 * LoginState and posts it wrapped in an Event on loginState. Facebook login is wired in init,
 * where a callback is registered against loginManager and routes results to facebookLoginSuccess.
 * That method logs in against the backend and, on a 404, fetches the Facebook profile and signs up
 * through signUpWithFacebook. Successful logins call profileRepo.trackLogin before LoggedIn is
 * posted.
 */
package com.evrolor.auth.ui.loginoptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AuthApi
import authhelper.AuthHelper
import authhelper.FacebookAuthHelper
import authhelper.GoogleAuthHelper
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.network.TalretorCallback
import com.evrolor.common.network.ServiceError
import com.evrolor.common.network.talretorAwait
import core.Event
import core.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginError
import login.LoginState
import request.FbLoginRequest
import request.FbSignupRequest
import z9.e_2

class LoginOptionsViewModel(
        private val authApi: AuthApi,
        private val authHelper: AuthHelper,
        private val googleAuthHelper: GoogleAuthHelper,
        private val facebookAuthHelper: FacebookAuthHelper,
        private val profileRepo: ProfileRepo<OwnUserProfile>) : ViewModel() {

    /**
     * Built on first read of loginManager, which happens in init when the Facebook callback is
     * registered.
     */
    private val loginManagerLazy = lazy { e_2.a_2.a() }

    val loginManager: e_2 by loginManagerLazy

    /**
     * Every outcome goes through this one stream. Setting value must happen on the main thread,
     * which is where viewModelScope launches run.
     */
    private val _loginState = MutableLiveData<Event<LoginState>>()
    val loginState: LiveData<Event<LoginState>>
        get() = _loginState

    init {
        // The success lambda starts facebookLoginSuccess. Its onError only reports
        // LoginError.Facebook errors, and any other LoginError kind is dropped. The third lambda
        // reports SocialSignInFailed.
        facebookAuthHelper.registerCallback(loginManager, { loginResult ->
            facebookLoginSuccess(loginResult) { loginError ->
                if (loginError is LoginError.Facebook) {
                    _loginState.value = Event(LoginState.FacebookLoginFailed(loginError))
                }
            }
        },
        null,
        {
            _loginState.value = Event(LoginState.Error(LoginError.SocialSignInFailed))
        })
    }

    val googleAuthHelperProperty: GoogleAuthHelper
        get() {
            return googleAuthHelper
        }

    val facebookAuthHelperProperty: FacebookAuthHelper
        get() {
            return facebookAuthHelper
        }

    /**
     * Success and Failure both post PromotionalEmailsSaved, so observers see the same state
     * whatever the save result was.
     */
    fun savePromotionalEmails(value: Boolean) = viewModelScope.launch {
        when (profileRepo.savePromotionalEmails(value)) {
            is ServiceResult.Success -> _loginState.value = Event(LoginState.PromotionalEmailsSaved)
            is ServiceResult.Failure -> _loginState.value = Event(LoginState.PromotionalEmailsSaved)
        }
    }

    fun createAnonymousUser() = viewModelScope.launch {
        when (val result = authHelper.createAnonymousUser()) {
            is ServiceResult.Success -> _loginState.value = Event(LoginState.AnonymousUserCreated)
            is ServiceResult.Failure -> _loginState.value = Event(LoginState.Error(result.error))
        }
    }

    /**
     * Credential login always reports LoggedIn(false). Only the Google and Facebook sign-up paths
     * can report a new account.
     */
    fun logInWithCredential(id: String, password: String) = viewModelScope.launch {
        when (val result = authHelper.logIn(id, password)) {
            is ServiceResult.Success -> _loginState.value = Event(LoginState.LoggedIn(false))
            is ServiceResult.Failure -> _loginState.value = Event(LoginState.Error(result.error))
        }
    }

    /**
     * Runs in two steps: first read the account from the sign-in task, then authenticate it with
     * the backend. Either step can fail.
     */
    fun signInGoogle(task: Task<GoogleSignInAccount?>) = viewModelScope.launch {
        when (val accountResult = googleAuthHelper.getAccount(task)) {
            is ServiceResult.Success -> {
                when (val authResult = googleAuthHelper.authenticate(accountResult.value)) {
                    is ServiceResult.Success -> {
                        val ownUserProfile = authResult.value.userProfile
                        val isNewAccount = authResult.value.isNewAccount
                        // The tracking labels depend on isNewAccount. For example, true gives
                        // "acquisition" and "signup_successful", and false gives "login" and
                        // "login_successful".
                        profileRepo.trackLogin(ownUserProfile, isNewAccount, if (isNewAccount) "acquisition" else "login", if (isNewAccount) "signup_successful" else "login_successful")

                        _loginState.value = Event(LoginState.LoggedIn(isNewAccount))
                    }
                    is ServiceResult.Failure -> {
                        // The auth failure wraps its cause, so the inner error is what is
                        // reported.
                        _loginState.value = Event(LoginState.Error(authResult.error.error))
                    }
                }
            }
            is ServiceResult.Failure -> {
                // A failure to read the account loses its detail and is always reported as
                // SocialSignInFailed.
                _loginState.value = Event(LoginState.Error(LoginError.SocialSignInFailed))
            }
        }
    }

    private fun facebookLoginSuccess(loginResult: LoginResult, onError: (LoginError) -> Unit) = viewModelScope.launch {
        val accessToken = loginResult.accessToken

        val call = authApi.fbLogin(FbLoginRequest(accessToken.token))

        // The blocking await runs on the IO dispatcher. A ServiceError becomes a Failure, but any
        // other Throwable is rethrown and ends this coroutine without posting a state.
        val loginResponse: ServiceResult<OwnUserProfile> = withContext(Dispatchers.IO) {
            try {
                ServiceResult.Success(call.talretorAwait())
            } catch (error: Throwable) {
                when (error) {
                    is ServiceError -> ServiceResult.Failure(error)
                    else -> throw error
                }
            }
        }

        when (loginResponse) {
            is ServiceResult.Success -> {
                profileRepo.trackLogin(loginResponse.value, false, "login", "login_successful")

                _loginState.value = Event(LoginState.LoggedIn(false))
            }

            is ServiceResult.Failure -> {
                val fbError = loginResponse.error
                // A 404 means there is no account yet, so sign up with the Facebook profile
                if (fbError is ServiceError.Http && fbError.code == 404) {
                    // The profile result is a pair. Its first element is the access token passed
                    // on to sign-up, and its second holds the email and names.
                    when (val facebookProfileResult = facebookAuthHelper.fetchProfile(accessToken)) {
                        is ServiceResult.Success -> {
                            val profile = facebookProfileResult.value
                            signUpWithFacebook(
                                    profile.first,
                                    profile.second.email,
                                    profile.second.firstName,
                                    profile.second.lastName)
                        }
                        is ServiceResult.Failure -> {
                            // Only this branch calls onError. A non-404 backend failure is posted
                            // directly instead.
                            onError(facebookProfileResult.error)
                        }
                    }
                } else {
                    _loginState.value = Event(LoginState.Error(loginResponse.error))
                }
            }
        }
    }

    /**
     * Unlike the other actions, this enqueues a callback-based call rather than suspending, so the
     * result arrives through the listener below.
     */
    fun signUpWithFacebook(accessToken: AccessToken, email: String, firstName: String, lastName: String) {
        val call = authApi.fbSignup(FbSignupRequest(accessToken.token, email, firstName, lastName, true))
        call.enqueue(TalretorCallback(object : TalretorCallback.Listener<Any> {
            override fun onFailure(error: ServiceError?) {
                // A null error posts nothing, so the screen gets no state for that failure.
                if (error != null) _loginState.value = Event(LoginState.Error(error))
            }

            override fun onSuccess(value: Any) {
                // The value is cast to OwnUserProfile before tracking, and sign-up is always
                // tracked as a new account.
                profileRepo.trackLogin(value as OwnUserProfile, true, "acquisition", "signup_successful")

                _loginState.value = Event(LoginState.LoggedIn(true))
            }
        }))
    }
}
