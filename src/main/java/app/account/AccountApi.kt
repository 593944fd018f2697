/*
 * Declares the Retrofit service for account operations: password recovery and change, Facebook,
 * Google and email login or signup, user creation, email change and validation, account deletion,
 * confirmation popups and logout. A Retrofit-built implementation turns each annotated method into
 * an HTTP request, serializing any @Body argument as the request body. The interface holds no
 * state, and every result arrives wrapped in TypedResult with TalretorError on failure.
 */
package app.account

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.responses.StatusResponse
import okhttp3.ResponseBody
import com.google.gson.JsonObject
import auth.AuthCredentials
import auth.AuthTokens
import auth.CreateUserRequest
import auth.PasswordChange
import auth.PushToken
import auth.RegistrationRequest
import auth.TokenPayload
import auth.UserAccount
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.auth.network.requests.LoginRequest
import com.evrolor.auth.network.responses.GoogleAuthResponse
import app.ticket.TermsAcceptance
import app.ticket.TicketState

/**
 * Each call is suspend and returns a TypedResult with TalretorError as the error type.
 */
interface AccountApi {
    @POST("/api/v8.0/user/lost-password")
    suspend fun lostPassword(@Body body: EmailRequest): TypedResult<StatusResponse, TalretorError>

    /**
     * The Facebook, create, login and signup calls return a nullable raw JsonObject, so callers
     * parse the payload themselves and must handle a null body.
     */
    @POST("/api/v8.0/user/fb-login")
    suspend fun fbLogin(@Body body: TokenPayload): TypedResult<JsonObject?, TalretorError>

    @POST("/api/v8.0/user/fb-signup")
    suspend fun fbSignup(@Body body: UserAccount): TypedResult<JsonObject?, TalretorError>

    @POST("/api/v7.3/user/create")
    suspend fun postUserCreate(@Body body: CreateUserRequest): TypedResult<JsonObject?, TalretorError>

    @POST("/api/v8.0/user/login")
    suspend fun login(@Body body: LoginRequest): TypedResult<JsonObject?, TalretorError>

    @POST("/api/v8.0/user/signup")
    suspend fun signUp(@Body body: RegistrationRequest): TypedResult<JsonObject?, TalretorError>

    @POST("/api/v6.4/user/google-auth")
    suspend fun postGoogleAuth(@Body request: AuthTokens): TypedResult<GoogleAuthResponse, TalretorError>

    /**
     * Sends all credentials in one request body as a JSON array; the Unit result means any
     * response body is ignored.
     */
    @POST("/api/v8.0/user/auth")
    suspend fun postAuths(@Body authorizations: List<AuthCredentials>): TypedResult<Unit, TalretorError>

    @POST("/api/v8.0/user/change-password")
    suspend fun changePassword(@Body body: PasswordChange): TypedResult<StatusResponse, TalretorError>

    @POST("/api/v2.0/user/change-email")
    suspend fun changeEmail(@Body request: EmailRequest): TypedResult<StatusResponse, TalretorError>

    @POST("/api/v2.1/user/validate-email")
    suspend fun validateEmail(@Body request: EmailRequest): TypedResult<TicketState, TalretorError>

    /**
     * Takes no body; the raw ResponseBody is returned for the caller to read or close.
     */
    @DELETE("/api/v8.0/user/profile")
    suspend fun deleteUser(): TypedResult<ResponseBody, TalretorError>

    @GET("/api/v8.0/user/confirmation-popups")
    suspend fun getConfirmations(): TypedResult<TermsAcceptance, TalretorError>

    @POST("/api/v8.0/user/logout")
    suspend fun logout(@Body fcmToken: PushToken): TypedResult<StatusResponse, TalretorError>
}
