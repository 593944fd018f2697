package com.evrolor.common.customs

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The sideways twin of [ExpansionLayout]: it shows its single child by growing its own width to
 * the child's and hides it by shrinking to zero.
 */
class HorizontalExpansionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var expanded: Boolean = false

    private var animator: ValueAnimator? = null

    fun isExpanded(): Boolean = expanded

    /**
     * Shows the child; animated from the current width when [animated] is true.
     */
    fun expand(animated: Boolean) {
        if (!isEnabled || expanded) return
        expanded = true
        val child = getChildAt(0) ?: return
        // The child is measured unbounded so its full width is known even while this layout is 0
        // wide.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        animateWidth(child.measuredWidth, animated)
    }

    /**
     * Hides the child; animated down to zero width when [animated] is true.
     */
    fun collapse(animated: Boolean) {
        if (!isEnabled || !expanded) return
        expanded = false
        animateWidth(0, animated)
    }

    private fun animateWidth(target: Int, animated: Boolean) {
        animator?.cancel()
        if (animated) {
            animator = ValueAnimator.ofInt(width, target).apply {
                addUpdateListener { setWidth(it.animatedValue as Int) }
                start()
            }
        } else {
            animator = null
            setWidth(target)
        }
    }

    private fun setWidth(value: Int) {
        val params = layoutParams ?: return
        params.width = value
        layoutParams = params
    }

    /**
     * A collapsed layout starts at width 0 whatever its child's size.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!expanded) {
            setWidth(0)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (childCount > 1) error("HorizontalExpansionLayout can host only one direct child")
    }
}
