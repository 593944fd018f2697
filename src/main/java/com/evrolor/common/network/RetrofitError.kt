package com.evrolor.common.network

/**
 * HTTP status codes the network layer groups by how a failed request is handled.
 */
class RetrofitError(val status: String = "") {

    companion object {

        // 401 - Unauthorized
        const val UNAUTHORIZED = 401

        // 403 - Forbidden
        const val FORBIDDEN = 403

        /**
         * 408 - Request Timeout
         */
        const val TIMEOUT = 408

        /**
         * 400 - Bad Request
         */
        const val BAD_REQUEST = 400

        /**
         * 415 - Unsupported Media Type
         */
        const val UNSUPPORTED_MEDIA_TYPE = 415

        /**
         * 410 - Gone
         */
        const val GONE = 410
        /**
         * 499 - permanent error
         */
        const val PERMANENT = 499

        /**
         * 5xx server errors plus request timeout, treated as temporary.
         *
         * @return temporary server error codes
         */
        val getTemporaryServerErrorCodes: List<Int>
            get() = (500..599).toMutableList().apply { add(TIMEOUT) }
    }
}
