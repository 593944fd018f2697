package com.evrolor.common.network.requests

/**
 * Asks the server what an app link stands for; the url is the link's path without the host.
 */
data class UserActionRequest(
    val url: String
)
