/*
 * Classifies strings as URLs by parsing them with Uri.parse; a null input is false for both
 * checks.
 */
package app.url

import android.net.Uri

object UrlUtils {
    @JvmStatic
    fun isAbsoluteUrl(path: String?): Boolean {
        if (path == null) return false
        val uri = Uri.parse(path)
        val scheme = uri.scheme
        val host = uri.host
        // Both a non-blank scheme and a non-blank host are required, so "mailto:x" or a relative
        // path returns false.
        return !scheme.isNullOrBlank() && !host.isNullOrBlank()
    }

    @JvmStatic
    fun isHttpUrl(path: String?): Boolean {
        if (path == null) return false
        val scheme = Uri.parse(path).scheme
        return "https" == scheme || "http" == scheme
    }
}
