/*
 * Picks the location permissions for the running Android version and forwards every check and
 * request to PermissionRequester.
 */
package app.media

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import app.ui.PermissionRequester
import javax.inject.Inject

class LocationPermissionHelper @Inject constructor(private val permissionHelper: PermissionRequester) {

    fun getPermissions(): Array<String> {
        // From Android 12 coarse location is requested alongside fine, since users there may grant
        // approximate location only.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun hasPermissions(context: Context) = permissionHelper.hasAnyPermission(context, getPermissions())

    /**
     * Always the negation of hasPermissions, as both make the same hasAnyPermission query.
     */
    fun isDenied(context: Context) = !permissionHelper.hasAnyPermission(context, getPermissions())

    fun openAppSettings() {
        permissionHelper.openAppSettings()
    }

    fun requestPermissions(fragment: Fragment, onGranted: (() -> Unit)?, onDenied: (() -> Unit)?) {
        permissionHelper.requestPermissions(fragment, getPermissions(), onGranted, onDenied)
    }

    /** Asks for the permissions registered by requestPermissions, after a rationale where one is due. */
    fun startRequest() {
        permissionHelper.requestPermissions()
    }
}
