/*
 * Adapts Retrofit's Callback to an OptionalCallback whose methods all default to no-ops and drops
 * every result while the activity is not resumed; otherwise it reports success or failure, then
 * onComplete.
 */
package com.evrolor.common.network

import app.base.BaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class RetrofitCallback<T>(
    private val activity: BaseActivity,
    private val callback: OptionalCallback<T>
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!activity.isResumed) {
            return
        }

        if (response.isSuccessful) {
            callback.onSuccess(response.body()!!)
        } else {
            callback.onFailure(response)
        }

        callback.onComplete()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (!activity.isResumed) {
            return
        }

        // A transport failure has no response, so onFailure receives its null default.
        callback.onFailure()
        callback.onComplete()
    }

    interface OptionalCallback<T> {
        fun onSuccess(body: T) {}
        fun onFailure(response: Response<T>? = null) {}
        fun onComplete() {}
    }
}
