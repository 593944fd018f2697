package com.evrolor.common.network.responses

/**
 * The plain answer of the calls that only report how they went, e.g. a status text to show.
 */
data class StatusResponse(
    val status: String?
)
