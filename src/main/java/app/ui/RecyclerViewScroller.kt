/*
 * Lets AutoScrollHelper drive a RecyclerView by forwarding its scroll requests and
 * scroll-capability checks directly to the wrapped view.
 */
package app.ui

import androidx.core.widget.AutoScrollHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScroller(val mTarget: RecyclerView) : AutoScrollHelper(mTarget) {

    override fun scrollTargetBy(deltaX: Int, deltaY: Int) {
        mTarget.scrollBy(deltaX, deltaY)
    }

    override fun canTargetScrollVertically(direction: Int): Boolean {
        return mTarget.canScrollVertically(direction)
    }

    override fun canTargetScrollHorizontally(direction: Int): Boolean {
        return mTarget.canScrollHorizontally(direction)
    }
}
