package util

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Plain dialogs of the editor. */
object DialogHelper {

    /** One choice of a choice dialog: its label and what it does. */
    class Option(@StringRes val label: Int, val action: () -> Unit)

    /** Asks to pick one of [options]; a pick runs its action, and cancelling does nothing. */
    fun showChoiceDialog(context: Context, title: String, message: String?, vararg options: Option): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .apply { message?.let { setMessage(it) } }
            .setItems(options.map { context.getString(it.label) }.toTypedArray()) { _, which -> options[which].action() }
            .show()
}
