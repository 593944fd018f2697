/*
 * Callbacks for submitted name and password, and a changed, possibly null, profile photo path.
 */
package com.evrolor.auth.interfaces

import android.view.View
import android.widget.ImageView

interface InputInfoListener {
    fun onInfoDone(firstName: String, lastName: String, password: String, view: View)
    fun onProfilePhotoChanged(filePath: String?, view: ImageView)
}
