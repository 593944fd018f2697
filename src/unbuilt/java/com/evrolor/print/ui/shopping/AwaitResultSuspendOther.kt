package com.evrolor.print.ui.shopping

import api.ApiCall
import model.ApiModelResponse
import network.ApiException
import network.journiAwait
import result.Result

/**
 * Suspend helper that awaits an `ApiModelResponse` with `journiAwait` and wraps it into a `Result`,
 * turning an `ApiException` into a failure and rethrowing any other error.
 */
suspend fun ApiCall<ApiModelResponse>.awaitResultVariant(): Result<ApiModelResponse, ApiException> =
    try {
        // An ApiException is turned into a failure; every other throwable, cancellation included,
        // is rethrown unchanged.
        Result.Success(journiAwait())
    } catch (e: ApiException) {
        Result.Failure(e)
    }
