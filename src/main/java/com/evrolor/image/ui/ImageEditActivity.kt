/*
 * Lets the user crop and rotate one picture, then hands a saved cropped copy back to the caller
 * and reports crop statistics to analytics. onCreate resolves the picture from a registry key in
 * the intent, loads its bitmap off the main thread, and then queues view posts that restore the
 * earlier area, rotation, slider range and aspect ratio in that order. Done either finishes with
 * no result or starts an async crop, and the completion listener saves the bitmap, registers a new
 * SystemImage and returns RESULT_OK. An ImageCropSummary is created once the bitmap loads,
 * listeners keep it updated, and it is tracked on destroy and whenever the whole process goes to
 * the background.
 */
package com.evrolor.image.ui

import app.gallery.LabeledProperties
import app.gallery.ResultAction
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.res2.ColorResources
import com.canhub.cropper.CropImageView
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.SystemImage
import androidx.core.content.ContextCompat as ColorUtils
import app.ui.binding2.ImageEditBinding
import extras.SerializableIntentExtra
import extras.RequiredStringIntentExtra
import app.imageedit.AspectRatio
import app.imageedit.PhotoEditViewModel
import app.imageedit.HiltAppCompatActivity
import app.image.glide.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics2.AmplitudeTracker
import app.ui.DataRegistry
import app.ui.DimensionUtils
import app.ui.GeometryUtils
import app.ui.Logger
import ui.extensions.setGone
import ui.extensions.show
import javax.inject.Inject

class ImageEditActivity : HiltAppCompatActivity(), LifecycleObserver {

    /**
     * Typed intent extras the caller sets before starting this screen: a fixed crop ratio, a
     * minimum crop result size, and the product type that ends up in the crop summary.
     */
    companion object {
        var Intent.aspectRatio: Pair<Int, Int>? by SerializableIntentExtra("aspectRatio")

        var Intent.minSize: ImageUtil.ImageSize? by SerializableIntentExtra("minSize")

        var Intent.printProductType: String by RequiredStringIntentExtra("printProductType")
    }

    /**
     * Centres a 90° wide slider range on the snapped rotation. For example, if the snapped value
     * is 90, the range is 45..135 and the thumb sits at 90 when resetToMiddle is true, or at the
     * real rotatedDegrees otherwise.
     */
    private fun updateRotationSlider(resetToMiddle: Boolean = false) {
        val rotation = binding.cropImageView.rotatedDegrees

        val snapValue = binding.cropImageView.snappedRotation()
        binding.rotationSlider.let {
            it.valueFrom = snapValue - 45
            it.valueTo = snapValue + 45
            it.value = if (resetToMiddle) snapValue else rotation
            it.invalidate()
        }
    }

    /**
     * Snaps the view's current rotation with GeometryUtils.snapToGrid using a step of 90, which
     * gives the centre of the slider range.
     */
    private fun CropImageView.snappedRotation(): Int = with(GeometryUtils) { rotatedDegrees.snapToGrid(90) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ImageEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // A missing or empty key, or a registry entry that is not a KnownPicture, ends the screen
        // before any view setup or loading happens.
        val dataRegistry = DataRegistry.registry
        val picture =
            intent.getStringExtra(CommonConst.EXTRA_SELECTED_PIC)?.let { key ->
                if (key.isEmpty()) null else (dataRegistry[key] as? KnownPicture)
            }
        if (picture == null) {
            finish()
            return
        }

        // Rotation and crop area from an earlier edit of this picture; they are reapplied once the
        // bitmap is shown, and Done compares against them.
        initialRotation = intent.getIntExtra("extra_selected_rotation", 0)
        selectedArea = intent.getParcelableExtra(CommonConst.EXTRA_SELECTED_AREA)

        val printProductType = intent.printProductType
        intent.minSize?.let { size ->
            binding.cropImageView.setMinCropResultSize(size.width, size.height)
        }

        // The progress bar stays visible while the original-format bitmap loads on the IO
        // dispatcher; if loading returns null, no summary is created and the view stays empty.
        lifecycleScope.launch {
            binding.progressBar.show()
            val bitmap = withContext(Dispatchers.IO) {
                picture.loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_ORIGINAL)
            }
            binding.progressBar.setGone()

            if (bitmap != null) {
                // Through the secondary constructor, the initial and current size and rotation
                // both start from the full bitmap and the restored rotation.
                cropSummary = ImageCropSummary(printProductType, picture.guid, bitmap.width, bitmap.height, initialRotation)
                binding.cropImageView.setImageBitmap(bitmap)
                val cropImageView = binding.cropImageView
                binding.cropImageView.isAutoZoomEnabled = false
                // These four posts run in queue order after the bitmap is set: area first, then
                // rotation, then the slider (which reads that rotation), then the ratio. The ratio
                // step passes invalidate=false when an area was restored, so that area survives
                // the ratio change.
                cropImageView.post {
                    cropImageView.cropRect = selectedArea ?: binding.cropImageView.wholeImageRect
                }
                cropImageView.post {
                    cropImageView.rotatedDegrees = initialRotation
                }
                cropImageView.post {
                    updateRotationSlider()
                }
                cropImageView.post {
                    applyAspectRatio(intent.aspectRatio, selectedArea == null)
                    // A fixed ratio from the caller leaves nothing to choose
                    binding.ivAspectRatio.isVisible = intent.aspectRatio == null
                }
            }
        }

        // Runs after croppedImageAsync; finish is reached on every path, so a failed crop or a
        // failed save closes the screen without setting a result.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            val intent = Intent()

            if (result.isSuccessful) {
                val cropped = binding.cropImageView.croppedImage!!

                // On success the new file is registered in DataRegistry, and its key is returned
                // as EXTRA_NEW. The original's date fills all three date fields, and its latitude
                // and longitude are copied.
                val resizeResult = imageUtil.saveBitmap(cropped)
                when (resizeResult) {
                    is TypedResult.Success -> {
                        intent.let {
                            it.putExtra(
                                CommonConst.EXTRA_NEW,
                                DataRegistry.register(
                                    SystemImage(
                                        resizeResult.value,
                                        picture.metadata.date,
                                        picture.metadata.date,
                                        picture.metadata.date,
                                        0,
                                        "",
                                        false,
                                        cropped.width,
                                        cropped.height,
                                        picture.metadata.lat,
                                        picture.metadata.lng
                                    )
                                )
                            )
                            it.putExtra(CommonConst.EXTRA_OLD, picture.guid)
                            it.putExtra(CommonConst.EXTRA_SELECTED_AREA, result.cropRect)
                            it.putExtra("extra_selected_rotation", result.rotation)
                            // Marks the summary as proceed so the tracking in onDestroy reports a
                            // completed crop instead of the default cancel.
                            cropSummary?.setCompletionStatus(ResultAction.proceed)
                            setResult(Activity.RESULT_OK, intent)
                        }
                    }

                    is TypedResult.Failure -> {
                        Logger.logInfoTagged(msg = "Error resizing", throwable = resizeResult.error)
                    }
                }
            }

            finish()
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }

        // When the crop window still equals the original area (the whole image if none was given)
        // and the rotation is unchanged, the screen closes without cropping. Any change triggers
        // an async crop handled by the completion listener.
        binding.tvDone.setOnClickListener {
            val croppedRect = selectedArea ?: binding.cropImageView.wholeImageRect
            val isRotated = binding.cropImageView.rotatedDegrees != initialRotation

            if (binding.cropImageView.cropRect == croppedRect && !isRotated) {
                finish()
            } else {
                binding.cropImageView.croppedImageAsync()
            }
        }

        // If the view model's provider already holds a ratio, its onCreate is called; otherwise
        // PhotoBrowserHostFragment is shown as a dialog.
        binding.ivAspectRatio.setOnClickListener {
            if (viewModel.value.provider.value != null) {
                viewModel.value.onCreate()
            } else {
                PhotoBrowserHostFragment.create().let {
                    it.show(supportFragmentManager, it.tag)
                }
            }
        }

        // Returns to the unrotated whole image, recentres the slider on the new snapped angle and
        // records the rotation in the summary.
        binding.ivReset.setOnClickListener {
            resetCropToWholeImage()
            updateRotationSlider(true)
            notifyRotationChanged()
        }

        // A quarter turn moves the snapped angle, so the slider range is rebuilt around it and the
        // thumb is recentred.
        binding.ivTileRight.setOnClickListener {
            binding.cropImageView.rotateImage(90)
            updateRotationSlider(true)
            notifyRotationChanged()
        }

        // Each crop window change copies the window's size and offset into the summary (once it
        // exists) and moves the gesture exclusion bands to follow the window.
        binding.cropImageView.setOnCropWindowChangedListener {
            cropSummary?.let { summary ->
                binding.cropImageView.cropRect?.let { rect ->
                    summary.width = rect.width()
                    summary.height = rect.height()
                    summary.top = rect.top
                    summary.left = rect.left
                }
            }

            updateGestureExclusion()
        }

        // The slider drives the view's rotation directly; the label shows the raw value and the
        // summary stores the normalised one.
        binding.rotationSlider.onValueChangeListener = {
            binding.cropImageView.rotatedDegrees = it
            binding.rotationValue.text = "$it°"
            notifyRotationChanged()
        }

        // Guidelines stay on while the slider is being dragged and fall back to touch-only
        // afterwards.
        binding.rotationSlider.onInteractingListener = {
            binding.cropImageView.guidelines =
                if (it) CropImageView.Guidelines.ON else CropImageView.Guidelines.ON_TOUCH
        }

        // Each ratio the provider emits is applied with the default invalidate=true, which resets
        // the crop window; a null emission frees the ratio.
        viewModel.value.provider
            .map { aspectRatio -> aspectRatio?.let { toAspectRatioPair(it) } }
            .onEach { applyAspectRatio(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * The observer is registered on the process lifecycle, which outlives this activity, so it
     * must be removed here. The summary is tracked with whatever status it holds, and null is
     * reported as cancel.
     */
    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        cropSummary?.let {
            amplitudeTracker.trackScreen(it)
        }
        super.onDestroy()
    }

    /**
     * Going to the background tracks the summary as session_ended, so a session can be tracked
     * both here and again in onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        cropSummary?.let {
            it.setCompletionStatus(ResultAction.session_ended)
            amplitudeTracker.trackScreen(it)
        }
    }

    /**
     * Clears session_ended on return, so a later exit without Done reports cancel.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        cropSummary?.setCompletionStatus(null)
    }

    /**
     * With invalidate=false, the current crop rect is saved and set back after setAspectRatio. The
     * ratio button is tinted primary while a ratio is fixed and white while cropping is free.
     */
    private fun applyAspectRatio(aspectRatio: Pair<Int, Int>?, invalidate: Boolean = true) {
        aspectRatio?.let {
            val keptRect = if (invalidate) null else binding.cropImageView.cropRect
            binding.cropImageView.setAspectRatio(it.first, it.second)
            keptRect?.let { rect -> binding.cropImageView.cropRect = rect }
            binding.ivAspectRatio.imageTintList = ColorStateList.valueOf(
                ColorUtils.getColor(
                    this,
                    ColorResources.primaryColor
                )
            )
        } ?: run {
            binding.cropImageView.setFixedAspectRatio(false)
            binding.ivAspectRatio.imageTintList = ColorStateList.valueOf(
                ColorUtils.getColor(
                    this,
                    ColorResources.white
                )
            )
        }
    }

    /**
     * Rotation is zeroed before the crop rect is set to the whole image, and resetCropRect runs
     * last.
     */
    private fun resetCropToWholeImage() {
        binding.cropImageView.rotatedDegrees = 0
        binding.cropImageView.isAutoZoomEnabled = false
        binding.cropImageView.cropRect = binding.cropImageView.wholeImageRect
        binding.cropImageView.resetCropRect()
    }

    /**
     * Maps angles above 180 into the negative range, e.g. 270 becomes -90; 180 stays 180.
     */
    private fun notifyRotationChanged() {
        val cleanDegrees =
            binding.cropImageView.rotatedDegrees.let { if (it > 180) it - 360 else it }
        cropSummary?.rotation = cleanDegrees
    }

    /**
     * ORIGINAL uses the image's own size, e.g. 4000×3000 becomes 4000 to 3000, and falls back to
     * 1:1 while no image rect is available.
     */
    private fun toAspectRatioPair(it: AspectRatio) = when (it) {
        AspectRatio.ORIGINAL -> {
            val imageRect = binding.cropImageView.wholeImageRect
            imageRect?.let {
                it.width() to it.height()
            } ?: (1 to 1)
        }

        else -> it.width to it.height
    }

    /**
     * Assigned first thing in onCreate; every listener and helper reads it.
     */
    private lateinit var binding: ImageEditBinding

    private var initialRotation: Int = 0

    @Inject
    lateinit var amplitudeTracker: AmplitudeTracker

    /**
     * Created on first access through this activity's store and default factory, so it is shared
     * with anything else that uses the same store.
     */
    private val viewModel =
        ViewModelLazy(PhotoEditViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * A null area means the whole image, both for restoring and for the Done comparison.
     */
    private var selectedArea: Rect? = null

    /**
     * Stays null until the bitmap loads, so summary updates made earlier are skipped.
     */
    private var cropSummary: ImageCropSummary? = null

    @Inject
    lateinit var imageUtil: ImageUtil

    /**
     * Only applies on Android Q and later. The crop window's float rect is rounded outward, and
     * two bands 100dp high are taken from its top and bottom inside it.
     */
    private fun updateGestureExclusion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.cropImageView.cropWindowRect?.let {
                val rect = Rect()
                it.roundOut(rect)
                val edgeHeight =
                    DimensionUtils.dpToPx(binding.cropImageView.context, 100)

                // Keeps system gestures off the top and bottom edges of the crop window
                binding.cropImageView.systemGestureExclusionRects = listOf(
                    Rect(
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.top + edgeHeight
                    ), Rect(rect.left, rect.bottom - edgeHeight, rect.right, rect.bottom)
                )
            }
        }
    }

    /**
     * Analytics record labelled image_crop. In the primary constructor the initial size comes
     * before originalGuid, while the secondary constructor takes the guid first and copies size
     * and rotation into both the initial and current fields.
     */
    data class ImageCropSummary(
        val printProductType: String,
        val initialWidth: Int,
        val initialHeight: Int,
        val originalGuid: String,
        var width: Int,
        var height: Int,
        var left: Int,
        var top: Int,
        val initialRotation: Int,
        var rotation: Int,
    ) : LabeledProperties {

        constructor(
            printProductType: String,
            originalGuid: String,
            width: Int,
            height: Int,
            initialRotation: Int = 0,
            left: Int = 0,
            top: Int = 0
        ) : this(
            printProductType,
            width,
            height,
            originalGuid,
            width,
            height,
            left,
            top,
            initialRotation,
            initialRotation
        )

        fun setCompletionStatus(completionStatus: ResultAction?) {
            this.completionStatus = completionStatus
        }

        private var completionStatus: ResultAction? = null

        private val initialAspectRatio: Float
            get() = initialWidth.toFloat() / initialHeight

        private val finalAspectRatio: Float
            get() = width.toFloat() / height

        private val initialSize: Int
            get() = initialWidth * initialHeight

        private val finalSize: Int
            get() = width * height

        /**
         * Ratio of the current width to the starting width, e.g. a 2000px wide crop of a 4000px
         * image gives 0.5; heightDiff works the same way.
         */
        private val widthDiff: Float
            get() = width.toFloat() / initialWidth

        private val heightDiff: Float
            get() = height.toFloat() / initialHeight

        private val aspectRatioDiff: Float
            get() = finalAspectRatio / initialAspectRatio

        private val sizeDiff: Float
            get() = finalSize.toFloat() / initialSize

        /**
         * rotation holds the normalised value from notifyRotationChanged, while initialRotation is
         * stored as received from the intent.
         */
        private val rotationDiff: Int
            get() = rotation - initialRotation

        override val label: String
            get() = "image_crop"

        /**
         * Recomputed on every read from the current fields, with a null completion status reported
         * as cancel.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "print_product_type" to printProductType,
                "completion_status" to (completionStatus ?: ResultAction.cancel),
                "initial_aspect_ratio" to initialAspectRatio,
                "final_aspect_ratio" to finalAspectRatio,
                "aspect_ratio_diff" to aspectRatioDiff,
                "rotation_diff" to rotationDiff,
                "initial_size" to initialSize,
                "final_size" to finalSize,
                "size_diff" to sizeDiff,
                "original_guid" to originalGuid,
                "width_diff" to widthDiff,
                "height_diff" to heightDiff,
                "top" to top,
                "left" to left
            )
    }
}
