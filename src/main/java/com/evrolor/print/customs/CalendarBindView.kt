/*
 * Draws a calendar's spiral binding as a bitmap image sized from the page width. bindPage turns
 * the page width into view pixels and picks a layout. Portrait draws two rows of ten spirals split
 * by a half-round cut-off; landscape draws one row of 34 spirals over a bar in disabled_color
 * unless isTopBinder is set. Both layouts scale the spiral drawable with loadScaledBitmap, create
 * a fresh bitmap, set it as the image and draw into it, then recycle the scaled spiral.
 * isTopBinder is read from the XML attribute at construction and also picks the landscape
 * drawable.
 */
package com.evrolor.print.customs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evrolor.print.beans.Page
import app.ui.Logger
import app.ui.dpToPx
import app.ui.dpToPxFloat
import app.resources3.ColorResourceIds
import app.resources3.DrawableIds
import resources.R
import kotlin.math.roundToInt

class CalendarBindView(
    context: Context,
    attrs: AttributeSet,
) : ImageView(context, attrs) {
    var isTopBinder = false
    /**
     * Drawn with drawPaint, it clears every pixel to transparent.
     */
    private val clearPaint =
        Paint().apply {
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    private val spiralPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val shadowPaint =
        Paint().apply {
            color = ContextCompat.getColor(context, ColorResourceIds.disabled_color)
        }
    private val paintCutOff by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(this@CalendarBindView.context, ColorResourceIds.black)
            strokeWidth = 0f
            style = Paint.Style.FILL
        }
    }

    init {
        initAttributes(context, attrs)
    }

    fun bindPage(
        scalePoint: Float,
        page: Page,
        isPortrait: Boolean,
    ) {
        // A NaN scale would give an unusable width, so nothing is drawn.
        if (scalePoint.isNaN()) {
            return
        }

        // Example: a page width of 2100 at scalePoint 3 gives 700 pixels, truncated toward zero.
        val viewWidth = (page.width / scalePoint).toInt()

        Logger.logWarningTagged(TAG, "Calculated view width: $viewWidth")
        if (isPortrait) {
            drawPortraitBinder(viewWidth)
        } else {
            drawLandscapeBinder(viewWidth)
        }
    }

    fun drawCutOff(
        lastLeftBinderPos: Float,
        diameter: Float,
        canvas: Canvas,
    ) {
        val binderSize: Float = diameter
        val blurRadius =
            context.dpToPx(
                2,
            )
        val strokeMargin =
            context.dpToPxFloat(
                1.2f,
            )
        // The cut-off is diameter wide from lastLeftBinderPos and inset by strokeMargin top and
        // bottom. Sweeping 0 to 180 degrees covers the lower half, since Android angles run
        // clockwise from the right.
        val oval =
            RectF(
                lastLeftBinderPos,
                strokeMargin,
                lastLeftBinderPos + binderSize,
                binderSize - strokeMargin,
            )
        // With useCenter true the lower half-disc is filled with paintCutOff.
        canvas.drawArc(oval, 0f, 180f, true, paintCutOff)

        // draw shadow
        run {
            val brush =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(context, ColorResourceIds.blue_white)
                    maskFilter =
                        BlurMaskFilter(
                            blurRadius.toFloat(),
                            BlurMaskFilter.Blur.NORMAL,
                        )
                }

            // A blurred copy of the same lower arc in blue_white.
            val path = Path()
            path.addArc(oval, 0f, 180f)
            canvas.drawPath(path, brush)
            // A smaller lower half-ellipse whose bottom sits strokeMargin plus blurRadius higher,
            // filled in blue_white.
            val rect =
                RectF(
                    oval.left,
                    oval.top,
                    oval.right,
                    oval.bottom - strokeMargin - blurRadius,
                )
            val pen =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(context, ColorResourceIds.blue_white)
                }
            canvas.drawArc(rect, 0f, 180f, false, pen)
        }
    }

    fun Canvas.drawSpirals(
        spiral: Bitmap,
        start: Float,
        top: Float,
        marginBetween: Float,
        count: Int,
    ) {
        Logger.logWarningTagged(TAG, "start at $start, margin between: $marginBetween")
        // Spiral i sits at start + i * (marginBetween + spiral width) + 2, while the first sits at
        // start with no 2 pixel gap. Width 14 and margin 14 put them at start, start + 30, start +
        // 58.
        for (i in 0 until count) {
            val px =
                if (i == 0) {
                    0f
                } else {
                    (i * marginBetween + (spiral.width * i) + 2f)
                }

            val position = px + start

            Logger.logDebugTagged(TAG, "spiral width: ${spiral.width}, position($position)")
            drawBitmap(
                spiral,
                position,
                top,
                spiralPaint,
            )
        }
    }

    fun drawPortraitBinder(width: Int) {
        val xRatio = width.toFloat()
        // Example width 700: margin is about 66.67, and the drawing area is the width minus two
        // margins, about 566.67.
        val margin = xRatio / 10.5f
        val drawingArea = xRatio - margin - 2 * (margin / 2.0f)
        // Twenty spirals in all, so each is scaled to 567 / 40 = 14 pixels wide in the example.
        val spiralBitmap =
            loadScaledBitmap(
                drawingArea.roundToInt(),
                20,
                DrawableIds.binder_top,
            )
        // The height leaves margin/2 of extra room, and yCenter centres the spirals in it.
        val bitmap =
            createBlankBitmap(
                width,
                (spiralBitmap.height + margin / 2f).toInt(),
            )
        val canvas = Canvas(bitmap)
        canvas.drawPaint(clearPaint)
        setImageBitmap(bitmap)

        val yCenter: Float = bitmap.height.toFloat() / 2f - spiralBitmap.height.toFloat() / 2f
        // Gap per spiral slot: 566.67 / 20 - 14 ≈ 14.33 in the example.
        val partition = drawingArea / 20 - spiralBitmap.width

        // first left spirals
        var xOffset: Float = margin / 2f
        var partitionSpiral = partition
        // The left row starts about 33.33 in. xOffset then moves to 33.33 + 140 + 143.33 ≈ 316.67,
        // where a cut-off one margin wide is drawn, and the right row starts one margin plus one
        // gap later, at about 397.67.
        canvas.drawSpirals(
            spiralBitmap,
            xOffset,
            yCenter,
            partitionSpiral,
            10,
        )

        // cut off position
        xOffset = xOffset + spiralBitmap.width * 10 + 10 * partition

        // right spirals
        canvas.drawSpirals(
            spiralBitmap,
            xOffset + margin + partition,
            yCenter,
            partitionSpiral,
            10,
        )

        // cut off
        drawCutOff(xOffset, margin, canvas)

        // Recycled only after its pixels are drawn into the binder bitmap, which stays as the
        // image.
        spiralBitmap.recycle()
    }

    fun drawLandscapeBinder(width: Int) {
        val xRatio = width.toFloat()
        // Example width 700: margin is 700 / 10.5 / 2 ≈ 33.33 and the drawing area about 633.33,
        // so the 34 spirals are 633 / 68 = 9 pixels wide each.
        val margin = xRatio / 10.5f / 2.0f
        val drawingArea = xRatio - margin * 2.0f
        val spiralBitmap =
            loadScaledBitmap(
                drawingArea.roundToInt(),
                34,
                if (isTopBinder) DrawableIds.binder_top else DrawableIds.binder_middle,
            )
        // The bitmap is exactly one spiral tall, and the spirals are drawn at top 0.
        val bitmap =
            createBlankBitmap(
                width,
                spiralBitmap.height,
            )
        val canvas = Canvas(bitmap)
        canvas.drawPaint(clearPaint)
        setImageBitmap(bitmap)

        // bar under the spirals when this is not the top binder
        if (!isTopBinder) {
            // The bar is a fifth of the spiral height, centred vertically and spanning the full
            // width. A 30 pixel spiral gives a 6 pixel bar starting at y 12.
            val barHeight: Float = spiralBitmap.height / 5f
            val y: Float = (spiralBitmap.height - barHeight) / 2

            canvas.drawRect(
                RectF(
                    0f,
                    y,
                    xRatio,
                    y + barHeight,
                ),
                shadowPaint,
            )
        }
        // About 633.33 / 34 - 9 ≈ 9.63 pixels between spirals in the example.
        val partition = drawingArea / 34 - spiralBitmap.width

        canvas.drawSpirals(
            spiralBitmap,
            margin,
            0f,
            partition,
            34,
        )
        spiralBitmap.recycle()
    }

    fun loadScaledBitmap(
        drawingArea: Int,
        countBindings: Int,
        drawAbleId: Int,
    ): Bitmap {
        Logger.logWarningTagged(TAG, "drawing area width: $drawingArea")

        val originalBitmap =
            BitmapFactory.decodeResource(
                context.resources,
                drawAbleId,
            )

        // Integer division gives each spiral half of its binding slot, e.g. 567 / (20 * 2) = 14.
        val spiralPerColumn = drawingArea / (countBindings * 2)

        val targetWidthForOne = spiralPerColumn.toFloat()

        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        // The height scales by the same ratio, so the aspect ratio is kept and the CENTER fit
        // becomes a plain scale.
        val ratio = targetWidthForOne / originalWidth.toFloat()
        val newHeight: Float = originalHeight.toFloat() * ratio

        val matrix =
            Matrix().apply {
                setRectToRect(
                    RectF(
                        0f,
                        0f,
                        originalWidth.toFloat(),
                        originalHeight.toFloat(),
                    ),
                    RectF(
                        0f,
                        0f,
                        targetWidthForOne,
                        newHeight,
                    ),
                    Matrix.ScaleToFit.CENTER,
                )
            }
        val scaledBitmap =
            Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true,
            )
        // createBitmap can return the source itself, which must then stay unrecycled.
        if (originalBitmap != scaledBitmap) {
            originalBitmap.recycle()
        }

        return scaledBitmap
    }

    fun createBlankBitmap(
        width: Int,
        height: Int,
    ): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    fun initAttributes(
        context: Context,
        attrs: AttributeSet?,
    ) {
        attrs?.let {
            context
                .obtainStyledAttributes(it, R.styleable.CalendarBindView)
                .run {
                    // The TypedArray is recycled right after its one read.
                    isTopBinder = getBoolean(R.styleable.CalendarBindView_CBVIsTopBinder, false)
                    recycle()
                }
        }
        // No outline, so the view casts no elevation shadow.
        outlineProvider = null
    }

    companion object {
        private const val TAG = "CalendarBindView"
    }
}
