package com.evrolor.print.customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.resources3.Styleables

/**
 * Calendar page that allows frame selection by touch, but no dragging.
 */
class CalendarDetailPageView(
    context: Context,
    attrs: AttributeSet,
) : CalendarPageView(context, attrs), PageFrameSelector {
    override var listener: PageFrameSelector.FrameSelectionListener? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
    ) {
        attrs?.let {
            context
                .obtainStyledAttributes(it, Styleables.CalendarDetailPageView)
                .run {
                    // Whether the page is a top page comes from the CDPVIsTopPage XML attribute,
                    // which defaults to false.
                    setTopPage(
                        getBoolean(Styleables.CalendarDetailPageView_CDPVIsTopPage, false),
                    )
                    recycle()
                }
        }
    }

    override fun updateSelection(frameView: FrameView) {
        super.updateSelection(frameView)
        // Cover frames never show as selected.
        val isSelected = if (page.isCover) {
            false
        } else {
            listener?.isFrameSelected(frameView.frame) == true
        }
        frameView.setSelection(isSelected)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touch handling, and consuming every touch, are on only while a selection listener is
        // set.
        return if (listener != null) {
            PageFrameSelector.FrameTouchHelper.handleTouch(
                parent = this,
                selector = this,
                scale = scalePoint,
                event = event,
            )
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setItemSelectionListener(selectionListener: PageFrameSelector.FrameSelectionListener?) {
        PageFrameSelector.FrameTouchHelper.setListener2(this, selectionListener)
    }
}
