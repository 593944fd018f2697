/*
 * Retrofit endpoint that pages through the token owner's recent media, with count and max_id sent
 * as query parameters; the returned Call must still be executed.
 */
package com.evrolor.image.network

import com.evrolor.image.network.responses.MediaResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface IInstagramAPI {

    @GET("/v1/users/self/media/recent/")
    fun getSelfMediaRecent(@Query("access_token") accessToken: String,
                           @Query("count") count: Int,
                           @Query("max_id") maxId: String): Call<MediaResponse>
}
