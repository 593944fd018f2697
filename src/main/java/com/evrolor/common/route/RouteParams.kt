/*
 * Holds query parameters copied from an optional URI so they can be written back onto another URI
 * builder.
 */
package com.evrolor.common.route

import android.net.Uri

abstract class RouteParams(uri: Uri?) {

    internal val params: MutableMap<String, String?> =
        mutableMapOf<String, String?>().withDefault { null }

    /**
     * A null uri leaves the map empty.
     */
    init {
        uri?.queryParameterNames?.forEach { key ->
            params[key] = uri.getQueryParameter(key)
        }
    }

    fun appendParams(builder: Uri.Builder): Uri.Builder {
        params.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }

        return builder
    }
}
