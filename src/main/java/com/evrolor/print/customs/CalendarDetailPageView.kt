/*
 * Calendar page view whose top-page flag comes from its XML attribute and whose frames show
 * selection from listener, never on cover pages. Touches go to the shared frame touch helper only
 * while a listener is set; otherwise the base view handles them.
 */
package com.evrolor.print.customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import resources.R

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
                .obtainStyledAttributes(it, R.styleable.CalendarDetailPageView)
                .run {
                    // A missing attribute gives false.
                    topPage =
                        getBoolean(R.styleable.CalendarDetailPageView_CDPVIsTopPage, false)
                    recycle()
                }
        }
    }

    override fun updateSelection(frameView: FrameView) {
        super.updateSelection(frameView)
        val isSelected = if (page.isCover()) {
            false
        } else {
            listener?.isFrameSelected(frameView.frame) == true
        }
        frameView.setSelection(isSelected)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // There is no selectable flag or touchable-page check here, as the book page view has; a
        // set listener alone makes every event go to the helper and be consumed.
        return if (listener != null) {
            PageFrameSelector.FrameTouchHelper.handleTouch(
                selector = this,
                pageView = this,
                hitTestBuffer = scalePoint,
                event = event,
            )
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setItemSelectionListener(selectionListener: PageFrameSelector.FrameSelectionListener?) {
        PageFrameSelector.FrameTouchHelper.setListener(this, selectionListener)
    }
}
