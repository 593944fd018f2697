package com.evrolor.auth.network.requests

/**
 * Holds the user's current password and the replacement they chose.
 */
internal class ChangePasswordRequest(val oldpassword: String, val password: String)
