package com.evrolor.common.network.responses

/**
 * The server's plain answer to an action: a status text that can be shown to the user as it is.
 */
data class StatusResponse(val status: String? = null)
