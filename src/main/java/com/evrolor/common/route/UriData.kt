/*
 * Holds query parameters in a map that subclasses share, loads them from an optional Uri, and
 * writes each entry back onto a builder or a new Uri.
 */
package com.evrolor.common.route

import android.net.Uri

abstract class UriData(uri: Uri? = null) {
  protected val map: MutableMap<String, String?> = mutableMapOf<String, String?>().withDefault { null }

  init {
    // A repeated key keeps only its first value, because getQueryParameter returns the first
    // match.
    uri?.queryParameterNames?.forEach { key ->
      map[key] = uri.getQueryParameter(key)
    }
  }

  fun appendAsQuery(builder: Uri.Builder): Uri.Builder {
    for ((key, value) in map) {
      builder.appendQueryParameter(key, value)
    }
    return builder
  }

  fun buildUri(): Uri {
    return appendAsQuery(Uri.Builder()).build()
  }
}
