/*
 * Extends FlexboxLayout so that its children wrap in rows, stretch to fill each line, and have a
 * divider drawn only between neighbouring items. It keeps three pieces of layout state (mode,
 * ratio and itemCount) that its private setters fill in. setMode sorts an aspect ratio into
 * landscape, portrait or square. setRatio then clamps that ratio according to the mode, so setMode
 * must run first. Measuring is left entirely to FlexboxLayout.
 */
package com.evrolor.collage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.resources2.DrawableResources
import androidx.core.content.ContextCompat
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import kotlin.math.max
import kotlin.math.min

class GridCollageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    interface OnGridCollageListener

    /**
     * Full display width in pixels, read once when the view is built; it does not track later
     * configuration changes.
     */
    private val screenWidth =
            context
                    .resources
                    .displayMetrics
                    .widthPixels

    private var mode: Int = 0
    private var ratio: Float = 0f
    private var itemCount: Int = 0
    var views: ArrayList<View> = ArrayList()

    init {
        alignContent = AlignContent.STRETCH
        alignItems = AlignItems.STRETCH
        flexWrap = FlexWrap.WRAP
        flexDirection = FlexDirection.ROW
        // SHOW_DIVIDER_MIDDLE draws the divider only between items, never before the first or
        // after the last.
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(ContextCompat.getDrawable(context, DrawableResources.divider))
    }

    private fun setItemCount(itemCount: Int) {
        // Caps the count at 5, so 8 becomes 5. Values of 5 or less, including zero and negatives,
        // are stored unchanged.
        this.itemCount = min(5, itemCount)
    }

    private fun setMode(ratio: Float) {
        // Above 1 means landscape, e.g. 1.5. Strictly between 0 and 1 means portrait, e.g. 0.75.
        // Exactly 1, zero, negatives and NaN (all its comparisons are false) fall through to
        // square.
        when {
            ratio > 1 -> mode = MODE_LANDSCAPE_IMAGE
            ratio < 1 && ratio > 0 -> mode = MODE_PORTRAIT_IMAGE
            else -> mode = MODE_PERFECT_SQUARE_IMAGE
        }
    }

    private fun setRatio(ratio: Float) {
        // Reads the mode set by setMode, so a stale mode clamps a new ratio wrongly. Landscape 2.0
        // becomes 1.6, portrait 0.5 becomes 0.6875, and square always stores 1 whatever is passed.
        when (mode) {
            MODE_LANDSCAPE_IMAGE -> this.ratio = min(LANDSCAPE_IMAGE_LIMIT, ratio)
            MODE_PORTRAIT_IMAGE -> this.ratio = max(PORTRAIT_IMAGE_LIMIT, ratio)
            else -> this.ratio = 1f
        }
    }

    fun setOnGridCollageListener(listener: OnGridCollageListener) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object GridCollageViewCompanion {
        private const val LANDSCAPE_IMAGE_LIMIT = 1.6f
        private const val MODE_LANDSCAPE_IMAGE = 1
        private const val MODE_PERFECT_SQUARE_IMAGE = 0
        private const val MODE_PORTRAIT_IMAGE = 2
        private const val PORTRAIT_IMAGE_LIMIT = 0.6875f
    }
}
