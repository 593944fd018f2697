/*
 * Wraps one non-null token string named fcmToken.
 */
package com.evrolor.auth.network.requests

class LogoutRequest(val fcmToken: String)
