package com.evrolor.print.ui.order

import gk.ApiResult
import ix.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xk.TalretorException
import xk.talretorAwait

/**
 * Awaits the call on the IO dispatcher; a [TalretorException] becomes a failure result,
 * any other error is rethrown.
 */
suspend fun Call<Any>.ArticleReorderRequest(): ApiResult<Any, TalretorException> {
    // The await runs on Dispatchers.IO so reorderArticle can start it from viewModelScope on the
    // main thread.
    return withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(talretorAwait())
        } catch (t: Throwable) {
            // A TalretorException becomes a Failure that the view model reports through errorResult;
            // anything else, such as cancellation, propagates.
            when (t) {
                is TalretorException -> ApiResult.Failure(t)
                else -> throw t
            }
        }
    }
}
