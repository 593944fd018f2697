package app.fastscroll

import androidx.recyclerview.widget.RecyclerView
import com.evrolor.fastscroller.FastScroller

/**
 * This listener allows handling the fast scroller positioning when the scrolling position changes.
 * It only moves the scroller while position updates are enabled.
 */
internal class FastScrollListener(val scroller : FastScroller) : RecyclerView.OnScrollListener() {

    /**
     * Callbacks are notified in list order with the same ratio that was given to the scroller.
     */
    var callbacks = mutableListOf<FastScrollPositionCallback>()

    //tracks last received scroll state
    var lastScrollState = 0

    /**
     * Move the scroller position, and notify callbacks
     */
    fun updateScrollerPosition(rv: RecyclerView) {

        val offset: Int
        val extent: Int
        val range: Int

        if (scroller.isVertical()) {
            offset = rv.computeVerticalScrollOffset()
            extent = rv.computeVerticalScrollExtent()
            range = rv.computeVerticalScrollRange()
        }
        else {
            offset = rv.computeHorizontalScrollOffset()
            extent = rv.computeHorizontalScrollExtent()
            range = rv.computeHorizontalScrollRange()
        }

        // Fraction of the scrollable distance already travelled: offset 250 with range 1000 and
        // extent 500 gives 0.5. When content fits the view, range equals extent and the float
        // division yields NaN or Infinity instead of throwing.
        val ratio: Float = offset / (range - extent).toFloat()
        scroller.setScrollerPosition(ratio)
        notifyCallbacks(ratio)
    }

    fun notifyCallbacks(scrollRatio:Float) {
        for (c in callbacks) {
            c.onScrollUpdate(scrollRatio)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        //start hiding the scroller, because scroller is no longer scrolling
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE ) {
            scroller.viewProvider!!.scheduleHide()

        //if scroll is happening while the scroller is visible / animating away, cancel showing the hide animation
        } else if (newState != RecyclerView.SCROLL_STATE_IDLE && lastScrollState == RecyclerView.SCROLL_STATE_IDLE ) {
            scroller.viewProvider!!.cancelAnimations()
        }
        // Must be updated after both checks, since each check compares against the previous state.
        lastScrollState = newState
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {

        // While updates are disabled the scroller is not moved and callbacks get no ratio.
        if (scroller.isPositionUpdateEnabled()) {
            updateScrollerPosition(rv)
        }
    }
}
