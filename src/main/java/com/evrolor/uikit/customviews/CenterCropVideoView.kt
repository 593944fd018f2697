/*
 * A VideoView that fills its whole measured area by growing past it on one axis, then shifts its
 * layout so the overflow is split evenly on both sides. onMeasure computes the enlarged size and
 * the offsets, and layout applies them, so each layout uses the offsets from the most recent
 * measure pass.
 */
package com.evrolor.uikit.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class CenterCropVideoView : VideoView {
    var offsetX = 0
    var offsetY = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        super.layout(left + offsetX, top + offsetY, right + offsetX, bottom + offsetY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        val h = measuredHeight
        val maxWidth = View.getDefaultSize(0, widthMeasureSpec)
        val maxHeight = View.getDefaultSize(0, heightMeasureSpec)
        offsetX = 0
        offsetY = 0
        // Scale the video to fill the available space and center the overflow
        if (w == maxWidth) {
            // For example, a 1080x608 measure in a 1080x1920 space gives newWidth 3410 and offsetX
            // -1165.
            val newWidth = (w.toFloat() / h * maxHeight).toInt()
            setMeasuredDimension(newWidth, maxHeight)
            offsetX = -(newWidth - maxWidth) / 2
        } else {
            val newHeight = (h.toFloat() / w * maxWidth).toInt()
            setMeasuredDimension(maxWidth, newHeight)
            offsetY = -(newHeight - maxHeight) / 2
        }
    }
}
