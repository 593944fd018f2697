package com.evrolor.auth.network.requests

/**
 * The e-mail sign-in body: the address and the password as the user typed them.
 */
class LoginRequest(val email: String, val password: String)
