package app.share

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evrolor.talretor.R

/**
 * Tells the user why the app asks for permissions. Mode 0 comes before the request and offers to
 * ask again; mode 1 comes after the system denied it and offers the app's settings instead.
 */
class RationaleDialog(private val context: Context) {

    fun show(
        mode: Int,
        permissions: Array<String>,
        onOpenSettings: () -> Unit,
        onRequest: () -> Unit,
        onDenied: () -> Unit,
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.permission_rationale_title)
            .setCancelable(false)
            .setNegativeButton(R.string.permission_rationale_not_now) { _, _ -> onDenied() }
        if (mode == 0) {
            builder.setMessage(R.string.permission_rationale_message)
                .setPositiveButton(R.string.permission_rationale_allow) { _, _ -> onRequest() }
        } else {
            builder.setMessage(R.string.permission_rationale_settings_message)
                .setPositiveButton(R.string.permission_rationale_open_settings) { _, _ -> onOpenSettings() }
        }
        builder.show()
    }
}
