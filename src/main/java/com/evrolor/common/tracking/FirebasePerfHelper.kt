/*
 * Declares starting a network trace for a URL and HTTP method, and stopping it with a response
 * code that may be null.
 */
package com.evrolor.common.tracking

interface FirebasePerfHelper {
  enum class HttpMethod {
    GET,
    POST
  }

  fun startNetworkTrace(url: String, httpMethod: HttpMethod)
  fun stopNetworkTrace(responseCode: Int?)
}
