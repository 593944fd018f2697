package extensions

import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [action] once the view is laid out (at once when no layout is pending), unless the
 * lifecycle has been destroyed by then.
 */
fun View.doOnLayoutWithLifecycle(lifecycle: Lifecycle, action: () -> Unit) {
    doOnLayout {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) action()
    }
}

/** True while the user's finger drags the list. */
fun RecyclerView.isUserScrolling(): Boolean = scrollState == RecyclerView.SCROLL_STATE_DRAGGING
