/*
 * Draws a page view with two modes chosen by isPolaroid. In polaroid mode the superclass renders
 * the page, and for each picture frame this view paints a translucent crop badge in the frame's
 * top-right corner and records that frame's position. Touches are then consumed and turned into
 * picture or text clicks for a registered listener. Otherwise loadFrames paints its own page-sized
 * bitmap with a placeholder and album icon per picture frame, and touches go to the superclass.
 * init runs in every constructor and sizes the paints and margins that the draw offsets read.
 */
package com.evrolor.print.customs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.content.ContextCompat

import com.evrolor.common.customs.TypefacesHelper
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.print.R
import com.evrolor.print.beans.Page

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class PolaroidPageView : ArticlePageView {

    /**
     * Black at alpha 75 of 255, so the badge circle darkens the photo beneath it to roughly 29%
     * cover.
     */
    private val cropPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cropIconPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val addMoreIconPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Radius of the crop badge circle; with margin it sets the inset, so at 14dp and 6dp the
     * centre sits 20dp in from the frame's top and right edges.
     */
    private var bgSize: Float = 0f
    /**
     * Half the crop glyph's height, added to the badge centre's y so the glyph, drawn on its
     * baseline, appears vertically centred.
     */
    private var cropMargin: Float = 0f
    private var addMoreMargin: Float = 0f
    private var margin: Float = 0f

    /**
     * Mode switch read by both loadFrames and onTouchEvent; it is a plain field, so changing it
     * triggers no redraw.
     */
    var isPolaroid = true

    /**
     * Position of the last picture frame passed to drawExtraCompositions; it stays null until one
     * is drawn, and taps are ignored while it is null.
     */
    private var polaroidArea: PolaroidArea? = null
    /**
     * Set on ACTION_DOWN so that only an ACTION_UP that follows a down in this view counts as a
     * tap.
     */
    private var touched: Boolean = false

    private var listener: OnPolaroidClickListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        cropPaint.color = Color.BLACK
        cropPaint.alpha = 75

        // If the font can't be loaded, both icon paints keep their default typeface.
        val typeface = TypefacesHelper.getTypeface(this.context, "fonts/talretor-app-1.ttf")
        if (typeface != null) {
            cropIconPaint.typeface = typeface
            addMoreIconPaint.typeface = typeface
        }

        val textBounds = Rect()

        cropIconPaint.color = Color.WHITE
        cropIconPaint.textSize = ConvertUtil.dpToPx(context, 14)
        cropIconPaint.textAlign = Paint.Align.CENTER
        cropIconPaint.style = Paint.Style.FILL
        // Only the first character is measured; its height halved becomes cropMargin, e.g. a 20px
        // glyph moves the baseline down 10px.
        cropIconPaint.getTextBounds(context.getString(R.string.icon_crop), 0, 1, textBounds)
        cropMargin = textBounds.height() / 2f

        addMoreIconPaint.color = ContextCompat.getColor(context, R.color.entry_line_color)
        addMoreIconPaint.textSize = ConvertUtil.dpToPx(context, 28)
        addMoreIconPaint.textAlign = Paint.Align.CENTER
        addMoreIconPaint.style = Paint.Style.FILL
        addMoreIconPaint.getTextBounds(context.getString(R.string.icon_photo_album), 0, 1, textBounds)
        addMoreMargin = textBounds.height() / 2f

        bgSize = ConvertUtil.dpToPx(context, 14)
        margin = ConvertUtil.dpToPx(context, 6)
    }

    /**
     * In non-polaroid mode pageBitmap is unused: a new bitmap the size of page is filled with
     * backgroundPaint, and each picture frame gets a placeholder rectangle with the album icon
     * centred on it, while other frames are left blank. page must be set, since it is dereferenced
     * with !!.
     */
    override fun loadFrames(pageBitmap: Bitmap) {
        launch(UI) { // Use the UI dispatcher to launch a new coroutine not blocking the current thread
            if (!isPolaroid) {
                val fullBitmap = Bitmap.createBitmap(page!!.width.toInt(), page!!.height.toInt(), Bitmap.Config.RGB_565)

                val fullCanvas = Canvas(fullBitmap)
                fullCanvas.drawPaint(backgroundPaint)

                for (frame in page!!.frames) {
                    // Coordinates are truncated to whole pixels, e.g. a width of 300.9 becomes
                    // 300.
                    val x = frame.x.toInt()
                    val y = frame.y.toInt()
                    val width = frame.width.toInt()
                    val height = frame.height.toInt()

                    if (frame.isPicture) {
                        val rect = Rect(x, y, x + width, y + height)

                        val rectF = RectF(rect)
                        fullCanvas.drawRect(rect, placeholderPaint)
                        // addMoreMargin lowers the baseline by half the glyph height so the icon
                        // is centred on the rectangle's middle.
                        fullCanvas.drawText(this@PolaroidPageView.context.getString(R.string.icon_photo_album), rectF.centerX(), rectF.centerY() + addMoreMargin, addMoreIconPaint)
                    }
                }

                setImageBitmap(fullBitmap)

                invalidate()
            } else {
                super@PolaroidPageView.loadFrames(pageBitmap)
            }
        }
    }

    /**
     * Overridden empty, so the superclass implementation does not run for this view.
     */
    override fun completedDrawPage(bitmap: Bitmap) {
        // nothing
    }

    /**
     * Also overridden empty, skipping the superclass step.
     */
    override fun initPage(canvas: Canvas) {
        // nothing
    }

    /**
     * Called per frame while the superclass draws; each picture frame overwrites polaroidArea, so
     * with several picture frames the last one drawn decides the picture tap area.
     */
    override fun drawExtraCompositions(canvas: Canvas, frame: Page.Frame, position: FramePosition) {
        if (frame.isPicture) {
            this.polaroidArea = PolaroidArea(position)

            // Centre is inset bgSize + margin from the right and top edges, which leaves a gap of
            // margin between the circle and both edges.
            canvas.drawCircle(
                    position.right - (bgSize + margin),
                    position.y + (bgSize + margin),
                    bgSize,
                    cropPaint
            )

            canvas.drawText(context.getString(R.string.icon_crop),
                    position.right - (bgSize + margin),
                    position.y + (bgSize + margin) + cropMargin,
                    cropIconPaint)
        }
    }

    /**
     * In polaroid mode every event is consumed by returning true, which also keeps ACTION_UP
     * arriving after ACTION_DOWN. A tap inside the recorded area reports the guid of the page's
     * first frame; a tap elsewhere reports a text click. Moves are not tracked, so a drag still
     * counts as a tap where it ends.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isPolaroid) {
            when(event?.action) {
                MotionEvent.ACTION_DOWN -> { this.touched = true }
                MotionEvent.ACTION_UP -> {
                    // A null or unknown area drops the tap without a callback, though touched is
                    // still reset below.
                    if (this.touched && this.polaroidArea != null && !this.polaroidArea!!.isUnknown) {
                        if (this.polaroidArea!!.isPictureArea(event.x, event.y)) {
                            // If the page, its frame list or the first frame's guid is null, no
                            // picture click is sent.
                            this.page?.frames?.get(0)?.guid?.let {
                                this.listener?.onPictureClick(it)
                            }
                        } else {
                            this.listener?.onTextClick()
                        }
                    }
                    this.touched = false
                }
                // Clears the pending tap, so a later up without a fresh down is ignored.
                MotionEvent.ACTION_OUTSIDE -> {
                    this.touched = false
                }
            }
            true
        } else {
            val result = super.onTouchEvent(event)

            result
        }
    }

    fun setOnPolaroidClickListener(listener: OnPolaroidClickListener) {
        this.listener = listener
    }

    private data class PolaroidArea(val framePosition: FramePosition) {
        /**
         * True only when all four values are out of range together, e.g. x = -1 with width 50
         * still counts as known.
         */
        val isUnknown: Boolean
            get() {
                return (framePosition.x < 0 &&
                        framePosition.y < 0 &&
                        framePosition.width <= 0 &&
                        framePosition.height <= 0)
            }

        /**
         * Bounds are inclusive on every side: for x 10 and width 100, touches from 10 to 110 hit.
         */
        fun isPictureArea(x: Float, y: Float): Boolean {
            return (framePosition.x <= x &&
                    framePosition.x + framePosition.width >= x &&
                    framePosition.y <= y &&
                    framePosition.y + framePosition.height >= y)
        }
    }

    /**
     * Receives the taps that onTouchEvent resolves in polaroid mode; onPictureClick gets a frame
     * guid.
     */
    interface OnPolaroidClickListener {
        fun onPictureClick(guid: String)

        fun onTextClick()
    }

    companion object {
        private val TAG = PolaroidPageView::class.java.simpleName
    }
}
