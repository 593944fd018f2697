/*
 * Reports the adapter position a SnapHelper has snapped to, either on every scroll event or once
 * scrolling goes idle, and forwards every raw scroll-state change. It remembers the last reported
 * position, so onSnapped fires only on a change, including a change to RecyclerView.NO_POSITION.
 */
package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private var behavior: SnapTrigger = SnapTrigger.NOTIFY_ON_SCROLL_STATE_IDLE,
    private val onScrollStateChanged: ((Int) -> Unit)? = null,
    private val onSnapped: ((Int) -> Unit)? = null
) : RecyclerView.OnScrollListener() {

    enum class SnapTrigger {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE,
    }

    /**
     * Starts equal to RecyclerView.NO_POSITION, so an initial no-snap result is not reported.
     */
    private var snappedPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onScrollStateChanged?.invoke(newState)

        if (behavior == SnapTrigger.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnapChange(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == SnapTrigger.NOTIFY_ON_SCROLL) {
            dispatchSnapChange(recyclerView)
        }
    }

    private fun dispatchSnapChange(view: RecyclerView) {
        val position = snapHelper.findSnapPosition(view)

        // For example, a snap moving from 0 to 3 reports 3 once; later scroll events that still
        // find 3 report nothing.
        if (snappedPosition != position) {
            onSnapped?.invoke(position)
            snappedPosition = position
        }
    }
}
