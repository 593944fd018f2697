/*
 * Base activity that keeps the picker's selection state and shows it in the title. Every selection
 * change goes through onSelectedPhoto, including taken photos and select-all. It toggles
 * membership in selectedImages, gated by isSelectable, and calls the subclass's updateStatus after
 * each accepted change. A refused selection vibrates the device and returns false, so callers
 * leave the element's isSelected flag unchanged.
 */
package com.evrolor.image.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.helpers.QuantityStringHelper
import com.evrolor.image.R
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.ui.smartalbum.OnMelreBexListener

/**
 * Abstract activity for picking pictures, keeping track of selected and taken photos.
 */
abstract class ImagePickerActivity(layoutId: Int? = null) : BaseActivity(layoutId),
    OnMelreBexListener,
    OnPickerListener {

    val selectedImages: ArrayList<PickerElement> = arrayListOf()
    /**
     * Each taken photo's element is appended here, even if its selection is refused.
     */
    val takenPhotos: ArrayList<PickerElement> = arrayListOf()
    protected val maxQuantity: Int by lazy {
        // Read once on first use; 0 when the extra is absent.
        intent.getIntExtra("extra_max_select_count", 0)
    }

    protected fun updateTitleWithSelectCount() {
        // For example, a limit of 10 with 3 selected shows the "3 of 10" string. A limit of 0 or
        // below falls back to a plain plural count.
        supportActionBar?.title = when {
            maxQuantity == 1 -> getString(R.string.book_start_choose_source)
            maxQuantity > 1 -> getString(
                R.string.picturechooser_titleview_picture_selected,
                selectedImages.size,
                maxQuantity
            )
            else -> QuantityStringHelper.getStringWithNumber(
                this,
                R.string.picturechooser_1_picture_selected,
                R.string.picturechooser_n_pictures_selected,
                selectedImages.size
            )
        }
    }

    /**
     * Delay 0 ms, vibrate 100 ms, pause 50 ms, vibrate 100 ms; -1 below means play once.
     */
    private val vibratePattern: LongArray by lazy { longArrayOf(0, 100, 50, 100) }
    private val vibrator: Vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    override fun onTakenPhoto(picture: Picture): PickerElement {
        return PickerElement(false, true, picture).also { element ->
            takenPhotos.add(element)
            // The flag flips only if the selection was accepted.
            if (onSelectedPhoto(element)) {
                element.isSelected = !element.isSelected
            }
        }
    }

    override fun onSelectedAllPhoto(elements: List<PickerElement>, isAllSelected: Boolean): PickerElement? {
        var lastSelectedElement: PickerElement? = null
        // When selecting, already-selected elements are skipped so each call adds. For example,
        // with B and C unselected and room for one, B is accepted, C is refused, and B is
        // returned.
        val allElements = if (!isAllSelected) elements.filter { !it.isSelected } else elements

        allElements.forEach { element ->
            if (onSelectedPhoto(element)) {
                lastSelectedElement = element
                // Set directly instead of toggled, so every processed element matches the
                // requested state.
                element.isSelected = !isAllSelected
            } else {
                // Stop at the first element that can't be selected, returning the last one that was
                return lastSelectedElement
            }
        }
        return lastSelectedElement
    }

    override fun onSelectedPhoto(element: PickerElement): Boolean {
        // Toggle: an existing entry is removed; a new one is added only while isSelectable allows
        // it.
        if (selectedImages.contains(element)) {
            selectedImages.remove(element)
        } else {
            if (isSelectable()) {
                selectedImages.add(element)
            } else {
                // A refusal skips updateStatus.
                vibrate()
                return false
            }
        }
        updateStatus()
        return true
    }

    abstract fun updateStatus()

    protected fun vibrate() {
        // API 26+ uses VibrationEffect; older devices check hasVibrator first.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1))
        } else if (vibrator.hasVibrator()) {
            vibrator.vibrate(vibratePattern, -1)
        }

    }

    override fun onComplete() {
        trackingHelper().trackEvent("button", "picture_chooser_done")
    }
}
