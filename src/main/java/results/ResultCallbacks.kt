package results

import androidx.fragment.app.Fragment

/** The request key under which a dialog shown by a fragment reports the user's choice. */
const val RESULT_REQUEST_KEY = "dialog_result"

/** True when the user took the dialog's positive choice. */
const val RESULT_POSITIVE = "result_positive"

/**
 * Listens, for the lifetime of the fragment's view, to the choice of the dialogs the fragment shows
 * on its child fragment manager: [onPositive] or [onNegative].
 */
fun Fragment.registerResultCallbacks(onPositive: () -> Unit, onNegative: () -> Unit) {
    childFragmentManager.setFragmentResultListener(RESULT_REQUEST_KEY, viewLifecycleOwner) { _, result ->
        if (result.getBoolean(RESULT_POSITIVE)) onPositive() else onNegative()
    }
}
