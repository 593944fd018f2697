package com.evrolor.print.ui.shopping

import api.ApiCall
import network.ApiException
import network.journiAwait
import response.ApiResponse
import result.Result

/**
 * Suspend helper that awaits an `ApiResponse` with `journiAwait` and wraps it into a `Result`,
 * turning an `ApiException` into a failure and rethrowing any other error.
 */
suspend fun ApiCall<ApiResponse>.awaitResultAlt(): Result<ApiResponse, ApiException> =
    try {
        // Only an ApiException becomes a failure, so coroutine cancellation and other errors still
        // reach the caller.
        Result.Success(journiAwait())
    } catch (e: ApiException) {
        Result.Failure(e)
    }
