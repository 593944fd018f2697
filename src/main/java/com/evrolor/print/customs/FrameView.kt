/*
 * Shows one page frame as a card placed by absolute x and y. FramePosition divides the frame's
 * coordinates by a scale factor to get the view's position and size, and onMeasure forces exactly
 * that size. Images load off the main thread through launchCoroutine, which first cancels and
 * waits for the previous load and resize, then runs the new block as the tracked job. Two stacked
 * image views take turns: activeViewIndex picks which one gets the next bitmap, and a fade swaps
 * them. updateFrame reloads the image and steps size and position toward the new FramePosition,
 * while a shimmer runs from initFrame until the first load ends or fails.
 */
package com.evrolor.print.customs

import javax.inject.Inject
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import app.print.customs.HiltCustomsCardView
import com.evrolor.print.beans.Page
import app.ui.binding3.WarningShimmerBinding
import app.ui.dpToPx
import extensions.lifecycleCoroutineScope
import ui.extensions.setGone
import ui.extensions.setVisible
import ui.extensions.show
import app.image.glide.ImageUtil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remoteimage.ImageElementsHelper
import app.resources3.ColorResourceIds
import app.resources3.DrawableIds
import app.print.utils.frameOperations

class FrameView : HiltCustomsCardView {
    private val binding: WarningShimmerBinding
    /**
     * Holds the running resize animation so clearImages and resetImages can drop its listeners and
     * cancel it before another one starts.
     */
    private var animator: ValueAnimator? = null
    /**
     * Holds the current load coroutine, so the next launchCoroutine can cancel it and wait for it
     * to end.
     */
    private var job: Job? = null
    /**
     * Sizes that onMeasure forces. They start as the frame size and are then changed step by step
     * by the resize animator.
     */
    private var widthPx: Int = 0
    private var heightPx: Int = 0
    /**
     * Resolves the index to one of the two image views; any index other than 0 or 1 throws.
     */
    private val activeImageView: ImageView
        get() = when (activeViewIndex) {
            0 -> binding.imageOne
            1 -> binding.imageTwo
            else -> throw IllegalStateException("unexpected view index $activeViewIndex")
        }

    // Index of the image view that receives the next loaded bitmap
    private var activeViewIndex: Int = 0

    private var highResolutionEnabled: Boolean = false

    @Inject lateinit var imageUtil: ImageUtil
    @Inject lateinit var imageElementsHelper: ImageElementsHelper

    /**
     * These are set only by the frame constructor and by updateFrame. A view built through the
     * three-argument constructor alone leaves them uninitialized, so any method that reads them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var frame: Page.Frame
        private set
    lateinit var framePosition: FramePosition
        private set

    constructor(
        context: Context,
        frame: Page.Frame,
        scalePoint: Float,
        highResolutionEnabled: Boolean = false,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : this(context, attrs, defStyleAttr) {
        this.frame = frame
        framePosition = FramePosition(frame, scalePoint)
        this.highResolutionEnabled = highResolutionEnabled

        // toInt truncates, so a width of 150.9 gives 150 pixels.
        widthPx = framePosition.width.toInt()
        heightPx = framePosition.height.toInt()
        // Transparent background, so only the images, the shimmer and the warning are drawn.
        setCardBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.transparent))
        // Position and size must be set before initFrame, which reads framePosition and starts the
        // first load.
        initFrame()
        updateHighResVisibility()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = WarningShimmerBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Ends the loading placeholder. It is called both after a bitmap is shown and when loading
     * returns null.
     */
    private fun stopShimmer() = binding.shimmer.shimmerContent.run {
        stopShimmer()
        setGone()
    }

    /**
     * With true, the bitmap goes straight into the active view and the index flips, with no fade;
     * initFrame uses this path. Otherwise the target view fades in over 400 ms while the other
     * fades out.
     */
    private suspend fun loadAndAnimateImage(highResolution: Boolean = false) = withContext(Dispatchers.IO) {
        // A null bitmap leaves the current images as they are and only hides the shimmer.
        val bitmap = loadFrameBitmap(frame, framePosition) ?: run {
            withContext(Dispatchers.Main) {
                stopShimmer()
            }
            return@withContext
        }
        withContext(Dispatchers.Main) {
            when {
                highResolution -> {
                    activeImageView.setImageBitmap(bitmap)
                    // Flips 0 to 1 and 1 to 0, so the next bitmap goes into the other view.
                    activeViewIndex = 1 - activeViewIndex
                    stopShimmer()
                }

                else -> {
                    lateinit var inAnim: ObjectAnimator
                    lateinit var outAnim: ObjectAnimator
                    // Example: with index 0, imageOne receives the bitmap and fades to opaque,
                    // imageTwo fades out, and the index becomes 1.
                    val viewToAnimate: ImageView = when (activeViewIndex) {
                        0 -> {
                            activeViewIndex = 1
                            inAnim = ObjectAnimator.ofFloat(binding.imageOne, "alpha", 1f).apply {
                                interpolator = DecelerateInterpolator()
                            }
                            outAnim = ObjectAnimator.ofFloat(binding.imageTwo, "alpha", 0f).apply {
                                interpolator = AccelerateInterpolator()
                            }
                            binding.imageOne
                        }
                        1 -> {
                            activeViewIndex = 0
                            outAnim = ObjectAnimator.ofFloat(binding.imageOne, "alpha", 0f).apply {
                                interpolator = AccelerateInterpolator()
                            }
                            inAnim = ObjectAnimator.ofFloat(binding.imageTwo, "alpha", 1f).apply {
                                interpolator = DecelerateInterpolator()
                            }
                            binding.imageTwo
                        }
                        else -> throw IllegalStateException("invalid imageView index:$activeViewIndex")
                    }

                    AnimatorSet().apply {
                        duration = 400
                        playTogether(inAnim, outAnim)
                    }.start()

                    // The drawable is set right after the fade is started, on the main thread, so
                    // the fade-in shows the new image.
                    viewToAnimate.setImageDrawable(BitmapDrawable(context.resources, bitmap))
                    stopShimmer()
                }
            }
        }
    }

    private suspend fun loadFrameBitmap(frame: Page.Frame, framePosition: FramePosition) =
        withContext(Dispatchers.IO) {
            // The asset is looked up by the frame's guid. Its size comes from the rounded
            // dimensions, so 150.6 becomes 151, while widthPx truncates the same value to 150.
            val localAsset = imageElementsHelper.findKnownPicture(frame.guid)
            val size = ImageUtil.ImageSize(
                framePosition.width.roundToInt(),
                framePosition.height.roundToInt()
            )
            // Picture frames use one load format and all other frames use the other.
            val imageFormat =
                if (frame.isPicture) ImageUtil.ImageFormat.FORMAT_RET else ImageUtil.ImageFormat.FORMAT_STAMP
            localAsset.loadImage(
                imageUtil,
                imageFormat,
                ImageUtil.CustomShape(size),
                *frame.frameOperations(size)
            )
        }

    /**
     * clearImages suspends until the previous job has ended. Only then is the new job stored, so
     * an old load cannot overwrite the new one.
     */
    private fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        context.lifecycleCoroutineScope().launch {
            clearImages()
            job = context.lifecycleCoroutineScope().launch {
                block()
            }
        }
    }

    private fun applyCardStyle() {
        // Adds a 4 dp white stroke and a 4 dp elevation, each converted to pixels with dpToPx.
        strokeWidth = context.dpToPx(4)
        strokeColor = ContextCompat.getColor(context, ColorResourceIds.white)
        cardElevation = context.dpToPx(4).toFloat()
    }

    private fun initFrame() {
        tag = frame.id
        // Starts flat and square-cornered, placed at the scaled frame origin.
        cardElevation = 0f
        radius = 0f
        x = framePosition.left
        y = framePosition.top
        startShimmer()
        launchCoroutine { loadAndAnimateImage(true) }
    }

    private fun updateHighResVisibility() {
        // The warning shows only for a picture frame that is not high resolution, and only when
        // the feature was enabled at construction.
        binding.warningLayout.setVisible(frame.isPicture && !frame.isHighResolution && highResolutionEnabled)
    }

    fun updateFrame(frame: Page.Frame, scalePoint: Float) {
        this.frame = frame
        updateHighResVisibility()
        val currentFramePosition = framePosition
        // Data class equality compares only the constructor values, frame and scalePoint, not the
        // derived coordinates. An equal position skips both the reload and the resize.
        val newFramePosition = FramePosition(frame, scalePoint)
        framePosition = newFramePosition
        if (newFramePosition == currentFramePosition) {
            return
        }

        launchCoroutine {
            // This runs as a child of the job, so cancelling the job also stops this load.
            launch {
                loadAndAnimateImage()
            }
            // The start values are read from the view's current measured size and x and y. A
            // resize that interrupts another one therefore continues from where the view is.
            val animationState = FrameAnimationState.from(this@FrameView, newFramePosition)
            animator = ValueAnimator.ofInt(0, ANIMATION_STEPS).apply {
                addUpdateListener {
                    // The value runs from 0 to ANIMATION_STEPS. Example: for a width going from
                    // 200 to 300, the step is (300 − 200) / 50 = 2, so at value 25 the width is
                    // 250, and at 50 it reaches 300.
                    val percentProgress = (it.animatedValue as Int).toFloat()
                    widthPx = (animationState.startWidth + animationState.widthDiffPercent*percentProgress).toInt()
                    heightPx = (animationState.startHeight + animationState.heightDiffPercent*percentProgress).toInt()
                    x = animationState.startX + animationState.xDiffPercent*percentProgress
                    y = animationState.startY + animationState.yDiffPercent*percentProgress
                    // Each step forces a new measure, and onMeasure applies the new widthPx and
                    // heightPx.
                    requestLayout()
                }
                duration = 400
            }
            animator!!.start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's constraints are ignored, and the view is always exactly widthPx by
        // heightPx.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthPx, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY)
        )
    }

    fun setAsPolaroidAddMore(addMoreIconPaint: Paint) {
        // The images are cleared before the type check, so a frame that is not a picture is left
        // with empty views.
        resetImages()
        val width = framePosition.width.toInt()
        val height = framePosition.height.toInt()
        if (!frame.isPicture) {
            return
        }
        frame.placeholderColor?.let { setCardBackgroundColor(it) }
        // createBitmap throws if the truncated width or height is zero.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            val iconSize = context.dpToPx(100)
            val addMoreIcon = ContextCompat.getDrawable(context, DrawableIds.icon_photos)!!.also {
                DrawableCompat.setTint(it, ContextCompat.getColor(context, ColorResourceIds.light_gray))
            }
            // The icon is centered: for a width of 500 and an icon of 300, the left edge is at
            // 100.
            drawBitmap(
                addMoreIcon.toBitmap(iconSize, iconSize),
                (width - iconSize) / 2f,
                (height - iconSize) / 2f,
                addMoreIconPaint
            )
        }
        // Both views get the same bitmap, so it shows whichever view is currently opaque.
        binding.imageOne.setImageDrawable(BitmapDrawable(context.resources, bitmap))
        binding.imageTwo.setImageDrawable(BitmapDrawable(context.resources, bitmap))
    }

    /**
     * What the frame shows, drawn into a bitmap (a drag shadow); null before the view has a size.
     */
    fun getBitmap(): Bitmap? = if (width > 0 && height > 0) drawToBitmap() else null

    /** A copy of a selected frame that follows a drag: drawn selected, above the pages. */
    fun setupForDrag() {
        setSelection(true)
        // 8 dp in pixels; at a density of 2 this is 16.
        elevation = 8 * resources.displayMetrics.density
    }

    fun setSelection(selected: Boolean) {
        foreground = when {
            // A selected frame is covered with the primary_80 color; null removes the overlay.
            selected -> ColorDrawable(ContextCompat.getColor(context, ColorResourceIds.primary_80))
            else -> null
        }
    }

    private suspend fun clearImages() {
        imageUtil.clearView(binding.imageOne)
        imageUtil.clearView(binding.imageTwo)
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        // The wait makes sure the previous load has finished before launchCoroutine starts the
        // next one.
        job?.cancelAndJoin()
    }

    private fun resetImages() {
        // Unlike clearImages, this does not suspend: it cancels the job without waiting for it to
        // end.
        job?.cancel()
        imageUtil.clearView(binding.imageOne)
        imageUtil.clearView(binding.imageTwo)
        animator?.removeAllUpdateListeners()
        animator?.cancel()
    }

    private fun startShimmer() = binding.shimmer.shimmerContent.run {
        startShimmer()
        show()
    }

    /**
     * Maps frame coordinates to view pixels by dividing by scalePoint. For example, x 600 at scale
     * 2 gives left 300.
     */
    data class FramePosition(private val frame: Page.Frame, private val scalePoint: Float) {
        val left = (frame.x / scalePoint).toFloat()
        val top = (frame.y / scalePoint).toFloat()
        val width = (frame.width / scalePoint).toFloat()
        val height = (frame.height / scalePoint).toFloat()
        private val right = left + width
        private val bottom = top + height

        /**
         * These are computed on each access, so every read of center or rect creates a new object.
         */
        val centerX get() = left + width / 2
        val centerY get() = top + height / 2
        val center get() = PointF(centerX, centerY)

        val rect get() = RectF(left, top, right, bottom)
    }

    /**
     * Holds a start value and a per-step change for the size and position, which are added once
     * for each of the ANIMATION_STEPS animator values.
     */
    private data class FrameAnimationState(
        val startWidth: Float,
        val widthDiffPercent: Float,
        val startHeight: Float,
        val heightDiffPercent: Float,
        val startX: Float,
        val xDiffPercent: Float,
        val startY: Float,
        val yDiffPercent: Float
    ) {
        companion object {
            fun from(frameView: FrameView, next: FramePosition): FrameAnimationState {
                return FrameAnimationState(
                    startWidth = frameView.width.toFloat(),
                    widthDiffPercent = (next.width - frameView.width) / ANIMATION_STEPS,
                    startHeight = frameView.height.toFloat(),
                    heightDiffPercent = (next.height - frameView.height) / ANIMATION_STEPS,
                    startX = frameView.x,
                    xDiffPercent = (next.left - frameView.x) / ANIMATION_STEPS,
                    startY = frameView.y,
                    yDiffPercent = (next.top - frameView.y) / ANIMATION_STEPS
                )
            }
        }
    }

    companion object {
        /**
         * The number of integer steps the 400 ms resize animation moves through.
         */
        private const val ANIMATION_STEPS = 50
    }
}
