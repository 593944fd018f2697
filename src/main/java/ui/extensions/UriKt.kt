package ui.extensions

import android.net.Uri

/**
 * Builds a short display form: http and https schemes and the query are dropped, other schemes are
 * kept.
 */
fun Uri.toDisplayUrl(): String {
    val displayUriBuilder = Uri.Builder()
    val schemes = listOf("http", "https")
    displayUriBuilder.scheme(if (schemes.contains(scheme)) null else scheme)
    displayUriBuilder.authority(authority)
    displayUriBuilder.path(path)
    displayUriBuilder.query(null)
    val urlString = displayUriBuilder.build().toString()
    // The ellipsis marks a removed query, so "host/a?b=1" shows as "host/a...".
    val urlWithEllipsis = if (query != null) {
        "$urlString..."
    } else {
        urlString
    }
    return urlWithEllipsis.removePrefix("//").removePrefix("www.")
}
