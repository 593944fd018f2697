package app.crop

import android.graphics.Matrix
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.Transformation
import android.widget.ImageView
import com.canhub.cropper.CropOverlayView

/**
 * Moves the crop window and the image matrix together from start to end values; setStartValues
 * must run before setEndValues, because it calls reset() but does not touch the end arrays.
 */
class CropWindowAnimation(private val imageView: ImageView, private val cropOverlayView: CropOverlayView) :
    Animation(), AnimationListener {

    /** The bounding points of the crop window at the starting point of the animation */
    private val startBoundPoints = FloatArray(8)

    /** The bounding points of the crop window at the ending point of the animation */
    private val endBoundPoints = FloatArray(8)

    /**
     * The left, top, right and bottom values of the crop window at the starting point of the animation
     */
    private val startRect = RectF()

    /** the left, top, right and bottom values of the crop window at the ending point of the animation */
    private val endRect = RectF()

    /** The initial Matrix values of the ImageView at the starting point of the animation */
    private val startMatrix = FloatArray(9)

    /** The initial Matrix values of the ImageView at the ending point of the animation */
    private val endMatrix = FloatArray(9)

    /**
     * Set the end values for the animation.
     */
    fun setEndValues(boundPoints: FloatArray, imageMatrix: Matrix) {
        // Takes exactly 8 floats, four x,y corner pairs; a shorter array throws.
        System.arraycopy(boundPoints, 0, endBoundPoints, 0, 8)
        // The end rect is read from the overlay as it is now, so the overlay must already hold its
        // target window when this is called.
        endRect.set(cropOverlayView.cropWindowRect)
        imageMatrix.getValues(endMatrix)
    }

    /**
     * Each value is a straight blend, start + (end - start) * t; with left 0 to 100 and t 0.25
     * this gives 25.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Animate the bound points and crop window left, top, right and bottom values
        val rect =
            RectF(
                startRect.left + (endRect.left - startRect.left) * interpolatedTime,
                startRect.top + (endRect.top - startRect.top) * interpolatedTime,
                startRect.right + (endRect.right - startRect.right) * interpolatedTime,
                startRect.bottom + (endRect.bottom - startRect.bottom) * interpolatedTime
            )
        // A fresh array on each frame, so the stored start and end arrays are never changed.
        val boundPoints = FloatArray(8)
        for (i in boundPoints.indices) {
            boundPoints[i] =
                startBoundPoints[i] + (endBoundPoints[i] - startBoundPoints[i]) * interpolatedTime
        }
        // The window rect is set before the bounds so that setBounds sees the rect of this frame.
        cropOverlayView.cropWindowRect = rect
        cropOverlayView.setBounds(boundPoints, imageView.width, imageView.height)
        cropOverlayView.invalidate()

        // Animate all the matrix values
        val matrix = FloatArray(9)
        // Blends all nine entries one by one, scale and skew included; this is a plain blend of
        // the numbers, not a true rotation.
        for (i in matrix.indices) {
            matrix[i] = startMatrix[i] + (endMatrix[i] - startMatrix[i]) * interpolatedTime
        }
        val imageMatrix = imageView.imageMatrix
        // Writes into the Matrix object the ImageView returns and then calls invalidate().
        imageMatrix.setValues(matrix)
        imageView.invalidate()
    }

    /**
     * Set the starting values of the animation. This method also resets the animation making it
     * reusable.
     */
    fun setStartValues(boundPoints: FloatArray, imageMatrix: Matrix) {
        // reset() lets the same instance be started again after it has run.
        reset()
        System.arraycopy(boundPoints, 0, startBoundPoints, 0, 8)
        startRect.set(cropOverlayView.cropWindowRect)
        imageMatrix.getValues(startMatrix)
    }

    override fun onAnimationEnd(animation: Animation) {
        // Takes the finished animation off the view; because fillAfter is on, the last frame's
        // values stay applied.
        imageView.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation) {
        // do nothing
    }

    override fun onAnimationRepeat(animation: Animation) {
        // do nothing
    }

    /** Constructor */
    init {
        // Runs for 300 ms with ease-in and ease-out, and the object listens to itself so it can
        // clear itself when done.
        duration = 300
        this.fillAfter = true
        interpolator = AccelerateDecelerateInterpolator()
        this.setAnimationListener(this)
    }
}
