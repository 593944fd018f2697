/*
 * Result of a user action. Every field is nullable, and message defaults to null when the
 * constructor is called without it.
 */
package com.evrolor.common.network.responses

data class UserActionResponse(
    val key: String?,
    val tripId: Int?,
    val tripEntryId: Int?,
    val userId: Int?,
    val url: String?,
    val message: String? = null
)
