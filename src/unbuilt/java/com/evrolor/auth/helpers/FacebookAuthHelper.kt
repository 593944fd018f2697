/*
 * Connects the Facebook SDK login flow to the app's backend auth API and local user storage. A
 * caller registers callbacks on a CallbackManager first, then starts login from a fragment or
 * activity. On SDK success, the token's user id and token string are posted to the server as a
 * "facebook" auth entry, and the outcome goes to a PostAuthCallback.
 * updateUserProfileAfterPostAuth builds a callback that then fetches the user profile and saves it
 * with the token and any session cookie. Disconnecting logs out of the SDK and posts the same
 * entry with null id and token.
 */
package com.evrolor.auth.helpers

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.JsonObject
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.auth.network.requests.AuthRequest
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.bean.OwnUserProfileImpl
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.utils.Logjourni
import com.evrolor.common.utils.NetworkUtil

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no login state of its own; connection status is read from stored user info and the SDK's
 * current token and profile.
 */
class FacebookAuthHelper @Inject constructor(
    private val app: BaseApplication,
    private val iAuthAPI: IAuthAPI
) {

    val isFacebookConnected: Boolean
        get() {
            // Reports connected only when all three hold: the stored profile's flag is true, the
            // SDK has a current access token, and it has a current profile. A missing stored
            // profile makes the whole result false.
            val ownUserProfile = app.commonSPManager().loadUserInfo<OwnUserProfileImpl>().user as OwnUserProfileImpl?
            return ownUserProfile?.isFacebookConnected == true && AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null
        }

    val isPhotoPermissionDeclined: Boolean
        get() {
            val accessToken = AccessToken.getCurrentAccessToken()
            // "user_photos" is one of the permissions requested by getPermissions, so this tells
            // whether the user refused that part of the grant.
            return accessToken.declinedPermissions.contains("user_photos")
        }

    fun initFacebookLogin(fragment: Fragment) {
        // Login is only started when online; otherwise the connectivity error is shown using the
        // fragment's host activity as the context.
        if (NetworkUtil.isOnline(app)) {
            LoginManager.getInstance().logInWithReadPermissions(
                fragment,
                getPermissions()
            )
        } else {
            NetworkUtil.onNoConnectivityError(fragment.activity as Context, null)
        }
    }

    fun initFacebookLogin(activity: Activity) {
        if (NetworkUtil.isOnline(app)) {
            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                getPermissions()
            )
        } else {
            NetworkUtil.onNoConnectivityError(activity, null)
        }
    }

    fun disconnectFacebook(onPostAuthSuccess: PostAuthCallback) {
        LoginManager.getInstance().logOut()
        // Sends an auth entry with null id and token after the local logout. No failure callback
        // is passed, so only a successful response reaches the caller.
        postAuthFacebook(null, null, onPostAuthSuccess, null)
    }

    fun registerCallback(
        callbackManager: CallbackManager,
        onSuccess: ((LoginResult) -> Unit)?,
        onCancel: (() -> Unit)?,
        onError: (((com.facebook.FacebookException) -> Unit))?
    ) {
        // Each SDK outcome is logged and then forwarded to the matching optional lambda, if one
        // was given.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Logjourni.d(TAG, "facebook login success")
                // Only success and cancel are tracked as "access" events; errors are logged only.
                app.trackingHelper().trackEvent("access", "facebook_granted")
                if (onSuccess != null) onSuccess(loginResult)
            }

            override fun onCancel() {
                Logjourni.d(TAG, "facebook login cancelled")
                app.trackingHelper().trackEvent("access", "facebook_denied")
                onCancel?.invoke()
            }

            override fun onError(e: com.facebook.FacebookException) {
                Logjourni.d(TAG, "facebook login error - " + e.message)
                onError?.invoke(e)
            }
        })
    }

    fun registerCallbackPostAuth(
        callbackManager: CallbackManager,
        onPostAuthSuccess: PostAuthCallback,
        onPostAuthFailure: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onError: (((com.facebook.FacebookException) -> Unit))? = null
    ) {
        registerCallback(
            callbackManager,
            {
                // Chains the server post onto SDK success, passing the token's user id and token
                // string.
                postAuthFacebook(
                    it.accessToken.userId,
                    it.accessToken.token,
                    onPostAuthSuccess,
                    onPostAuthFailure
                )
            }, onCancel, onError
        )
    }

    private fun postAuthFacebook(
        facebookId: String?,
        facebookToken: String?,
        onPostAuthSuccess: PostAuthCallback?,
        onPostAuthFailure: (() -> Unit)?
    ) {
        // The API takes a list of auth entries; this call always sends exactly one.
        iAuthAPI.postAuths(arrayListOf(AuthRequest("facebook", facebookId, facebookToken)))
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(
                    call: Call<StatusResponse>,
                    response: Response<StatusResponse>
                ) {
                    // Only successful HTTP responses reach the success callback. It receives the
                    // body, which may be null, the raw response, and the token, so later steps can
                    // store it.
                    if (response.isSuccessful) {
                        Logjourni.d(TAG, "postAuthFacebook success")
                        if (onPostAuthSuccess != null)
                            onPostAuthSuccess.accept(response.body(), response, facebookToken)
                    } else {
                        Logjourni.d(TAG, "postAuthFacebook error: " + response.message())
                        onPostAuthFailure?.invoke()
                    }
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {

                }
            })
    }

    private fun updateUserProfile(
        facebookToken: String,
        onSuccess: (() -> Unit)?,
        onError: ((ResponseBody) -> Unit)?
    ) {
        iAuthAPI.getUserProfile().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    val mgr = app.commonSPManager()
                    // Starts from the stored user info so unrelated fields survive. The session
                    // cookie is replaced only when the response headers carry one; otherwise the
                    // earlier cookie is kept.
                    val userInformation: BaseUserInformation<JsonObject> = mgr.loadUserInfo<JsonObject>()
                    userInformation.user = response.body()
                    userInformation.facebookToken = facebookToken
                    response.headers().let {
                        val cookie = NetworkUtil.getCookieString(it)
                        if (cookie != null)
                            userInformation.sessionCookie = cookie
                    }

                    app.commonSPManager().saveUserInfo(userInformation)
                    onSuccess?.invoke()
                } else {
                    // The error callback runs only when the failed response has an error body.
                    response.errorBody()?.also { onError?.invoke(it) }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }
        })
    }

    fun updateUserProfileAfterPostAuth(
        onSuccess: (() -> Unit)?,
        onError: ((ResponseBody) -> Unit)?
    ): PostAuthCallback {
        // Ignores the status and response and uses only the token passed through from
        // postAuthFacebook; a null token is stored as an empty string.
        return PostAuthCallback { _, _, facebookToken ->
            updateUserProfile(
                facebookToken ?: "",
                onSuccess,
                onError
            )
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda, as updateUserProfileAfterPostAuth
     * does.
     */
    fun interface PostAuthCallback {
        fun accept(
            status: StatusResponse?,
            response: Response<*>,
            facebookToken: String?
        )
    }

    companion object {

        private const val TAG = "FacebookAuthHelper"

        /**
         * Both login entry points request this same list of read permissions.
         */
        fun getPermissions(): List<String> {
            return listOf(
                "public_profile",
                "email",
                "user_friends",
                "user_birthday",
                "user_hometown",
                "user_photos"
            )
        }
    }
}
