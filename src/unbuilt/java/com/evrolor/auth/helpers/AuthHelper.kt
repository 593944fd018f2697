/*
 * Wraps each asynchronous auth API call and reports the outcome through two caller callbacks:
 * onSuccess for a 2xx response, and onFailure with the Response for an HTTP error, or with null
 * when the call itself fails. Sign-up and log-in also record a tracking event and save the
 * returned user body, plus any session cookie, into the stored user info before calling onSuccess.
 * Log-out clears all user data before calling onSuccess. The other methods only relay the result
 * and store nothing locally.
 */
package com.evrolor.auth.helpers

import com.google.gson.JsonObject
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.auth.network.requests.ChangePasswordRequest
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.auth.network.requests.LoginRequest
import com.evrolor.auth.network.requests.LogoutRequest
import com.evrolor.auth.network.requests.SignUpRequest
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.utils.NetworkUtil
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app supplies the tracking helper, commonSPManager and clearAllUserData used below; iAuthAPI
 * builds the Retrofit calls.
 */
class AuthHelper @Inject constructor(private val app: BaseApplication,
                                     private val iAuthAPI: IAuthAPI) {
    fun signUp(email: String, password: String, firstName: String, lastName: String, onSuccess: () -> (Unit), onFailure: (Response<*>?) -> (Unit)) {

        // enqueue sends the request in the background and returns at once, so every result reaches
        // the caller only through these callbacks, never as a return value.
        iAuthAPI.signUp(SignUpRequest(email, password, firstName, lastName, true)).enqueue(object: Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // isSuccessful covers codes 200 to 299; any other code, such as 400 or 500, goes
                // to onFailure with the response so the caller can read the error.
                if (response.isSuccessful) {
                    app.trackingHelper().trackAuthEvent("acquisition", "signup_successful")
                    val commonSPManager = app.commonSPManager()
                    val jsonInfo = commonSPManager.loadUserInfoJson()
                    // Stored info is reused only when it already holds a user
                    val userInfo: BaseUserInformation<JsonObject> =
                            (if (jsonInfo.isNullOrEmpty()) null else commonSPManager.gson.fromJson<BaseUserInformation<JsonObject>>(
                                jsonInfo,
                                commonSPManager.getType(
                                    BaseUserInformation::class.java,
                                    JsonObject::class.java
                                )
                            ))?.takeIf { it.user != null }
                                    ?: BaseUserInformation()

                    // Replaces any previously stored user with the new body while keeping the
                    // other fields of the loaded info.
                    userInfo.user = response.body()
                    val cookieString = NetworkUtil.getCookieString(response.headers())
                    // The cookie is set only when the headers yield one, so a cookie saved earlier
                    // survives a response that carries none.
                    if (cookieString != null) {
                        userInfo.sessionCookie = cookieString
                    }

                    // Saving comes before onSuccess, so code run from onSuccess already finds the
                    // new user and cookie in storage.
                    app.commonSPManager().saveUserInfo(userInfo)

                    onSuccess()
                } else {
                    onFailure(response)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A null argument tells the caller that no HTTP response arrived, as opposed to an
                // error response.
                onFailure(null)
            }
        })
    }

    /**
     * Follows the same path as signUp, with a login tracking event in place of the acquisition
     * one.
     */
    fun logIn(email: String, password: String, onSuccess: () -> (Unit), onFailure: (Response<*>?) -> (Unit)) {

        iAuthAPI.login(LoginRequest(email, password)).enqueue(object: Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    app.trackingHelper().trackAuthEvent("login", "login_successful")

                    val commonSPManager = app.commonSPManager()
                    val jsonInfo = commonSPManager.loadUserInfoJson()
                    // Stored info is reused only when it already holds a user
                    val userInfo: BaseUserInformation<JsonObject> =
                            (if (jsonInfo.isNullOrEmpty()) null else commonSPManager.gson.fromJson<BaseUserInformation<JsonObject>>(
                                jsonInfo,
                                commonSPManager.getType(
                                    BaseUserInformation::class.java,
                                    JsonObject::class.java
                                )
                            ))?.takeIf { it.user != null }
                                    ?: BaseUserInformation()

                    userInfo.user = response.body()
                    val cookieString = NetworkUtil.getCookieString(response.headers())
                    if (cookieString != null) {
                        userInfo.sessionCookie = cookieString
                    }

                    app.commonSPManager().saveUserInfo(userInfo)

                    onSuccess()
                } else {
                    onFailure(response)
                }
            }

            override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
                onFailure(null)
            }
        })
    }

    /**
     * deviceToken is sent to the server inside the logout request.
     */
    fun logOut(deviceToken: String, onSuccess: () -> (Unit), onFailure: (Response<*>?) -> (Unit)) {
        iAuthAPI.logout(LogoutRequest(deviceToken)).enqueue(object: Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                if (response.isSuccessful) {
                    // Local user data is cleared only after the server accepts the logout; on an
                    // error response or a failed call it stays in place.
                    app.clearAllUserData()
                    onSuccess()
                } else {
                    onFailure(response)
                }
            }

            override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
                onFailure(null)
            }
        })
    }

    /**
     * Neither the stored user info nor the session cookie changes here, whatever the outcome.
     */
    fun changePassword(oldPw: String, newPw: String, onSuccess: () -> (Unit), onFailure: (Response<*>?) -> (Unit)) {

        iAuthAPI.changePassword(ChangePasswordRequest(oldPw, newPw)).enqueue(object: Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    onFailure(response)
                }
            }

            override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
                onFailure(null)
            }
        })
    }

    /**
     * Unlike the other methods, onSuccess here takes a String, the status field from the response
     * body.
     */
    fun changeEmail(email: String, onSuccess: (String?) -> (Unit), onFailure: (Response<*>?) -> (Unit)) {
        iAuthAPI.changeEmail(EmailRequest(email)).enqueue(object: Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                if (response.isSuccessful) {
                    onSuccess(response.body()!!.status)
                } else {
                    onFailure(response)
                }
            }

            override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
                onFailure(null)
            }
        })
    }

    fun recover(email: String, onSuccess: () -> (Unit), onFailure: (Response<*>?) -> (Unit)) {
        iAuthAPI.lostPassword(EmailRequest(email)).enqueue(object: Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                // A stricter test than the other methods: a 2xx code other than 200, such as 204,
                // is passed to onFailure along with its response.
                if (response.isSuccessful && response.code() == 200) {
                    onSuccess()
                } else {
                    onFailure(response)
                }
            }

            // As elsewhere, a call that fails before any response arrives reaches onFailure with
            // null.
            override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
                onFailure(null)
            }
        })
    }
}
