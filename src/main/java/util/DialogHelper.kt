package util

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Plain dialogs of the editor. */
object DialogHelper {

    /** One choice of a choice dialog: its label and what it does. */
    class Option(@StringRes val label: Int, val action: () -> Unit)

    /**
     * Asks to pick one of [options]; a pick runs its action, and cancelling does nothing. A message
     * goes under the title, as an alert's own message would hide the list.
     */
    fun showChoiceDialog(context: Context, title: String, message: String?, vararg options: Option): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .apply { message?.let { setTitle("$title\n$it") } }
            .setItems(options.map { context.getString(it.label) }.toTypedArray()) { _, which -> options[which].action() }
            .show()
}
