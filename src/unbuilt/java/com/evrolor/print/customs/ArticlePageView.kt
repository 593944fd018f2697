/*
 * A zoomable image view renders a Page into an RGB_565 bitmap whose size is the page size divided
 * by scalePoint. setPage picks one of two paths: a blank page, or frame placeholders followed by a
 * background coroutine that draws each frame's image onto the same bitmap. Subclasses take part
 * through initPage before painting, drawExtraCompositions after each frame and completedDrawPage
 * with the finished bitmap. Assigning runningTask cancels the previous load, so only the latest
 * page keeps drawing.
 */
package com.evrolor.print.customs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.AttributeSet

import com.ablanco.zoomy.ZoomView
import com.evrolor.common.customs.TypefacesHelper
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.beans.Page
import com.evrolor.print.di.PrintSubComponentProvider
import com.evrolor.print.interfaces.ArticleHelper

import java.io.IOException

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

abstract class ArticlePageView : ZoomView, Cloneable {

    /**
     * Resolved lazily from the application context, which must implement
     * PrintSubComponentProvider; it is first touched in requestBitmap.
     */
    private val articleHelper: ArticleHelper by lazy { (context.applicationContext as PrintSubComponentProvider).providesPrintSubComponent().articleHelper }

    internal val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    internal val warningIconPaint: Paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    internal val warningPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val placeholderPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    /**
     * The setter cancels whatever task is stored before replacing it, so starting a new load stops
     * the previous page's loop at its next isActive check.
     */
    internal var runningTask: Deferred<Bitmap?>? = null
            set(value) {
                clearRunningTasks()
                field = value
            }
    /**
     * Half the height of the warning glyph's bounds; adding it to the frame's centre y places the
     * text baseline so the glyph sits vertically centred.
     */
    internal var warningMargin = 0f

    private var imageUtil: ImageUtil? = null
    private var isCachingEnable = false

    internal var isWarningEnable = false

    /**
     * Divisor from page units to pixels, e.g. a page width of 1000 with scalePoint 2.5 gives a 400
     * px wide bitmap and view.
     */
    protected var scalePoint = 1f
    protected var page: Page? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Attribute defaults are warning on and caching off; without attrs both keep their field value
     * false. In edit mode it stops before creating imageUtil, so requestBitmap then returns null.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.also {
            val array = context.obtainStyledAttributes(it, R.styleable.ArticlePageView)
            isWarningEnable = array.getBoolean(R.styleable.ArticlePageView_APVIsWarningEnable, true)
            isCachingEnable = array.getBoolean(R.styleable.ArticlePageView_APVIsCachingEnable, false)
            array.recycle()
        }
        if (isInEditMode) {
            return
        }

        imageUtil = ImageUtil.getInstance(context)
        val typeface = TypefacesHelper.getTypeface(this.context, "fonts/talretor-app-1.ttf")
        typeface?.also { warningIconPaint.typeface = it }
        warningIconPaint.color = Color.WHITE
        warningIconPaint.textSize = ConvertUtil.dpToPx(context, 28)
        warningIconPaint.textAlign = Paint.Align.CENTER
        warningPaint.color = Color.parseColor("#8cffad40")
        val rect = Rect()
        // Only the first character of the icon string is measured.
        warningIconPaint.getTextBounds(
                context.getString(R.string.icon_warning),
                0,
                1,
                rect
        )
        warningMargin = rect.height() / 2f
        backgroundPaint.color = Color.WHITE
        backgroundPaint.style = Paint.Style.FILL
        placeholderPaint.style = Paint.Style.FILL
    }

    public override fun clone() = super.clone()

    /**
     * When a page is set, the measure specs are ignored and the size uses the same formula as the
     * page bitmap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (page != null) {
            setMeasuredDimension((page!!.width / scalePoint).toInt(), (page!!.height / scalePoint).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Returns null when there is no drawable or it is not a BitmapDrawable, because the failed
     * cast is caught.
     */
    override fun getBitmap(): Bitmap? {
        return try {
            val drawable = drawable
            val bitmapDrawable = drawable as BitmapDrawable
            bitmapDrawable.bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With clearBitmap the displayed image is removed before the task is cancelled.
     */
    fun clearRunningTasks(clearBitmap : Boolean = false) {
        if(clearBitmap) setImageBitmap(null)
        runningTask?.cancel()
    }

    /**
     * A null page only stores the values and relayouts, leaving the current image in place.
     */
    fun setPage(scalePoint: Float, page: Page?) {
        this.page = page
        this.scalePoint = scalePoint
        if (this.page != null) {
            if (!this.page!!.frames.isEmpty()) {
                drawFrames()
            } else {
                drawEmptyPage()
            }
        }
        requestLayout()
    }

    private fun drawFrames() {
        // Zero page sizes or an infinite scalePoint, which would divide every size down to zero,
        // return before createBitmap.
        if (page == null || page!!.height == 0f || page!!.width == 0f || scalePoint.isInfinite()) return
        val pageBitmap = Bitmap.createBitmap((page!!.width / scalePoint).toInt(), (page!!.height / scalePoint).toInt(), Bitmap.Config.RGB_565)
        pageBitmap.setHasMipMap(true)
        // Order matters: the placeholders are on screen at once, and loadFrames then paints over
        // that same bitmap in the background.
        Canvas(pageBitmap).also {
            initPage(it)
            it.drawPaint(backgroundPaint)
            drawPlaceholders(it)
            setImageBitmap(pageBitmap)
            invalidate()
            loadFrames(pageBitmap)
        }
    }

    /**
     * Frames are drawn in page order on CommonPool; a frame whose load throws IOException or
     * yields null is logged and skipped, and the loop goes on to the next.
     */
    open fun loadFrames(pageBitmap: Bitmap) {
        launch(UI) {
            runningTask = async(CommonPool) taskScope@{
                for (frame in page!!.frames) {
                    // Checked before each frame so a cancelled task or a recycled page bitmap
                    // stops the loop early.
                    if (!this@taskScope.isActive || pageBitmap.isRecycled) {
                        // Cancel loop when the task become dead
                        return@taskScope null
                    }

                    val framePosition = FramePosition(frame, scalePoint)
                    (try { requestBitmap(frame.guid, frame.isPicture, framePosition) } catch (e: IOException) { null })?.also { bitmap ->
                        if (!this@taskScope.isActive || pageBitmap.isRecycled) {
                            return@taskScope null
                        }
                        Logjourni.d(TAG, "task scope: ${this@taskScope}, launch scope: ${this@launch}\n" +
                                "Loaded frame of the page ${page?.hashCode()} element ${frame.guid} with size ${bitmap.byteCount}")
                        val canvas = Canvas(pageBitmap)
                        // Non-picture frames first get a white rectangle over their placeholder
                        // colour, so transparent pixels in the image show white.
                        if (!frame.isPicture) {
                            canvas.drawRect(Rect(framePosition.x, framePosition.y, framePosition.right, framePosition.bottom), backgroundPaint)
                        }
                        canvas.drawBitmap(bitmap, framePosition.x.toFloat(), framePosition.y.toFloat(), paint)
                        // The frame bitmap is recycled straight after drawing and is not used
                        // again.
                        bitmap.recycle()

                        // Draw warning icon
                        if (frame.isPicture && !frame.isHighResolution && isWarningEnable) {
                            val pictureRect = Rect(framePosition.x, framePosition.y, framePosition.right, framePosition.bottom)
                            val rectF = RectF(pictureRect)
                            canvas.drawRect(pictureRect, warningPaint)
                            canvas.drawText(
                                    this@ArticlePageView.context.getString(R.string.icon_warning),
                                    rectF.centerX(),
                                    rectF.centerY() + warningMargin,
                                    warningIconPaint
                            )
                        }
                        // Runs after each loaded frame, on the same canvas and with the same pixel
                        // position.
                        drawExtraCompositions(canvas, frame, framePosition)
                    }
                            ?: Logjourni.e(TAG, "${if (frame.isPicture) "Picture" else "Non-picture"} element loading is failed: ${frame.guid}")
                }
                // A null result makes the UI side skip invalidate and completedDrawPage.
                if (!pageBitmap.isRecycled) pageBitmap else null
            }

            // The await suspends on the UI context until the background loop finishes, so
            // completedDrawPage runs on the UI thread.
            runningTask!!.await()?.also {
                invalidate()
                completedDrawPage(it)
            }
        }
    }

    @Throws(IOException::class)
    internal fun requestBitmap(guid: String, isPicture: Boolean, framePosition: FramePosition): Bitmap? {
        // Returns null when imageUtil was never created; pictures and other frames use different
        // formats, and each is requested at the frame's pixel size.
        return imageUtil?.run {
            val imageSize = ImageUtil.CustomShape(framePosition.width, framePosition.height)
            articleHelper.getArticlePicture(guid).loadImage(this, if (isPicture) ImageUtil.ImageFormat.FORMAT_RET else ImageUtil.ImageFormat.FORMAT_STAMP, imageSize)
        }
    }

    private fun drawEmptyPage() {
        if (page == null || page!!.height == 0f || page!!.width == 0f || scalePoint.isInfinite()) return
        val pageBitmap = Bitmap.createBitmap((page!!.width / scalePoint).toInt(), (page!!.height / scalePoint).toInt(), Bitmap.Config.RGB_565)
        Canvas(pageBitmap).also {
            initPage(it)
            it.drawPaint(backgroundPaint)
            it.save()
            setImageBitmap(pageBitmap)
            invalidate()
        }
    }

    /**
     * Each frame rectangle is filled with that frame's own background colour, shown until its
     * image is drawn.
     */
    private fun drawPlaceholders(pageCanvas: Canvas) {
        page!!.frames.forEach { frame ->
            val frameRect = FramePosition(frame, scalePoint).let {
                Rect(it.x, it.y, it.right, it.bottom)
            }
            placeholderPaint.color = frame.backgroundColor
            pageCanvas.drawRect(frameRect, placeholderPaint)
        }
    }

    abstract fun initPage(pageCanvas: Canvas)
    abstract fun completedDrawPage(pageBitmap: Bitmap)
    abstract fun drawExtraCompositions(canvas: Canvas, frame: Page.Frame, framePosition: FramePosition)

    /**
     * Converts frame page coordinates to pixels, truncating each value on its own, e.g. x 105 and
     * width 51 at scale 2 give x 52, width 25 and right 77.
     */
    data class FramePosition(val frame: Page.Frame, val scalePoint: Float) {
        val x = (frame.x / scalePoint).toInt()
        val y = (frame.y / scalePoint).toInt()
        val width = (frame.width / scalePoint).toInt()
        val height = (frame.height / scalePoint).toInt()
        val right = x + width
        val bottom = y + height
    }

    companion object {
        private const val TAG = "ArticlePageView"
    }
}
