/*
 * Declares three operations: two take an activity, a source and an optional profile flag and
 * return a string through the completed callback; the third shows a profile image in a view.
 */
package com.evrolor.common.helpers

import android.content.Context
import android.widget.ImageView
import app.base.BaseActivity
import java.io.File

interface ImageUploadHelper {
    fun resizeAndUploadSingleSystemPicture(
            activity: BaseActivity,
            file: File,
            isProfile: Boolean?,
            completed: (String) -> Unit
    )

    fun uploadSingleRemotePicture(
            activity: BaseActivity,
            address: String,
            isProfile: Boolean?,
            completed: (String) -> Unit
    )

    fun displayProfileImage(context : Context, path : String, view : ImageView)
}
