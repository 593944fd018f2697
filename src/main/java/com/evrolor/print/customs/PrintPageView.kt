package com.evrolor.print.customs

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import app.print.customs.HiltPrintPageViewBase
import app.print.customs.findFrameAtEvent
import app.ui.dpToPx
import androidx.core.view.children

/**
 * A print, polaroid or photo card page. In the detailed preview a tap on the picture, on the text
 * or on the quantity badge goes to the page listener.
 */
class PrintPageView(context: Context, attrs: AttributeSet?) : HiltPrintPageViewBase(context, attrs) {

    /** Told which part of the page was tapped. */
    interface PageListener {
        fun onTextClicked()

        fun onPictureClicked(guid: String)

        fun onQuantityClicked()
    }

    var onPolaroidClickListener: PageListener? = null

    /** The detailed preview shows the quantity badge and takes taps. */
    var detailedPreview = false
        set(value) {
            field = value
            updateQuantityBadge()
        }

    /** Copies of this print; the badge shows it above one. */
    var quantity = 1
        set(value) {
            field = value
            updateQuantityBadge()
        }

    /** Whether frames whose picture is not high resolution show a warning. */
    var warningEnabled = false

    /** Whether frames without a picture show the "add more" sign of polaroid pages. */
    var addMoreEmptyPolaroid = false

    override val highResolutionWarning: Boolean
        get() = warningEnabled

    private val quantityBadge = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        gravity = Gravity.CENTER
        val padding = context.dpToPx(6)
        setPadding(padding, padding / 2, padding, padding / 2)
        visibility = GONE
        setOnClickListener { onPolaroidClickListener?.onQuantityClicked() }
    }

    init {
        addView(
            quantityBadge,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            )
        )
    }

    override fun onFrameRefreshed() {
        if (addMoreEmptyPolaroid) {
            val paint = Paint().apply { color = Color.LTGRAY }
            children.filterIsInstance<FrameView>()
                .filter { it.frame.isPicture && it.frame.guid.isEmpty() }
                .forEach { it.setAsPolaroidAddMore(paint) }
        }
    }

    override fun onPageRendered() {
        quantityBadge.bringToFront()
        updateQuantityBadge()
    }

    /**
     * In the detailed preview a finished tap on a picture frame reports its guid, and a tap
     * anywhere else on the page reports the text. Returns whether the tap was taken.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        if (!detailedPreview) return false
        if (event.action != MotionEvent.ACTION_UP) return true
        val listener = onPolaroidClickListener ?: return true
        val frame = page.findFrameAtEvent(event, scalePoint)
        if (frame != null && frame.isPicture) {
            listener.onPictureClicked(frame.guid)
        } else {
            listener.onTextClicked()
        }
        return true
    }

    /** Lets go of the frames, for a view going back to the recycler's pool. */
    fun recycle() {
        reset()
    }

    private fun updateQuantityBadge() {
        quantityBadge.text = "x$quantity"
        quantityBadge.visibility = if (detailedPreview && quantity > 1) VISIBLE else GONE
    }
}
