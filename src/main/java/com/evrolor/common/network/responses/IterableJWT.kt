package com.evrolor.common.network.responses

/**
 * The token Iterable's SDK signs its requests with for the signed-in user.
 */
data class IterableJWT(
    val token: String?
)
