/*
 * Abstract base with two request-builder hooks whose bodies leave the builder unchanged.
 */
package app.ui

import okhttp3.Request

abstract class RequestConfigurer {
    fun configureRequest(requestBuilder: Request.Builder) {
    }

    fun prepareRequest(requestBuilder: Request.Builder) {
    }
}
