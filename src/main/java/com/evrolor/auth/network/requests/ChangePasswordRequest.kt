/*
 * Pairs the old password with the new one in one object.
 */
package com.evrolor.auth.network.requests

class ChangePasswordRequest(val oldpassword: String, val password: String)
