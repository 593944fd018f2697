/*
 * Callback contract receiving the old and new password a user entered.
 */
package com.evrolor.auth.interfaces

interface ChangePasswordListener {
    fun onPasswordChanged(oldPw: String, newPw: String)
}
