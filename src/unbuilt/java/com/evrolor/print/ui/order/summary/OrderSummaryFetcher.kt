package com.evrolor.print.ui.order.summary

import com.evrolor.common.network.ApiException
import com.evrolor.common.network.talretorAwait
import core.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import order.OrderSummary
import retrofit2.Call

/**
 * Awaits the call on the IO dispatcher; API errors become an error result, anything else is rethrown.
 */
internal suspend fun OrderSummaryFetcher(
    call: Call<OrderSummary>
): NetworkResult<OrderSummary, ApiException> {
    // The blocking await runs on the IO dispatcher, so callers on the main thread resume only once
    // the result is ready.
    return withContext(Dispatchers.IO) {
        try {
            NetworkResult.Success(
                talretorAwait(call)
            )
        } catch (exception: Throwable) {
            // Only ApiException becomes an error result; cancellation and other exceptions
            // propagate unchanged to the caller.
            when (exception) {
                is ApiException -> NetworkResult.Error(exception)
                else -> throw exception
            }
        }
    }
}
