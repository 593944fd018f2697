/*
 * Turns a request to remove a trip into a TripBackupState handed to a callback. The user is asked
 * to confirm only when no devices are connected.
 */
package app.reminders

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.journal.model.TripBackupState
import app.resources6.StringIds

object RemoveTripDialog {
    fun showRemoveTripDialog(context: Context, tripId: Int, devicesConnected: Boolean, completion: (TripBackupState) -> Unit) {
        // With devices connected, no dialog appears and the callback runs at once with justCancel
        // true.
        if (devicesConnected) {
            completion.invoke(TripBackupState(tripId, justCancel = true, startBackup = false))
        } else showConfirmationDialog(context, tripId, completion)
    }

    private fun showConfirmationDialog(context: Context, tripId: Int, completion: (TripBackupState) -> Unit) {
        // The dialog can't be cancelled, so it closes only through Yes, which sets startBackup
        // true, or No, which leaves both flags false.
        AlertDialog.Builder(context)
                .setTitle(StringIds.sync_settings_remove_trip_popup_title)
                .setMessage(StringIds.sync_settings_remove_trip_popup_description)
                .setCancelable(false)
                .setPositiveButton(StringIds.main_yes) { dialog: DialogInterface?, which: Int -> onRemoveConfirmed(completion, tripId, dialog, which) }
                .setNegativeButton(StringIds.main_no) { dialog: DialogInterface?, which: Int -> onRemoveCancelled(completion, tripId, dialog, which) }
                .show()
    }

    private fun onRemoveConfirmed(completion: (TripBackupState) -> Unit, tripId: Int, dialog: DialogInterface?, which: Int) {
        completion.invoke(TripBackupState(tripId, justCancel = false, startBackup = true))
    }

    private fun onRemoveCancelled(completion: (TripBackupState) -> Unit, tripId: Int, dialog: DialogInterface?, which: Int) {
        completion.invoke(TripBackupState(tripId, justCancel = false, startBackup = false))
    }
}
