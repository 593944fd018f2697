/*
 * Pairs a touch strip with one RecyclerView. A touch anywhere in the strip sets a 0..1 fraction
 * that places the handle and scrolls the list to the matching item, while the list's own scrolls
 * place the handle by its scroll offset. A pressed flag on the handle keeps the two from fighting
 * during a drag. Visibility is rechecked only on scrolls, on a new list and on a new threshold,
 * since nothing else watches the item count.
 */
package com.evrolor.fastscroller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A draggable handle beside a list: dragging it scrolls the list to the same relative position,
 * and scrolling the list moves the handle. It shows only for lists longer than the threshold.
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val handle = View(context).apply {
        background = GradientDrawable().apply {
            cornerRadius = 8 * resources.displayMetrics.density
            setColor(Color.GRAY)
        }
    }
    private var recyclerView: RecyclerView? = null
    private var thresholdRowCount = 0

    /**
     * While dragging, the scrolls caused by scrollToPosition would pull the handle back to the
     * list's offset, so only visibility is updated then.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!handle.isPressed) moveHandleTo(relativeScroll(recyclerView))
            updateVisibility()
        }
    }

    init {
        val density = resources.displayMetrics.density
        addView(handle, LayoutParams((8 * density).toInt(), (48 * density).toInt()))
    }

    /** Lists with at most this many rows show no scroller. */
    fun setThresholdRowCountForVisibility(rowCount: Int) {
        thresholdRowCount = rowCount
        updateVisibility()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaching from the previous list keeps a single listener from moving the handle for two
        // lists.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        updateVisibility()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a list the gesture is not consumed, so the strip gets no further events of it.
        val list = recyclerView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                handle.isPressed = true
                // With height 1000 and y 250 the fraction is 0.25: for 101 items the list goes to
                // position 25, and a 144 px handle gets y 214.
                val fraction = (event.y / height).coerceIn(0f, 1f)
                moveHandleTo(fraction)
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) list.scrollToPosition(((count - 1) * fraction).toInt())
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handle.isPressed = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun relativeScroll(list: RecyclerView): Float {
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        // The offset is divided by the scrollable distance: range 5000, extent 1000 and offset
        // 2000 give 0.5. A list that fits (range 0 or less) gives 0.
        return if (range <= 0) 0f else list.computeVerticalScrollOffset().toFloat() / range
    }

    private fun moveHandleTo(fraction: Float) {
        handle.y = (height - handle.height) * fraction
    }

    private fun updateVisibility() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        visibility = if (count > thresholdRowCount) VISIBLE else GONE
    }
}
