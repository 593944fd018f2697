package picker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.PermissionRequester
import com.evrolor.talretor.R
import results.RESULT_POSITIVE
import results.RESULT_REQUEST_KEY

/**
 * Shown when the photo permission was denied before: explains why the picker needs it and offers
 * the app's settings. The choice goes to the fragment that showed it (see registerResultCallbacks);
 * the positive choice opens the settings.
 */
class RationaleDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.permission_rationale_title)
            .setMessage(R.string.permission_rationale_settings_message)
            .setPositiveButton(R.string.permission_rationale_open_settings) { _, _ ->
                sendResult(true)
                startActivity(PermissionRequester.createAppSettingsIntent(requireContext()))
            }
            .setNegativeButton(R.string.permission_rationale_not_now) { _, _ -> sendResult(false) }
            .create()

    private fun sendResult(positive: Boolean) {
        parentFragmentManager.setFragmentResult(RESULT_REQUEST_KEY, bundleOf(RESULT_POSITIVE to positive))
    }

    companion object {
        fun newInstance() = RationaleDialog()
    }
}
