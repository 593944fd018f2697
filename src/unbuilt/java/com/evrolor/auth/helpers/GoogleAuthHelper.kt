/*
 * Wraps Google Sign-In for logging in, linking and unlinking a Google account against the backend.
 * The init block builds one GoogleSignInClient that asks for an ID token and an offline server
 * auth code. The caller launches getSignInIntent, then passes the resulting task to signIn or
 * connect. signIn posts the tokens to the Google auth endpoint, tracks the outcome, merges the
 * returned profile and session cookie into stored user info, and records the sign-in time; connect
 * and revokeAccess go through postAuth. Network outcomes go to onSuccess or onFailure, which gets
 * the HTTP response on a rejection and null when the call itself fails.
 */
package com.evrolor.auth.helpers

import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.JsonObject
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.auth.network.requests.AuthRequest
import com.evrolor.auth.network.requests.GoogleAuthRequest
import com.evrolor.auth.network.responses.GoogleAuthResponse
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.utils.Logjourni
import com.evrolor.common.utils.NetworkUtil

import java.util.ArrayList

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleAuthHelper @Inject constructor(private val app: BaseApplication, private val iAuthAPI: IAuthAPI) {
    /**
     * Built once in init and shared by getSignInIntent and revokeAccess.
     */
    private val mGoogleSignInClient: GoogleSignInClient

    init {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(app.googleClientId)
            .requestServerAuthCode(app.googleClientId, true)
            .requestProfile()
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(app, gso)
    }

    fun getSignInIntent(): Intent {
        return mGoogleSignInClient.signInIntent
    }

    /**
     * Reads the account cached by Google Sign-In; null when nobody is signed in on this device.
     */
    fun getEmail(): String? {
        val account = GoogleSignIn.getLastSignedInAccount(app)
        return account?.email
    }

    fun signIn(task: Task<GoogleSignInAccount>, onSuccess: () -> Unit, onFailure: (r: Response<*>?) -> Unit) {
        try {
            // Throws ApiException when sign-in was cancelled or failed, which the catch below
            // handles.
            val account = task.getResult(ApiException::class.java)
            // A null account sends no request and calls neither callback.
            if (account != null) {
                val body = GoogleAuthRequest(
                    account.idToken ,
                    account.serverAuthCode)

                iAuthAPI.postGoogleAuth(body).enqueue(object : Callback<GoogleAuthResponse> {
                    override fun onResponse(call: Call<GoogleAuthResponse>, response: Response<GoogleAuthResponse>) {
                        if (response.isSuccessful) {
                            // isNewAccount picks the tracking pair: a new account logs
                            // acquisition/signup_successful, an existing one logs
                            // login/login_successful.
                            app.trackingHelper().trackAuthEvent(if (response.body()!!.isNewAccount()) {
                                "acquisition"
                            } else {
                                "login"
                            }, if (response.body()!!.isNewAccount()) {
                                "signup_successful"
                            } else {
                                "login_successful"
                            })
                            app.trackingHelper().trackEvent("access", "google_granted")

                            // Reuse the stored user info only if it exists and holds a user
                            val manager = app.commonSPManager()
                            // A fresh BaseUserInformation is used when nothing is stored, the
                            // string is empty, or the parsed object has no user; otherwise the
                            // other stored fields, such as the session cookie, are kept.
                            val userInfo = manager
                                .loadUserInfoJson()
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { manager.gson.fromJson<BaseUserInformation<JsonObject>>(it, manager.getType(BaseUserInformation::class.java, JsonObject::class.java)) }
                                ?.takeIf { it.user != null }
                                    ?: BaseUserInformation()

                            // The server's profile replaces whatever user was stored.
                            userInfo.user = response.body()!!.userProfile

                            val sessionCookie = NetworkUtil.getCookieString(response.headers())
                            // A response without a cookie leaves the previously stored session
                            // cookie in place.
                            if (sessionCookie != null) {
                                userInfo.sessionCookie = sessionCookie
                            }

                            app.commonSPManager().saveUserInfo(userInfo)
                            // Stores the sign-in moment as epoch milliseconds.
                            app.commonSPManager().setSignInDateTime(System.currentTimeMillis())

                            // Runs only after the user info and timestamp have been saved.
                            onSuccess.invoke()
                        } else {
                            app.trackingHelper().trackEvent("access", "google_denied")
                            onFailure.invoke(response)
                        }
                    }

                    // No response exists here, so onFailure gets null and no denied event is
                    // tracked.
                    override fun onFailure(call: Call<GoogleAuthResponse>, t: Throwable) {
                        onFailure.invoke(null)
                    }
                })
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            app.trackingHelper().trackEvent("access", "google_denied")
            // This path logs the status code and tracks a denial, but calls neither onSuccess nor
            // onFailure.
            Logjourni.e("Login", "failed code: " + e.statusCode)
        }
    }

    fun connect(task: Task<GoogleSignInAccount>, onSuccess: () -> Unit, onFailure: (r: Response<*>?) -> Unit) {
        try {
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                // Linking uses the generic provider endpoint with the name google plus both
                // tokens, rather than the Google auth endpoint.
                val body = AuthRequest("google", account.idToken, account.serverAuthCode)
                postAuth(arrayListOf(body), true, onSuccess, onFailure)
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            app.trackingHelper().trackEvent("access", "google_denied")
            e.printStackTrace()
        }
    }

    fun revokeAccess(onSuccess: () -> Unit, onFailure: (r: Response<*>?) -> Unit) {
        // The backend unlink runs in the completion listener, so it is sent whether or not
        // Google's revocation succeeded.
        mGoogleSignInClient.revokeAccess().addOnCompleteListener {
            // Carries only the provider name, with no tokens.
            val body = AuthRequest("google")
            postAuth(arrayListOf(body), false, onSuccess, onFailure)
        }
    }

    /**
     * isConnect true means linking, and only then are granted or denied events tracked; unlinking
     * reports its result without tracking.
     */
    private fun postAuth(body: ArrayList<AuthRequest>, isConnect: Boolean, onSuccess: () -> Unit, onFailure: (r: Response<*>?) -> Unit) {
        iAuthAPI.postAuths(body).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                if (response.isSuccessful) {
                    if (isConnect) {
                        app.trackingHelper().trackEvent("access", "google_granted")
                    }
                    onSuccess.invoke()
                } else {
                    if (isConnect) {
                        app.trackingHelper().trackEvent("access", "google_denied")
                    }
                    onFailure.invoke(response)
                }
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                onFailure.invoke(null)
            }
        })
    }
}
