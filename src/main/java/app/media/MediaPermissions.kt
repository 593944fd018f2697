/*
 * Chooses the runtime permissions needed to read images and video on the device's API level, and
 * checks or requests them through the injected PermissionRequester. Each getter tests SDK_INT from
 * newest to oldest. API 34 and up uses the media read permission plus partial visual access, and
 * API 33 drops partial access. API 29 to 32 use external storage read, and older levels use
 * external storage write. The full sets add ACCESS_MEDIA_LOCATION from API 29. The read sets leave
 * it out and are checked with any-of instead of all-of.
 */
package app.media

import javax.inject.Inject
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.ui.PermissionRequester

class MediaPermissions @Inject constructor(private val permissionHelper: PermissionRequester) {

	fun getPermissions(withVideo: Boolean): Array<String> {
		// Joins the image and video sets and drops duplicates while keeping their order. On API 34
		// this gives READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED, ACCESS_MEDIA_LOCATION and
		// READ_MEDIA_VIDEO.
		return (if (withVideo) getImagePermissions() + getVideoPermissions() else getImagePermissions()).toSet().toTypedArray()
	}

	fun getImagePermissions(): Array<String> {
		return when {
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)
			else -> arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		}
	}

	fun getImageReadPermissions(): Array<String> {
		return when {
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
			else -> arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		}
	}

	fun getVideoPermissions(): Array<String> {
		return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf<String>(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf<String>(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION)
			else -> arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		}
	}

	fun getVideoReadPermissions(): Array<String> {
		return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf<String>(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf<String>(Manifest.permission.READ_MEDIA_VIDEO)
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
			else -> arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		}
	}

	fun hasImagePermissions(context: Context): Boolean {
		// Needs every permission in the full set. On API 34, partial visual access without
		// READ_MEDIA_IMAGES and ACCESS_MEDIA_LOCATION returns false.
		return permissionHelper.hasAllPermissions(context, getImagePermissions())
	}

	fun hasImageReadPermissions(context: Context): Boolean {
		// Any single grant counts, so partial visual access alone on API 34 is enough here.
		return permissionHelper.hasAnyPermission(context, getImageReadPermissions())
	}

	fun hasVideoReadPermissions(context: Context): Boolean {
		// Applies the same any-of rule as for images, using the video read set.
		return permissionHelper.hasAnyPermission(context, getVideoReadPermissions())
	}

	fun requestMediaLocationPermission(activity: Activity): Boolean {
		// Asks for ACCESS_MEDIA_LOCATION once image read access is granted; returns whether a request was made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasImageReadPermissions(activity) && !permissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
			// Uses request code 0 rather than PERMISSION_REQUEST_CODE, so a result handler must
			// match on 0.
			activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION), 0)
			return true
		}
		return false
	}

	fun clearPermissionState() {
		permissionHelper.requestPermissions()
	}

	fun shouldShowPermissionRationale(activity: Activity): Boolean {
		// True only when image access is missing and the system would not show its own rationale
		// for the main image permission of this API level.
		return (!hasImagePermissions(activity)
				&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, getImagePermissions()[0]))
	}

	/**
	 * Passes the combined set from getPermissions, together with the three callbacks, straight to
	 * the PermissionRequester.
	 */
	fun requestPermissions(fragment: Fragment, withVideo: Boolean, onGranted: () -> Unit, onDenied: () -> Unit, onResult: (permissions: List<String>) -> Unit) {
		permissionHelper.requestPermissions(fragment, getPermissions(withVideo), onGranted, onDenied, onResult)
	}

	companion object {

		/**
		 * Exposes the requester's request code as a static field for Java callers.
		 */
		@JvmField
		val PERMISSION_REQUEST_CODE = PermissionRequester.PERMISSION_REQUEST_CODE
	}
}
