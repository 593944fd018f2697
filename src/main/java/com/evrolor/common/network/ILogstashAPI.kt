/*
 * Posts a raw string body to the base URL itself, because "." resolves to the base URL's own
 * directory.
 */
package com.evrolor.common.network

import retrofit2.http.Body
import retrofit2.http.POST

import okhttp3.ResponseBody

interface ILogstashAPI {
    @POST(".")
    suspend fun postAlertLog(@Body request: String): ResponseBody
}
