/*
 * Offers checkClientName, whose empty body returns without acting on the client or name.
 */
package app.ui

import okhttp3.OkHttpClient

object ClientNameChecker {
    fun checkClientName(client: OkHttpClient, name: String) {}
}
