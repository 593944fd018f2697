/*
 * Holds two flags: whether an email is valid and whether it has already been taken.
 */
package com.evrolor.auth.network.responses

class ValidateEmailResponse(val isValid: Boolean, val hasBeenTaken: Boolean)
