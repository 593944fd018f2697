/*
 * Base for Retrofit call wrappers that present a Call<TIn> as a Call<TOut>. Cancellation, state,
 * request and timeout queries go straight to the wrapped proxy. Subclasses must supply enqueue and
 * clone, and execute throws, so only asynchronous use works.
 */
package com.evrolor.common.network

import okio.Timeout

import okhttp3.Request

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<TIn : Any, TOut : Any>(
    val proxy: Call<TIn>
) : Call<TOut> {
    override fun execute(): Response<TOut> = throw NotImplementedError()
    override fun cancel() = proxy.cancel()
    override fun isExecuted() = proxy.isExecuted
    override fun isCanceled() = proxy.isCanceled
    override fun request(): Request = proxy.request()
    override fun timeout(): Timeout = proxy.timeout()
    abstract override fun enqueue(callback: Callback<TOut>)
    abstract override fun clone(): Call<TOut>
}
