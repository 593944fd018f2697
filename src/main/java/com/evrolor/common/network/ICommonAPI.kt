/*
 * Retrofit declarations for user endpoints: link creation, profile info, offers, actions and an
 * Iterable token. Link creation is declared twice: once returning a plain Call for callback use,
 * and once as a suspend function. Every suspend function returns TypedResult, so callers branch on
 * the result instead of catching.
 */
package com.evrolor.common.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import com.evrolor.common.TypedResult
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.common.network.requests.UserActionRequest
import com.evrolor.common.network.responses.CreateLinkResponse
import com.evrolor.common.network.responses.IterableJWT
import com.evrolor.common.network.responses.UserActionResponse
import com.evrolor.common.network.responses.UserInfoResponse
import com.evrolor.common.network.responses.UserOffersResponse

import retrofit2.Call

interface ICommonAPI {

    /**
     * A plain Call reports failures through its Callback or thrown exceptions, not as a
     * TalretorError value.
     */
    @POST("/api/v2.0/user/create-link")
    fun support_postUserCreateLink(
            @Body createLinkRequest: CreateLinkRequest
    ): Call<CreateLinkResponse>

    /**
     * Suspending calls return TypedResult, so failures arrive as a TalretorError value instead of an
     * exception.
     */
    @POST("/api/v2.0/user/create-link")
    suspend fun postUserCreateLink(
            @Body createLinkRequest: CreateLinkRequest
    ): TypedResult<CreateLinkResponse, TalretorError>

    @GET("/api/v1.0/user/info")
    suspend fun fetchUserInfo(): TypedResult<UserInfoResponse, TalretorError>

    @GET("/api/v1.0/user/offers")
    suspend fun getUserOffers(
    ): TypedResult<UserOffersResponse, TalretorError>

    @POST("/api/v6.0/user/action")
    suspend fun postUserAction(@Body request: UserActionRequest): TypedResult<UserActionResponse, TalretorError>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's own path,
     * whereas the "/api/..." paths start from the host root; clientType=mobile is fixed in the
     * path.
     */
    @GET("api/v1.0/auth/iterable?clientType=mobile")
    suspend fun getUserIterableJWT(): TypedResult<IterableJWT, TalretorError>
}
