/*
 * Single load-complete callback for the user profile, without the inherited scroll callbacks.
 */
package com.evrolor.talretor.interfaces

interface OnUserProfileListener{
    fun onUserProfileLoadComplete()
}
