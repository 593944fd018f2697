/*
 * Carries an ID token and an auth code, either of which may be null.
 */
package com.evrolor.auth.network.requests

class GoogleAuthRequest(val idToken: String?, val authCode: String?)
