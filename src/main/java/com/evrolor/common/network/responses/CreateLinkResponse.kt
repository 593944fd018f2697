package com.evrolor.common.network.responses

/**
 * The link the server made for sharing or inviting (see CreateLinkRequest).
 */
data class CreateLinkResponse(
    val url: String?
)
