/*
 * Extends RetrofitCallback so the caller's callbacks run first, then shows an alert: one built
 * from the response for non-2xx replies, or a no-connectivity alert when the call itself failed.
 */
package com.evrolor.common.network

import app.base.BaseActivity
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.network.retrofit.RestClient
import retrofit2.Call
import retrofit2.Response

class ErrorAlertCallback<T>(
    private val activity: BaseActivity,
    callback: RetrofitCallback.OptionalCallback<T>
) : RetrofitCallback<T>(activity, callback) {

    /**
     * The alert step runs after super even when super skipped the callbacks because the activity
     * was not resumed.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        super.onResponse(call, response)

        if (!response.isSuccessful) {
            // The legacy client's Retrofit (built by getInstance) reads the error body.
            RestClient.getInstance(activity)
            NetworkUtil.onRetrofitError(RestClient.retrofit(), activity, response)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        super.onFailure(call, t)

        NetworkUtil.onNoConnectivityError(activity)
    }
}
