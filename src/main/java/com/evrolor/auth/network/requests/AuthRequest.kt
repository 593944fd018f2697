/*
 * Carries a service name, an optional user id and token, and an integer rights value defaulting to
 * zero.
 */
package com.evrolor.auth.network.requests

class AuthRequest(val service: String, val serviceUserId: String? = null, val serviceToken: String? = null, val rights: Int = 0)
