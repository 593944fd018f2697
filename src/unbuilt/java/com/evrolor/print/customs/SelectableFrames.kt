package com.evrolor.print.customs

import android.graphics.Paint
import android.view.MotionEvent
import com.evrolor.print.beans.Page

/**
 * Keeps a toggle list of tapped frames for a page. Tapping a frame adds it, and tapping it again
 * removes it.
 */
interface SelectableFrames {
    var listener: OnArticleFrameViewClickListener?
    val selectedPaint: Paint
    var touchedPosition: ArrayList<ArticlePageView.FramePosition>

    /**
     * Handles tap on frame events
     */
    fun onTouchFrame(page: Page?, scalePoint: Float, event: MotionEvent?) {
        // Skip if page is not selectable
        val selectablePage = page?.takeIf { it.isElementSelectable() } ?: return

        // Only ACTION_UP counts as a tap. A null event or any other action does nothing.
        when (event?.action) {
            MotionEvent.ACTION_UP -> {

                // Only the first frame in list order that contains the tap is used, so with
                // overlapping frames the earlier one in page.frames wins.
                selectablePage.frames.firstOrNull {
                    isFrameArea(it, event.x, event.y, scalePoint)
                }?.let { tapFrame ->
                    // An already touched frame gets deselected
                    val oldFrame = touchedPosition.firstOrNull { it.frame == tapFrame }
                        ?.takeIf { touchedPosition.remove(it) }

                    // If it is a new frame and it is not the old frame
                    if (oldFrame == null) {
                        // The frame is stored with the scalePoint in effect at tap time.
                        touchedPosition.add(ArticlePageView.FramePosition(tapFrame, scalePoint))
                    }

                    // The listener is told about the tap whether it selected or deselected the
                    // frame.
                    listener?.onItemSelected(tapFrame, selectablePage)
                }
            }
        }
    }

    fun setItemSelectionListener(listener: OnArticleFrameViewClickListener?) {
        this.listener = listener
    }

    /**
     * Checks if x, y points are inside a frame
     */
    private fun isFrameArea(frame: Page.Frame, x: Float, y: Float, scalePoint: Float): Boolean {
        // Frame coordinates are in page units and are divided by scalePoint to match touch
        // coordinates, e.g. x=200 with scalePoint=2 starts at 100. Edges are inclusive.
        if (frame.x / scalePoint <= x && frame.x / scalePoint + frame.width / scalePoint >= x) {
            if (frame.y / scalePoint <= y && frame.y / scalePoint + frame.height / scalePoint >= y) {
                return true
            }
        }
        return false
    }

    interface OnArticleFrameViewClickListener {
        /**
         * Raised when user clicks on an item
         */
        fun onItemSelected(selectedFrame: Page.Frame, page: Page): Boolean

        /**
         * Raised when user clicks on a page
         */
        fun onPageClick(page: Page)

        /**
         * We need to check if the element is selected
         */
        fun isItemSelected(selectedFrame: Page.Frame): Boolean
    }
}
