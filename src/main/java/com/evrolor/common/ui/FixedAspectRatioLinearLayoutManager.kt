/*
 * Lays out RecyclerView children in a line and forces every child's layout params to one size,
 * derived from the list's inner size and aspectRatio taken as width over height. Each child fills
 * the cross axis, and its length along the scroll axis follows the ratio.
 */
package com.evrolor.common.ui

import android.util.Size
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedAspectRatioLinearLayoutManager : LinearLayoutManager {
    var aspectRatio = 0f

    constructor() : super(null) {}

    /**
     * Returning false when the stored size differs from the computed one makes RecyclerView
     * regenerate the params, so children pick up a new size after the list is resized.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (super.checkLayoutParams(lp)) {
            val size = computeSize()
            return size.width == lp!!.width && size.height == lp.height
        }

        return false
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        return applyFixedSize(layoutParams)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        return applyFixedSize(layoutParams)
    }

    private fun computeSize(): Size {
        return if (orientation == HORIZONTAL) {
            val height = height - paddingTop - paddingBottom
            // Example: an inner height of 300 px with aspectRatio 1.5 gives rint(450.0), so each
            // child is 450 × 300.
            val width = (java.lang.Math.rint((height * aspectRatio).toDouble())).toFloat().toInt()
            Size(width, height)
        } else {
            val width = width - paddingLeft - paddingRight
            val height = (java.lang.Math.rint((width / aspectRatio).toDouble())).toFloat().toInt()
            Size(width, height)
        }
    }

    private fun applyFixedSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val size = computeSize()
        lp.width = size.width
        lp.height = size.height
        return lp
    }
}
