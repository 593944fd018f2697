/*
 * Turns failed Retrofit calls into a closed set of displayable errors. fromFailure handles thrown
 * exceptions and fromResponse handles unsuccessful HTTP responses. Each subtype supplies an alert
 * title, message and icon, and falls back to string resources when the server gave no text.
 * UnknownError reports itself to the analytics logger as soon as it is built. The logger is
 * fetched through a Hilt entry point on the application singleton.
 */
package com.evrolor.common.network

import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.res.DrawableResources
import app.res.StringResources
import app.ui.AlertUtil

import analytics.AnalyticsTracker

import app.share2.ReviewPrompter

import java.io.IOException
import java.net.HttpURLConnection

import com.evrolor.common.base.BaseApplication

import com.google.gson.JsonParser

import okhttp3.Request

import retrofit2.Call
import retrofit2.Response

sealed class TalretorError : TalretorErrorDisplayable() {

    /**
     * Resolved through the application's singleton component on every access rather than stored,
     * so no error instance holds a tracker reference.
     */
    val logger: AnalyticsTracker
        get() = EntryPoints.get(BaseApplication.instance, EntryPointLoggingHelper::class.java).logger

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPointLoggingHelper {
        val logger: AnalyticsTracker
    }

    /**
     * Texts come from the error body and may be null; a null title or message falls back to the
     * generic strings in getTitle and getMessage.
     */
    data class ServerError internal constructor(
            val title: String?,
            override val message: String?,
            val devMessage: String?,
            val code: Int
    ) : TalretorError() {
        override fun getTitle(context: Context) = title ?: context.getString(StringResources.main_error_try_again)
        override fun getMessage(context: Context) = message ?: context.getString(StringResources.main_error_oops)
        override fun getIcon(context: Context) = DrawableResources.icon_warning
        /**
         * Status 424 gets an update button whose action calls ReviewPrompter(context).open; any
         * other code keeps the inherited neutral button.
         */
        override fun getNeutralButton(context: Context) =
            when (code) {
                424 -> AlertUtil.Button(StringResources.main_update) {
                    ReviewPrompter(context).open(context)
                }
                else -> super.getNeutralButton(context)
            }
    }

    data class ConnectivityError(val ioException: IOException) : TalretorError() {
        override fun getTitle(context: Context) = context.getString(StringResources.main_error_try_again)
        override fun getMessage(context: Context) = context.getString(StringResources.main_offline)
        override fun getIcon(context: Context) = DrawableResources.icon_nowifi
    }

    /**
     * Declared open so it can be subclassed; it carries no data and always shows the generic
     * alert.
     */
    open class GenericError : TalretorError() {
        override fun getTitle(context: Context) = context.getString(StringResources.main_error_try_again)
        override fun getMessage(context: Context) = context.getString(StringResources.main_error_oops)
        override fun getIcon(context: Context) = DrawableResources.icon_warning
    }

    data class UnknownError(
            val e: Throwable,
            val request: Request?
    ) : TalretorError() {
        /**
         * Logs at construction time, so each UnknownError instance is reported once; a missing
         * request prints as "null" before the exception text.
         */
        init {
            logger.logText("${request?.url} $e")
        }

        override fun getTitle(context: Context) = context.getString(StringResources.main_error_try_again)
        override fun getMessage(context: Context) = context.getString(StringResources.main_error_oops)
        override fun getIcon(context: Context) = DrawableResources.icon_warning
    }

    companion object {
        /**
         * Cancellation is checked first and yields null, so no alert appears, even though a
         * canceled OkHttp call usually fails with an IOException. Any other IOException counts as
         * lost connectivity.
         */
        fun fromFailure(call: Call<*>, e: Throwable): TalretorError? {
            return when {
                call.isCanceled -> null
                e is IOException -> ConnectivityError(e)
                else -> UnknownError(e, call.request())
            }
        }

        /**
         * Only the status code and error body decide the result. Example: a 500 carrying JSON
         * {"title":"A","status":"B"} gives ServerError("A", "B", null, 500).
         */
        fun fromResponse(response: Response<*>): TalretorError = when {
            // A cache-only request without a cached answer comes back as 504
            response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT && response.message() == "Unsatisfiable Request (only-if-cached)" -> {
                ConnectivityError(IOException(response.message()))
            }
            // Status 408 counts as offline with a fixed message, before any body is inspected.
            response.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                ConnectivityError(IOException("HTTP REQUEST TIMEOUT"))
            }
            else -> {
                // With no error body, only the code is kept, and the alert uses the default texts.
                val body = response.errorBody() ?: return ServerError(
                    title = null,
                    message = null,
                    code = response.code(),
                    devMessage = null)
                // Only type and subtype are kept, so "application/json; charset=utf-8" still
                // matches "application/json".
                val mimeType = response.errorBody()?.contentType()?.run { "$type/$subtype" }
                when (mimeType) {
                    "application/json" -> {
                        try {
                            // body.string() consumes the body, so each branch reads it only once.
                            val item = JsonParser.parseString(body.string()).asJsonObject
                            // Missing or non-primitive fields become null instead of throwing.
                            // "status" holds the user-facing message and "devStatus" the developer
                            // message.
                            val title = item.get("title")?.takeIf { it.isJsonPrimitive }?.asString
                            val message = item.get("status")?.takeIf { it.isJsonPrimitive }?.asString
                            val devMessage = item.get("devStatus")?.takeIf { it.isJsonPrimitive }?.asString
                            ServerError(title, message, devMessage, response.code())
                        } catch (e: Exception) {
                            // Invalid JSON, or JSON that is not an object, ends here; building
                            // UnknownError also logs the failure.
                            UnknownError(e, response.raw().request)
                        }
                    }
                    "text/plain" -> {
                        ServerError(
                            title = null,
                            message = try {
                                // An empty body becomes null, so the generic message is shown; a
                                // read failure is printed and falls back the same way.
                                body.string().takeUnless(String::isEmpty)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                null
                            },
                            code = response.code(),
                            devMessage = null)
                    }
                    else -> {
                        // Any other content type, for example text/html, keeps only the status
                        // code.
                        ServerError(
                            title = null,
                            message = null,
                            devMessage = null,
                            code = response.code())
                    }
                }
            }
        }
    }
}
