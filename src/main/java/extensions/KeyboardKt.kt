package extensions

import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment

/**
 * Keeps the content of a dialog (such as a bottom sheet with a text field) above the soft
 * keyboard: the dialog window resizes for the keyboard and [root] is padded by its height.
 */
fun setupKeyboard(fragment: DialogFragment, root: View) {
    fragment.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        insets
    }
}
