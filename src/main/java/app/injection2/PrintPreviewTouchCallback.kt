/*
 * Connects RecyclerView's ItemTouchHelper to a GestureCallbacks receiver so that items can be
 * dragged by long press in any direction. Only view holders that implement ComponentLifecycle get
 * drag flags. Other holders cannot move, and no swipe directions are granted. Each move is
 * forwarded as a pair of adapter positions. The holder's lifecycle hooks are paired around the
 * gesture: onComponentDestroyed runs when the gesture becomes active, and onComponentCreated runs
 * in clearView when it ends.
 */
package app.injection2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class PrintPreviewTouchCallback(val mAdapter: GestureCallbacks) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = true
    override fun isItemViewSwipeEnabled() = true

    /**
     * Returns whatever onPointerMoved reports, and ItemTouchHelper treats true as a completed
     * move. bindingAdapterPosition is NO_POSITION (-1) for an unbound holder, so the receiver can
     * see -1.
     */
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        mAdapter.onPointerMoved(
                source.bindingAdapterPosition,
                target.bindingAdapterPosition
        )

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // ComponentLifecycle holders get all four drag directions and every other holder gets 0.
        // The swipe flags below are 0 in both cases.
        val dragFlags = if (viewHolder is ComponentLifecycle) ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Runs only for a non-idle state on a ComponentLifecycle holder, which can only be a drag
        // because the swipe flags are 0. super is called afterwards in every case.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ComponentLifecycle) {
            mAdapter.onDragEnd()

            viewHolder.onComponentDestroyed()
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super runs first for every holder. The holder's onComponentCreated runs next, and the
        // adapter is notified last.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ComponentLifecycle) viewHolder.onComponentCreated()

        mAdapter.onDragStart()
    }
}
