package com.evrolor.print.customs

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.evrolor.print.beans.Page

/**
 * Draws one print page: the view takes the page's size divided by the scale, and shows every frame
 * of the page as a FrameView at its own position. Pages of calendars, books and prints build on it
 * with their decorations (binder holes, selection, drag and drop).
 */
abstract class BasePageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The page on display; set by displayPage before any frame is drawn. */
    lateinit var page: Page
        private set

    /** Page units per screen pixel: a page 2000 units wide at scale 4 is 500 px wide. */
    var scalePoint: Float = 1f
        private set

    /**
     * Shows the page at the given scale. Frames still on the page are moved to their new place,
     * new frames get a FrameView, and the views of frames that left the page are removed.
     */
    fun displayPage(scale: Float, page: Page) {
        val samePage = this::page.isInitialized && this.page === page && scalePoint == scale
        this.page = page
        scalePoint = scale
        if (samePage) {
            onPageRendered()
            return
        }
        val size = getScaledSize()
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(size.width, size.height)).apply {
            width = size.width
            height = size.height
        }

        val frameViews = children.filterIsInstance<FrameView>().associateBy { it.frame.id }
        val shownIds = page.frames.map { it.id }.toSet()
        frameViews.filterKeys { it !in shownIds }.values.forEach { removeView(it) }
        for (frame in page.frames) {
            val frameView = frameViews[frame.id]
                ?.also { it.updateFrame(frame, scale) }
                ?: FrameView(context, frame, scale, highResolutionWarning).also { addView(it) }
            updateSelection(frameView)
        }
        onFrameRefreshed()
        refreshHole()
        onPageRendered()
    }

    /** Removes every frame, as when a recycled view waits for its next page. */
    fun reset() {
        children.filterIsInstance<FrameView>().toList().forEach { removeView(it) }
        onReset()
    }

    /** The page's size on screen in pixels. */
    fun getScaledSize(): Size =
        Size((page.width / scalePoint).toInt(), (page.height / scalePoint).toInt())

    /** The view showing the given frame, or null when the frame is not on this page. */
    fun getFrameView(frame: Page.Frame): FrameView? =
        children.filterIsInstance<FrameView>().firstOrNull { it.frame.id == frame.id }

    /** Whether frames whose picture is not high resolution show a warning. */
    protected open val highResolutionWarning: Boolean
        get() = false

    /** Called after the frames were removed by reset. */
    open fun onReset() {}

    /** Draws the binder holes of calendar pages; plain pages have none. */
    open fun refreshHole() {}

    /** Called once the frame views match the page's frames. */
    open fun onFrameRefreshed() {}

    /** Called at the end of every displayPage. */
    open fun onPageRendered() {}

    /** Called for every frame view the page shows, so subclasses can mark selected frames. */
    open fun updateSelection(frameView: FrameView) {}
}
