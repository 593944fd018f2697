package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Find the position of the currently snapped view
 *
 * @param recyclerView the scrolling RecyclerView to find the snapped view on
 * @return the position of the [snappedView], or -1 if there is no snapped view,
 * if we cant find the current [RecyclerView.LayoutManager]
 * or if we cant find the adapter position for the [snappedView] using [RecyclerView.LayoutManager.getPosition]
 */
internal fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snappedView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION

    // getPosition can itself return NO_POSITION for a view that is not bound to an adapter
    // position.
    return layoutManager.getPosition(snappedView)
}
