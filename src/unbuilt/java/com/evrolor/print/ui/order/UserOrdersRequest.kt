package com.evrolor.print.ui.order

import gk.ApiResult
import ix.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mp.UserOrders
import xk.TalretorException
import xk.talretorAwait

/**
 * Awaits the call on the IO dispatcher; a [TalretorException] becomes a failure result,
 * any other error is rethrown.
 */
suspend fun Call<UserOrders>.UserOrdersRequest(): ApiResult<UserOrders, TalretorException> {
    // The network await runs on the IO dispatcher, so callers on the main thread are not blocked.
    return withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(talretorAwait())
        } catch (t: Throwable) {
            // Only a TalretorException becomes a failure; any other error, including coroutine
            // cancellation, is rethrown, so loadOrderList's coroutine ends without setting a
            // result.
            when (t) {
                is TalretorException -> ApiResult.Failure(t)
                else -> throw t
            }
        }
    }
}
