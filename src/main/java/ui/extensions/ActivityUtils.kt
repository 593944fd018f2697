package ui.extensions

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object ActivityUtils {

    /**
     * The FragmentActivity the context belongs to, found by unwrapping context wrappers; null when
     * the context is not inside one.
     */
    fun findFragmentActivity(context: Context?): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findFragmentActivity(context.baseContext)
        else -> null
    }

    /**
     * True when the app may read the device's videos: READ_MEDIA_VIDEO from Android 13, the
     * storage read permission from Android 10, the storage write permission before (the same
     * permissions MediaPermissions asks for).
     */
    fun canReadVideos(context: Context): Boolean {
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_VIDEO
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
