/*
 * Requests runtime permissions through the AndroidX result API. A requestPermission or
 * requestPermissions overload must run first: it stores the activity, the callbacks and the
 * permission array in fields and registers a RequestMultiplePermissions launcher. Only after that
 * may the no-argument requestPermissions run, since it reads those lateinit fields. That call
 * shows a rationale dialog or launches the request. The result handler then calls onGranted, calls
 * onResult with the granted subset, or, on a full denial, shows a dialog or calls onDenied
 * depending on how quickly the answer came back. All of this state is held in mutable fields, so
 * each registration replaces the one before it.
 */
package app.ui

import javax.inject.Inject
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.share.RationaleDialog

/** Helper responsible for managing runtime permissions. */
class PermissionRequester @Inject constructor() {
    /**
     * This field is assigned only in registerPermissionLauncher, and reading it before any
     * registration throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
    /**
     * This callback receives only the keys that were granted, and only when the result is a mix of
     * grants and denials.
     */
    var onResult: ((List<String>) -> Unit)? = null

    /** Returns true if all permissions are granted, false otherwise. */
    fun hasAllPermissions(context: Context?, permissions: Array<out String>): Boolean =
        permissions.all { isPermissionGranted(context, it) }

    /** Returns true if any permission is granted, false otherwise. */
    fun hasAnyPermission(context: Context?, permissions: Array<out String>): Boolean =
        permissions.any { isPermissionGranted(context, it) }

    /**
     * Both arguments are forced non-null, so passing a null context or permission throws
     * NullPointerException.
     */
    fun isPermissionGranted(context: Context?, permission: String?): Boolean =
        ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED

    /** Registers a launcher to request a single permission. */
    fun requestPermission(
        activity: AppCompatActivity,
        permission: String,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
    ) {
        this.activity = activity
        registerPermissionLauncher(
            activityResultCaller = activity,
            permissions = arrayOf(permission),
            onGranted = onGranted,
            onDenied = onDenied,
            onResult = null,
        )
    }

    /** Registers a launcher to request a single permission from a Fragment. */
    fun requestPermission(
        fragment: Fragment,
        permission: String,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
    ) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        this.activity = fragment.requireActivity()
        registerPermissionLauncher(
            activityResultCaller = fragment,
            permissions = arrayOf(permission),
            onGranted = onGranted,
            onDenied = onDenied,
            onResult = null,
        )
    }

    /** Registers a launcher to request multiple permissions from a Fragment. */
    fun requestPermissions(
        fragment: Fragment,
        permissions: Array<String>,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
        onResult: ((List<String>) -> Unit)? = null,
    ) {
        this.activity = fragment.requireActivity()
        registerPermissionLauncher(
            activityResultCaller = fragment,
            permissions = permissions,
            onGranted = onGranted,
            onDenied = onDenied,
            onResult = onResult,
        )
    }

    /**
     * registerForActivityResult must be called before the caller reaches the STARTED state, so
     * these request overloads belong in early setup such as onCreate.
     */
    private fun registerPermissionLauncher(
        activityResultCaller: ActivityResultCaller,
        permissions: Array<String>,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
        onResult: ((List<String>) -> Unit)? = null,
    ) {
        this.onGranted = onGranted
        this.onDenied = onDenied
        this.onResult = onResult
        this.permissions = permissions

        // The lambda captures this call's permissions and onDenied. It reads onGranted and
        // onResult from the fields only when the result arrives.
        permissionLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { given: Map<String, Boolean> ->
            handlePermissionResult(permissions, onDenied, given)
        }
    }

    fun requestPermissions() {
        permissions.forEach {
            // The loop stops at the first permission that needs a rationale. The dialog then
            // covers the whole array and gets lambdas that open settings, launch the request, or
            // invoke onDenied.
            if (activity.shouldShowRequestPermissionRationale(it)) {
                RationaleDialog(activity).show(
                    0,
                    permissions,
                    { openAppSettings(activity) },
                    { launchPermissionRequest() },
                    { onDenied?.invoke() },
                )
                // Returning here keeps the launcher from firing, so the request can only start
                // through the dialog's launch lambda.
                return
            }
        }
        launchPermissionRequest()
    }

    lateinit var activity: Activity
    /**
     * This holds the time of the latest launch, which handlePermissionResult uses to measure how
     * fast a full denial came back.
     */
    var lastRequestTime: Long = 0L

    fun launchPermissionRequest() {
        // The time is recorded before launch so the 250 ms check in handlePermissionResult
        // measures from this request.
        lastRequestTime = System.currentTimeMillis()
        permissionLauncher.launch(permissions)
    }

    lateinit var permissions: Array<String>

    private fun handlePermissionResult(
        permissions: Array<String>,
        onDenied: (() -> Unit)?,
        given: Map<String, Boolean>,
    ) {
        // An empty result map, which can come from a cancelled request, counts as not granted.
        val allPermissionsGranted: Boolean =
            given.isNotEmpty() && given.values.all { isGranted: Boolean -> isGranted }

        // For example, {A=true, B=true} calls onGranted, {A=true, B=false} calls onResult with
        // [A], and {A=false, B=false} goes on to the timing check.
        if (allPermissionsGranted) {
            onGranted?.invoke()
        } else {
            val somePermissionsGranted: Boolean =
                given.values.any { isGranted: Boolean -> isGranted }

            if (somePermissionsGranted) {
                val grantedPermissions: List<String> =
                    given.filterValues { isGranted: Boolean -> isGranted }.keys.toList()
                onResult?.invoke(grantedPermissions)
            } else {
                // For example, a launch at 10,000 ms with a result at 10,120 ms gives 120 < 250
                // and shows the dialog; a result at 11,500 ms gives 1,500 and calls onDenied.
                val isFirstDenial: Boolean =
                    System.currentTimeMillis() - lastRequestTime < 250L
                if (isFirstDenial) {
                    showRationaleDialog(
                        permissions = permissions,
                        onDenied = onDenied,
                    )
                } else {
                    // This reads the field, which matches the captured onDenied unless a later
                    // registration has replaced it.
                    this.onDenied?.invoke()
                }
            }
        }
    }

    private fun showRationaleDialog(
        permissions: Array<String>,
        onDenied: (() -> Unit)?,
    ) {
        // This dialog gets an empty second lambda where requestPermissions passes the launch
        // action, so this dialog has no launch action.
        RationaleDialog(activity)
            .show(
                1,
                permissions,
                { openAppSettings(activity) },
                { },
                { onDenied?.invoke() },
            )
    }

    /** Opens the app system settings so the user can manually grant permissions. */
    fun openAppSettings(context: Context = activity) {
        // The default argument reads the lateinit activity, so a request overload must have run
        // before this is called without an argument.
        context.startActivity(createAppSettingsIntent(context))
    }

    companion object {
        /** The request code of permission requests made through Activity.requestPermissions. */
        const val PERMISSION_REQUEST_CODE = 1020

        /** Creates an intent that opens the app system settings screen. */
        fun createAppSettingsIntent(context: Context): Intent {
            // The package URI built from this app's own name points the settings screen at this
            // app's details.
            val settingsIntent: Intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null),
            )
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return settingsIntent
        }
    }
}
