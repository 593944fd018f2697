package com.evrolor.print.ui.shopping

import api.ApiCall
import network.ApiException
import network.journiAwait
import result.Result

/**
 * Suspend helper that awaits the call with `journiAwait` and wraps the value into a `Result`,
 * turning an `ApiException` into a failure and rethrowing any other error.
 */
suspend fun ApiCall<Any>.awaitResult(): Result<Any, ApiException> =
    try {
        // Only an ApiException becomes a failure; cancellation and any other throwable still
        // propagate to the caller.
        Result.Success(journiAwait())
    } catch (e: ApiException) {
        Result.Failure(e)
    }
