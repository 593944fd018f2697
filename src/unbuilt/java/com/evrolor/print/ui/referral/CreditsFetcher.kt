package com.evrolor.print.ui.referral

import com.evrolor.common.network.ApiException
import com.evrolor.common.network.talretorAwait
import core.NetworkResult
import credits.UserCredits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Awaits the call on the IO dispatcher; API errors become an error result, anything else is rethrown.
 */
internal suspend fun CreditsFetcher(
    call: Call<UserCredits>
): NetworkResult<UserCredits, ApiException> {
    // Switches to IO for the blocking await; the result is returned on the caller's dispatcher.
    return withContext(Dispatchers.IO) {
        try {
            NetworkResult.Success(
                talretorAwait(call)
            )
        } catch (exception: Throwable) {
            // Non-API throwables, including cancellation, are rethrown rather than wrapped as an
            // error result.
            when (exception) {
                is ApiException -> NetworkResult.Error(exception)
                else -> throw exception
            }
        }
    }
}
