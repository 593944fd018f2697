package permissions

import android.Manifest
import android.content.Context
import app.ui.PermissionRequester
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** Gives composables the activity's permission helper. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface PermissionEntryPoint {
    fun permissionHelper(): PermissionRequester
}

/** Coarse or fine location is enough. */
fun PermissionRequester.hasLocationPermission(context: Context): Boolean = hasAnyPermission(
    context,
    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
)
