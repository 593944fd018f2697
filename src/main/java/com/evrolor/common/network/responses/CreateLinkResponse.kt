package com.evrolor.common.network.responses

/**
 * The share link the server created for a trip or an invite.
 */
data class CreateLinkResponse(val url: String? = null)
