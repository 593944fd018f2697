/*
 * Connectivity checks and handling of failed Retrofit responses. onRetrofitError asks
 * getErrorMessage for a server message. getErrorMessage reads a plain-text error body directly, or
 * converts an application body through parseError into RetrofitError and takes its status. With a
 * message, a dialog shows it, with a retry label for 4xx codes. Without one, a generic alert
 * appears when online, or an offline toast otherwise.
 */
package com.evrolor.common.utils

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.widget.Toast
import com.evrolor.common.R
import app.base.BaseActivity
import app.ui.AlertUtil
import com.evrolor.common.network.RetrofitError
import java.io.IOException
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import retrofit2.Response
import retrofit2.Retrofit

object NetworkUtil {

    /**
     * Returns the segment of the Set-Cookie header before the first semicolon. For example,
     * "sid=abc; Path=/" gives "sid=abc". OkHttp's Headers.get picks the last Set-Cookie value, and
     * a missing header gives null.
     */
    fun getCookieString(headers: Headers): String? {
        var cookie: String? = null
        headers["Set-Cookie"]?.let {
            val components = it.split(";")
            val lastIndex = components.indexOfLast { it.isNotEmpty() }

            val cookieValues = if (lastIndex >= 0)
                components.take(lastIndex + 1)
            else emptyList()

            cookie = cookieValues[0]
        }
        return cookie
    }

    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // isConnectedOrConnecting also counts a network that is still being set up as online.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    fun isWifiConnected(context: Context): Boolean {
        val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo
        if (wifiMgr.isWifiEnabled) {
            wifiInfo = wifiMgr.connectionInfo
            // A networkId of -1 means the Wi-Fi radio is on but not associated with any network.
            if (wifiInfo.networkId != -1) {
                return true
            }
        }
        return false
    }

    fun onNoConnectivityError(context: Context, listener: DialogInterface.OnClickListener? = null) {
        // The dialog appears only for a resumed BaseActivity; any other context gets nothing.
        if (context is BaseActivity && context.isResumed) {
            AlertUtil.showWithResources(context, R.string.main_offline, R.string.main_error_try_again, listener)
        }
    }

    @JvmOverloads
    fun onRetrofitError(retrofit: Retrofit, context: Context, response: Response<*>?, listener: DialogInterface.OnClickListener? = null) {
        // Contexts that are not a BaseActivity skip the resumed check and go straight on; a null
        // response shows nothing.
        if (context is BaseActivity && !context.isResumed) return
        response ?: return
        var message = ""
        message = getErrorMessage(retrofit, response, message)
        if (message.isNotEmpty()) {
            // Example: a 404 passes the retry label, while a 500 passes null in its place.
            val canRetry = response.code() in 400..499
            AlertUtil.showDialog(context, message, if (canRetry) context.getString(R.string.main_error_try_again) else null,
                    listener)
        } else {
            if (isOnline(context)) {
                AlertUtil.showWithResources(context, R.string.main_error_oops, R.string.main_error_try_again,
                        listener)
            } else {
                Toast.makeText(context, R.string.main_offline, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun getErrorMessage(retrofit: Retrofit, response: Response<*>, defaultMsg: String): String {
        var message1 = defaultMsg
        val errorBody = response.errorBody()
        if (errorBody != null) {
            val mediaType = errorBody.contentType()
            if (mediaType != null) {
                // Type and subtype are compared against parsed constants, so only text/plain
                // bodies are read as raw text, whatever their charset parameter.
                if (mediaType.type == "text/plain".toMediaTypeOrNull()!!.type && mediaType.subtype == "text/plain".toMediaTypeOrNull()!!.subtype) {
                    try {
                        // An OkHttp response body can be read only once, so it is consumed here.
                        message1 = errorBody.string()
                        Logjourni.i("message", message1)

                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }

                } else if (mediaType.type == "application/json".toMediaTypeOrNull()!!.type)
                    message1 = parseError(retrofit, response).status
            }
        }
        return message1
    }

    fun parseError(retrofit: Retrofit, response: Response<*>): RetrofitError {
        // Retrofit picks a converter from its registered factories for RetrofitError, with no
        // annotations.
        val converter = retrofit.responseBodyConverter<RetrofitError>(RetrofitError::class.java,
                arrayOfNulls(0))

        val error: RetrofitError
        try {
            val errorBody = response.errorBody()
            // A missing body throws NullPointerException and a failed read throws IOException.
            // Both, like a null conversion result, yield a default RetrofitError.
            error = converter.convert(errorBody!!) ?: RetrofitError()
        } catch (e: IOException) {
            return RetrofitError()
        } catch (e: NullPointerException) {
            return RetrofitError()
        }

        return error
    }
}
