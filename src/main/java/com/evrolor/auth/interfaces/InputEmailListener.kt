/*
 * Callback for handing back an entered email with the view involved.
 */
package com.evrolor.auth.interfaces

import android.view.View

interface InputEmailListener {
    fun onEmailDone(view: View, email: String)
}
