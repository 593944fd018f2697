package app.ui

import q40.b0_2

abstract class RequestConfigurer {
    /**
     * Both methods leave the builder unchanged.
     */
    fun configureRequest(requestBuilder: b0_2.a_2) {
    }

    fun prepareRequest(requestBuilder: b0_2.a_2) {
    }
}
