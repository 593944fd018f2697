/*
 * Retrofit declaration of the account endpoints: sign-up and login by password or Facebook, Google
 * auth, linking providers, profile, logout, password and email changes, email validation and event
 * tracking. Each method returns an unexecuted Call that the caller must execute or enqueue. Every
 * path starts with a slash, so Retrofit resolves it against the host root and drops any path in
 * the base URL. Sign-up, login and profile answer with a raw JsonObject, while the others use
 * typed responses.
 */
package com.evrolor.auth.network

import com.google.gson.JsonObject
import com.evrolor.auth.network.requests.AuthRequest
import com.evrolor.auth.network.requests.ChangePasswordRequest
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.auth.network.requests.FacebookLoginRequest
import com.evrolor.auth.network.requests.FacebookSignUpRequest
import com.evrolor.auth.network.requests.GoogleAuthRequest
import com.evrolor.auth.network.requests.LoginRequest
import com.evrolor.auth.network.requests.LogoutRequest
import com.evrolor.auth.network.requests.SignUpRequest
import com.evrolor.auth.network.responses.GoogleAuthResponse
import com.evrolor.auth.network.responses.ValidateEmailResponse
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.tracking.TrackSession

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IAuthAPI {
    @POST("/mobile/user/fb-signup")
    fun fbSignup(@Body body: FacebookSignUpRequest): Call<JsonObject>

    @POST("/mobile/user/signup")
    fun signUp(@Body body: SignUpRequest): Call<JsonObject>

    @POST("/mobile/user/fb-login")
    fun fbLogin(@Body body: FacebookLoginRequest): Call<JsonObject>

    @POST("/mobile/user/login")
    fun login(@Body body: LoginRequest): Call<JsonObject>

    @POST("/mobile/user/lost-password")
    fun lostPassword(@Body body: EmailRequest): Call<StatusResponse>

    @POST("/api/v2.0/user/change-email")
    fun changeEmail(@Body request: EmailRequest): Call<StatusResponse>

    /**
     * Takes a list, so several provider links can go in one request; GoogleAuthHelper sends a
     * one-element list for both linking and unlinking.
     */
    @POST("/mobile/user/auth")
    fun postAuths(@Body authorizations: ArrayList<AuthRequest>): Call<StatusResponse>

    /**
     * Answers with GoogleAuthResponse, whose new-account flag and user profile GoogleAuthHelper
     * reads after a successful call.
     */
    @POST("/api/v6.4/user/google-auth")
    fun postGoogleAuth(@Body request: GoogleAuthRequest): Call<GoogleAuthResponse>

    @GET("/mobile/user/profile")
    fun getUserProfile(): Call<JsonObject>

    /**
     * The whole LogoutRequest object is serialized as the JSON body, not a bare token string.
     */
    @POST("/mobile/user/logout")
    fun logout(@Body fcmToken: LogoutRequest): Call<StatusResponse>

    @POST("/mobile/user/change-password")
    fun changePassword(@Body body: ChangePasswordRequest): Call<StatusResponse>

    /**
     * EmptyResponse is used here, so callers only learn whether the call succeeded.
     */
    @POST("/api/v3.0/tracking/event")
    fun trackingEvent(@Body request: TrackSession): Call<EmptyResponse>

    @POST("/api/v2.1/user/validate-email")
    fun validateEmail(@Body request: EmailRequest): Call<ValidateEmailResponse>
}
