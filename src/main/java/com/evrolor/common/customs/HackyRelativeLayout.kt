package com.evrolor.common.customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * The root of a full-screen photo page: like [HackyViewPager], it keeps a stale pointer index
 * from a zoom gesture (IllegalArgumentException) from crashing the touch dispatch.
 */
class HackyRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
}
