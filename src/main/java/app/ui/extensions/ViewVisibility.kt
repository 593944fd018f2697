package app.ui.extensions

import android.view.View

/** Shows the view when [visible], else removes it from the layout (GONE). */
infix fun View.withVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
