/*
 * Asks for a list of runtime permissions and sends the outcome to one of three callbacks. The
 * request result reports denial when any answer is false. Each composition then checks for
 * ungranted permissions first, then revoked, then all granted, and otherwise falls back to denied.
 */
package ui.customviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermission(
    permissions: List<String>,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onPermissionsRevoked: () -> Unit,
) {
    val permissionSet = rememberMultiplePermissionsState(permissions) { results ->
        if (!results.values.all { it }) {
            onPermissionDenied()
        }
    }
    // Every requested permission counts as revoked
    val isRevoked = permissionSet.permissions.size == permissionSet.revokedPermissions.size
    val notGranted = permissionSet.permissions.filter { !it.status.isGranted }
    if (notGranted.isNotEmpty()) {
        // Keyed on the ungranted list, so the request starts again only when that list changes,
        // not on every recomposition.
        LaunchedEffect(notGranted) {
            permissionSet.launchMultiplePermissionRequest()
        }
    } else if (isRevoked) {
        onPermissionsRevoked()
    } else if (permissionSet.allPermissionsGranted) {
        // Runs once while this branch stays in the composition.
        LaunchedEffect(Unit) {
            onPermissionGranted()
        }
    } else {
        // Called during composition rather than in an effect, so it runs again on each
        // recomposition that reaches this branch.
        onPermissionDenied()
    }
}
