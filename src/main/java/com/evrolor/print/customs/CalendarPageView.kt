/*
 * Draws a page that shows a punched calendar hole as an overlay image child, and only in
 * landscape. refreshHole is the entry point. In portrait it removes every hole overlay. Otherwise
 * it keeps an overlay whose size matches getScaledSize, or rebuilds one as a fresh bitmap with a
 * shaded circle near the top or bottom edge, chosen by topPage. Overlays are recognised only by
 * the "holeView" tag. topPage is fixed from the CPVIsTopPage attribute at construction, and
 * portrait has to be set before refreshHole runs.
 */
package com.evrolor.print.customs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import resources.R
import app.ui.dpToPxFloat

open class CalendarPageView(context: Context, attrs: AttributeSet) : BasePageView(context, attrs) {

    // fraction of the page size used to size and place the hole
    private val holeRatio: Float = 0.027027028f

    var topPage = false
    var portrait: Boolean = false

    /** Whether frames whose picture is not high resolution show a warning. */
    var warningEnabled = true

    override val highResolutionWarning: Boolean
        get() = warningEnabled

    init {
        readAttributes(context, attrs)
    }

    override fun onReset() {
        // empty
    }

    /**
     * Reads only topPage; when there are no attributes it stays false.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CalendarPageView).apply {
                this@CalendarPageView.topPage = getBoolean(R.styleable.CalendarPageView_CPVIsTopPage, false)
                recycle()
            }
        }
    }

    override fun refreshHole() {
        if (portrait) {
            children.filter { it is ImageView && it.tag == "holeView" }.forEach { removeView(it) }
        } else {
            val holeView = children.firstOrNull { it is ImageView && it.tag == "holeView" }
            val scaledSize = getScaledSize()
            // The overlay is rebuilt when none exists or when its laid-out size differs from the
            // scaled size; otherwise the existing one is just raised above the other children.
            if (holeView == null || holeView.width != scaledSize.width || holeView.height != scaledSize.height) {

                // Remove children image views
                children.filter { it is ImageView && it.tag == "holeView" }.forEach { removeView(it) }

                val bitmap = createTransparentBitmap(scaledSize.width, scaledSize.height)
                val canvas = Canvas(bitmap)

                // Both the hole size and its offset from the edge come from holeRatio: for a
                // 1000x1500 bitmap, w ≈ 27.0, h ≈ 40.5, radius ≈ 13.5, centre x 500, and centre y
                // ≈ 54.1 on a top page or ≈ 1445.9 otherwise.
                val w = canvas.width * holeRatio
                val h = canvas.height * holeRatio

                val radius: Float = w / 2f
                val centerX: Float = canvas.width / 2f
                val centerY: Float = if (topPage) {
                    h + radius
                } else {
                    canvas.height - (h + radius)
                }

                // the gradient centre sits 1dp further from the page edge than the circle
                val diff = context.dpToPxFloat(1f)
                val gradientCenterY = if (topPage) {
                    diff + centerY
                } else {
                    centerY - diff
                }

                // With CLAMP, every pixel farther than radius from the shifted centre is solid
                // GRAY, so the rim of the circle nearest the page edge shows as a thin gray
                // crescent.
                val gradient = RadialGradient(
                    centerX,
                    gradientCenterY,
                    radius,
                    Color.WHITE,
                    Color.GRAY,
                    Shader.TileMode.CLAMP
                )

                val paint = Paint().apply {
                    isAntiAlias = true
                    shader = gradient
                }

                canvas.drawCircle(centerX, centerY, radius, paint)

                val imageView = ImageView(context).apply {
                    setImageBitmap(bitmap)
                    tag = "holeView"
                }
                // The overlay fills the page and is added last, so it draws over the existing
                // children.
                addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                holeView.bringToFront()
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the given size; such bitmaps start fully transparent, so
     * everything outside the drawn circle stays see-through.
     */
    fun createTransparentBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            alpha = 0
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }
}
