/*
 * Shows a book page whose frames can be selected by touch and moved by system drag and drop.
 * startFrameDrag records the touched frame in dragFrame and starts a drag whose clip intent
 * carries the caller's args plus the frame's element id. onDrag then reports the recorded frame on
 * DRAG_STARTED, and on each location it stores a normalized dropPosition and passes a
 * RecyclerView-space point to onDraggedListener. On a drop it hands the frame to another page,
 * swaps two frames, or reports the new position. DRAG_ENDED resets the listener's drag and redraws
 * every frame's selection from listener.
 */
package com.evrolor.print.customs

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.PageModel
import kotlin.math.abs
import app.print.customs.DragData
import app.print.customs.PageRelativePosition
import app.print.customs.findInteractableFrameAt
import app.print.customs.findInteractableFrameAtEvent
import app.print.customs.toNormalizedPoint

open class BookDetailPageView(
    context: Context,
    attrs: AttributeSet,
) : BasePageView(context, attrs), PageFrameSelector, View.OnDragListener {
    /**
     * Decides which frames count as selected and is read by updateSelection, startFrameDrag and
     * performFrameDrop. While it is null, frames show unselected, drags don't start, and same-page
     * drops are refused.
     */
    override var listener: PageFrameSelector.FrameSelectionListener? = null
    var onDraggedListener: OnDraggedListener? = null
    private var pendingFrameView: FrameView.FramePosition? = null

    /**
     * Set only by startFrameDrag just before the drag starts, and cleared at DRAG_STARTED, so
     * onFrameDragEnd gets the frame once, from the view that started the drag.
     */
    private var dragFrame: Page.Frame? = null
    /**
     * Last drag point as page-relative ratios. It is null until a DRAG_LOCATION arrives and again
     * after DRAG_EXITED or DRAG_ENDED, and a same-page drop is refused while it is null.
     */
    private var dropPosition: PageRelativePosition? = null

    /**
     * When false, touches skip frame selection and go to the base view.
     */
    var selectable = true

    override fun onFrameRefreshed() {}

    override fun onPageRendered() {}

    fun updateAllFrames() {
        for (frameView in descendants.filterIsInstance<FrameView>()) {
            updateSelection(frameView)
        }
    }

    override fun updateSelection(frameView: FrameView) {
        super.updateSelection(frameView)
        // Cover pages never show a selection, and a missing listener counts as unselected.
        val isSelected = if (page.isCover()) {
            false
        } else {
            listener?.isFrameSelected(frameView.frame) == true
        }
        frameView.setSelection(isSelected)
    }

    fun clearFrameView() {
        pendingFrameView = null
    }

    fun setItemSelectionListener(selectionListener: PageFrameSelector.FrameSelectionListener?) {
        PageFrameSelector.FrameTouchHelper.setListener(this, selectionListener)
    }

    override fun onDrag(
        view: View?,
        event: DragEvent?,
    ): Boolean {
        if (event == null) {
            return false
        }
        // Returning true for DRAG_STARTED keeps this view receiving the drag's later events.
        // Actions not listed, such as DRAG_ENTERED, return false.
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // The frame that startFrameDrag recorded on this view goes to onFrameDragEnd, where
                // the listener starts moving the selected frames with it.
                dragFrame?.let { frame ->
                    val (x, y) = getRecyclerOffset(this, event)
                    onDraggedListener?.onFrameDragEnd(page, frame, x, y)
                }
                dragFrame = null
                true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Runs on each view that accepted the drag, so every page clears its point and
                // redraws its selection.
                dropPosition = null
                resetDrag()
                true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Stored before the move callback so a following drop uses the latest point. It is
                // normalized with the same scalePoint used for hit tests.
                dropPosition = page.toNormalizedPoint(event.x, event.y, scalePoint)
                updateDragPosition(event)
                true
            }
            DragEvent.ACTION_DROP -> {
                performFrameDrop(event)
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                dropPosition = null
                true
            }
            else -> {
                false
            }
        }
    }

    private fun updateDragPosition(event: DragEvent) {
        val (x, y) = getRecyclerOffset(this, event)
        onDraggedListener?.onDragMove(x, y)
    }

    // Hands the dragged frame over when it was started on another page
    private fun moveToOtherPage(
        listener: OnDraggedListener,
        clipData: ClipData,
    ): Boolean {
        // Reads the ids back from the first clip item's intent extras. A clip without extras or
        // without either key throws, and a value stored as a type other than Int counts as
        // missing.
        val bundle = clipData
            .getItemAt(0)
            .intent
            .extras
            ?: error("A bundle must exist")
        val frameId: Int = bundle.get(EXTRA_ELEMENT_ID) as? Int
            ?: error("expected key: $EXTRA_ELEMENT_ID")
        // startFrameDrag only adds the element id, so its caller must already have put the page
        // index in the args.
        val startedIndex: Int = bundle.get(EXTRA_PAGE_INDEX) as? Int
            ?: error("expected key: $EXTRA_PAGE_INDEX")
        // Assumes this page is a PageModel; any other Page type throws ClassCastException.
        val pageIndex = (page as PageModel).index
        // On a different page the listener navigates with the frame id and this page's index, and
        // the drop counts as handled. On the same page this returns false so performFrameDrop goes
        // on here.
        if (startedIndex != pageIndex) {
            listener.navigateToPage(frameId, pageIndex, false)
            return true
        }
        return false
    }

    private fun performFrameDrop(event: DragEvent): Boolean {
        // The hand-off check runs before the same-page requirements, so a drop from another page
        // needs only onDraggedListener.
        val listener = onDraggedListener ?: return false
        if (moveToOtherPage(listener, event.clipData)) {
            return true
        }
        val frameListener = this.listener ?: return false
        val draggedFrame = listener.getDraggedFrame() ?: return false
        val dropPosition = dropPosition ?: return false

        val currentCount = listener.getSelectedCount()
        // A dragged frame that isn't selected is added to the count. With one other frame
        // selected, 1 + 1 = 2 and the drop is refused. A selected frame with a count of 1 stays at
        // 1 and goes on.
        val selectedCount = if (!frameListener.isFrameSelected(draggedFrame)) {
            1 + currentCount
        } else {
            currentCount
        }

        if (selectedCount > 1) {
            return false
        }

        // Swap frames when both types are swappable and their ratios are similar
        val destFrame = page.findInteractableFrameAt(event.x, event.y, scalePoint)
        // A swap takes precedence over a move when the frame under the finger can swap with the
        // dragged one.
        if (destFrame != null && canSwapFrames(draggedFrame, destFrame)) {
            listener.swapElements(draggedFrame.elementId!!, destFrame.elementId!!)
            return true
        }
        // Any other spot, including empty page area where destFrame is null, moves the frame to
        // the stored ratios.
        if (destFrame != draggedFrame) {
            listener.onFrameDropped(
                draggedFrame.elementId!!,
                dropPosition.xRatio,
                dropPosition.yRatio
            )
            return true
        }
        // Dropped onto itself: no listener call, but the drop is still reported as handled.
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While selectable and the page allows frame touches, every event goes to the touch helper
        // and is consumed.
        return if (selectable && page.isPageFrameTouchable()) {
            PageFrameSelector.FrameTouchHelper.handleTouch(this, this, scalePoint, event)
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    open fun startFrameDrag(event: MotionEvent?, args: Bundle?) {
        if (event == null || args == null) {
            return
        }
        // A drag needs onDraggedListener, a touchable page that allows element selection, a frame
        // under the event, and listener. If any is missing, the call returns early.
        onDraggedListener ?: return
        val canDrag = if (page.isPageFrameTouchable()) page else null
        val touchablePage = canDrag ?: return
        val frame = page.findInteractableFrameAtEvent(event, scalePoint)
        if (frame == null || !touchablePage.isElementSelectable()) {
            return
        }
        val frameListener = listener ?: return
        val isSelected = frameListener.isFrameSelected(frame)

        val image = let {
            val frameImage = getFrameView(frame)
            // This bare return leaves startFrameDrag itself when the frame has no frame view.
            return@let frameImage ?: return
        }
        val bitmap = image.getBitmap()
        // Without a bitmap no drag starts; the frame view only has its selection state redrawn.
        if (bitmap == null) {
            image.setSelection(isSelected)
            return
        }
        // Set before startDrag so onDrag finds the frame when DRAG_STARTED arrives.
        dragFrame = frame
        onDraggedListener!!.onFrameDragStart(frame)
        // Writes into the caller's bundle, so the caller's args gain the element id too.
        args.putInt(EXTRA_ELEMENT_ID, frame.elementId!!)
        val clipData = createClipData(args)
        val shadowBuilder = createShadowBuilder(
            frame,
            image,
            bitmap,
        )
        val dragData = DragData(
            clipData = clipData,
            shadowBuilder = shadowBuilder,
            flags = View.DRAG_FLAG_OPAQUE,
        )
        startDrag(this, dragData)
    }

    /**
     * The drag's clip: an intent whose extras are the given args, which moveToOtherPage reads back
     * on the drop.
     */
    private fun createClipData(args: Bundle): ClipData =
        ClipData.newIntent(EXTRA_ELEMENT_ID, Intent().putExtras(args))

    /**
     * A shadow showing the frame's bitmap at the frame view's size, held at its centre.
     */
    private fun createShadowBuilder(
        frame: Page.Frame,
        frameView: FrameView,
        bitmap: Bitmap,
    ): View.DragShadowBuilder = object : View.DragShadowBuilder(frameView) {
        override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
            outShadowSize.set(bitmap.width, bitmap.height)
            // A 200 by 100 bitmap gives a 200 by 100 shadow held at (100, 50), keeping the finger
            // at its centre.
            outShadowTouchPoint.set(bitmap.width / 2, bitmap.height / 2)
        }

        override fun onDrawShadow(canvas: Canvas) {
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    private fun startDrag(view: View, dragData: DragData): Boolean =
        view.startDragAndDrop(dragData.clipData, dragData.shadowBuilder, dragData.state, dragData.flags)

    companion object {
        // Also used as the clip's label.
        private const val EXTRA_ELEMENT_ID = "extra_element_id"
        private const val EXTRA_PAGE_INDEX = "extra_page_index"

        /**
         * Turns event coordinates into the space of the nearest RecyclerView's parent by adding
         * the view's own offset and each parent's, the RecyclerView's included.
         */
        private fun getRecyclerOffset(
            view: BookDetailPageView,
            event: DragEvent,
        ): Pair<Float, Float> {
            // Example: a view at x 10 with event x 5, whose parent is a RecyclerView at x 20,
            // gives 35.
            var x = view.x + event.x
            var y = view.y + event.y
            var container: ViewGroup = view

            // The loop stops only at a RecyclerView, so this view must have one among its
            // ancestors.
            while (container !is RecyclerView) {
                container = container.parent as ViewGroup
                x += container.x
                y += container.y
            }
            return Pair(x, y)
        }
    }

    fun canSwapFrames(
        draggedFrame: Page.Frame,
        hoveredFrame: Page.Frame,
    ): Boolean {
        val allowedElementTypes = listOf(Page.Frame.TYPE_PICTURE, Page.Frame.TYPE_MAP)
        // The frames must differ, each must be a picture or map, and their width-to-height ratios
        // must be within 0.1. Ratios 1.5 and 1.45 differ by 0.05 and can swap; 1.5 and 1.33
        // cannot.
        return draggedFrame != hoveredFrame &&
            draggedFrame.elementType in allowedElementTypes &&
            hoveredFrame.elementType in allowedElementTypes &&
            abs(
                draggedFrame.width / draggedFrame.height -
                    hoveredFrame.width / hoveredFrame.height,
            ) < 0.1
    }

    /**
     * Tells the listener to drop its drag state, then recomputes every child frame's selection.
     */
    fun resetDrag() {
        onDraggedListener?.onDragReset()
        updateAllFrames()
    }

    /**
     * Called in drag order: onFrameDragStart before the system drag, onFrameDragEnd on
     * DRAG_STARTED, and onDragMove on each location. A drop then calls swapElements,
     * onFrameDropped or navigateToPage, and onDragReset follows on DRAG_ENDED. getDraggedFrame and
     * getSelectedCount are read on a same-page drop.
     */
    interface OnDraggedListener {
        fun onDragMove(
            x: Float,
            y: Float,
        )

        fun onFrameDragStart(frame: Page.Frame)

        fun onFrameDragEnd(
            page: Page,
            frame: Page.Frame,
            x: Float,
            y: Float,
        )

        fun swapElements(
            fromElementId: Int,
            toElementId: Int,
        )

        fun onDragReset()

        fun onFrameDropped(
            elementId: Int,
            xRatio: Float,
            yRatio: Float,
        )

        fun getDraggedFrame(): Page.Frame?

        fun getSelectedCount(): Int

        fun navigateToPage(
            elementId: Int,
            page: Int,
            asNewPage: Boolean,
        )
    }
}
