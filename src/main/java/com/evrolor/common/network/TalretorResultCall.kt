/*
 * Wraps a Retrofit Call<T> so that callers receive TypedResult<T, TalretorError> instead of raw
 * responses. enqueue forwards to the proxy and translates its callbacks: a successful HTTP
 * response becomes Success, and an unsuccessful one becomes a Failure built by
 * TalretorError.fromResponse.
 */
package com.evrolor.common.network

import com.evrolor.common.TypedResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TalretorResultCall<T : Any>(proxy: Call<T>) : CallDelegate<T, TypedResult<T, TalretorError>>(proxy) {

    override fun clone(): Call<TypedResult<T, TalretorError>> {
        // The clone wraps a clone of the proxy, so it starts unexecuted and is still adapted.
        return TalretorResultCall(proxy.clone())
    }

    override fun enqueue(callback: Callback<TypedResult<T, TalretorError>>) {
        proxy.enqueue(object : Callback<T> {

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Failures TalretorError can map become a successful Response carrying Failure;
                // unmapped throwables still reach callback.onFailure.
                TalretorError.fromFailure(call, t)?.let { error ->
                    callback.onResponse(
                        this@TalretorResultCall,
                        Response.success(TypedResult.Failure(error))
                    )
                } ?: callback.onFailure(this@TalretorResultCall, t)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = when (response.isSuccessful) {
                    true -> TypedResult.Success(response.body() as T)
                    false -> TypedResult.Failure(TalretorError.fromResponse(response))
                }
                // Both outcomes are wrapped in Response.success, so callers read HTTP errors from
                // the TypedResult and not from the Retrofit response.
                callback.onResponse(this@TalretorResultCall, Response.success(body))
            }
        })
    }
}
