/*
 * Wraps a single email string in an object.
 */
package com.evrolor.auth.network.requests

class EmailRequest(val email: String)
