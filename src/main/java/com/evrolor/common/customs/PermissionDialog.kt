/*
 * Shows one of two alert dialogs for a runtime permission: a reason dialog whose Yes button
 * requests the permission, or a settings dialog whose button opens the app settings screen. The
 * caller picks the dialog through the type value, and the private when-mappings look up each
 * title, message and request code from the permission name. Requests go through the given
 * fragment, or else through the wrapped context cast to an Activity, so with no fragment the base
 * context must be an Activity. The optional onDismiss runs on No in the reason dialog and on any
 * dismissal of the settings dialog.
 */
package com.evrolor.common.customs

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.evrolor.common.R
import com.evrolor.common.utils.PermissionHelper

/**
 * Shows dialog with a reason for requesting certain permission and a button to request such permission.
 * Might instead show a dialog with a button that opens the "App settings" screen.
 */
class PermissionDialog(base: Context) : ContextWrapper(base) {

    /**
     * Dialog kinds for the type argument of show.
     */
    companion object {
        const val TYPE_REASON = 0
        const val TYPE_SETTINGS = 1
    }

    /**
     * see [show(fragment, type, permission)]
     */
    @JvmOverloads
    fun show(type: Int, permission: String, onDismiss: Runnable? = null) {
        // Passes a null fragment, so a Yes in the reason dialog requests through the base context
        // as an Activity.
        show(null, type, permission, onDismiss)
    }

    /**
     * Shows permission dialog depending on specified [type]. The permission is requested through
     * [fragment], or through the base activity if [fragment] is null.
     */
    @JvmOverloads
    fun show(fragment: Fragment?, type: Int, permission: String, onDismiss: Runnable? = null) {
        // Any type other than TYPE_REASON gives the settings dialog, not just TYPE_SETTINGS.
        if (type == TYPE_REASON) {
            createReasonDialog(fragment, permission, onDismiss).show()
        } else {
            createSettingsDialog(permission, onDismiss).show()
        }
    }

    /**
     * Not cancelable, so the user must press Yes or No; no dismiss listener is set, so Yes
     * requests the permission without running onDismiss.
     */
    private fun createReasonDialog(fragment: Fragment?, permission: String, onDismiss: Runnable?) =
            AlertDialog.Builder(this)
                    .setTitle(getTitleResId(permission))
                    .setMessage(getReasonMessageResId(permission))
                    .setPositiveButton(R.string.main_yes) { di, i ->
                        if (fragment != null) PermissionHelper.requestPermission(fragment, getRequestCode(permission), permission)
                        else PermissionHelper.requestPermission(baseContext as Activity, getRequestCode(permission), permission)

                    }
                    .setNegativeButton(R.string.main_no) { di, i ->
                        onDismiss?.run()
                    }
                    .setCancelable(false)

    /**
     * Cancelable, and onDismiss is the dismiss listener, so it runs however the dialog closes,
     * including after the settings button.
     */
    private fun createSettingsDialog(permission: String, onDismiss: Runnable?) =
            AlertDialog.Builder(this)
                    .setTitle(getTitleResId(permission))
                    .setMessage(getSettingsMessageResId(permission))
                    .setPositiveButton(R.string.button_open_settings) { di, i ->
                        PermissionHelper.openAppSettings(this)
                    }
                    .setOnDismissListener { onDismiss?.run() }

    /**
     * Supports only these three permissions; any other permission gives -1.
     */
    private fun getRequestCode(permission: String): Int = when (permission) {
        ACCESS_FINE_LOCATION -> PermissionHelper.REQUEST_CODE_LOCATION
        READ_CONTACTS -> PermissionHelper.REQUEST_CODE_CONTACTS
        WRITE_EXTERNAL_STORAGE -> PermissionHelper.REQUEST_CODE_STROAGE
        else -> -1
    }

    /**
     * This lookup and the two below take the same three permissions and return 0 for any other
     * permission.
     */
    @StringRes
    private fun getTitleResId(permission: String) = when (permission) {
        ACCESS_FINE_LOCATION -> R.string.location_permission_title
        READ_CONTACTS -> R.string.permission_contacts_title
        WRITE_EXTERNAL_STORAGE -> R.string.permission_pictures_title
        else -> 0
    }

    @StringRes
    private fun getReasonMessageResId(permission: String) = when (permission) {
        ACCESS_FINE_LOCATION -> R.string.location_permission_message
        READ_CONTACTS -> R.string.permission_contacts_description
        WRITE_EXTERNAL_STORAGE -> R.string.permission_pictures_description
        else -> 0
    }

    @StringRes
    private fun getSettingsMessageResId(permission: String) = when (permission) {
        // The settings message uses a different string for each permission than the reason message
        // does.
        ACCESS_FINE_LOCATION -> R.string.NSLocationWhenInUseUsageDescription
        READ_CONTACTS -> R.string.NSContactsUsageDescription
        WRITE_EXTERNAL_STORAGE -> R.string.NSPhotoLibraryUsageDescription
        else -> 0
    }
}
