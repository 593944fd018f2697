/*
 * Mutable holder for a generic user, a session cookie and a device token.
 */
package com.evrolor.common.bean

class BaseUserInformation<T> {
    /**
     * Stays null until a caller assigns a user.
     */
    var user: T? = null
    var sessionCookie = ""
    var deviceToken = ""
}
