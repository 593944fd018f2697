package picker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evrolor.talretor.R

/**
 * Explains how to pick in the photo picker: tap to select, long press and drag to select a range,
 * and the select buttons of sections and suggestions.
 */
class PickerHelpDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.picker_help_title)
            .setMessage(R.string.picker_help_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = PickerHelpDialogFragment()
    }
}
