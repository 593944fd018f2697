/*
 * Callback that receives the email and password submitted for sign-in.
 */
package com.evrolor.auth.interfaces

interface SignInListener {
    fun onSignIn(email: String, password: String)
}
