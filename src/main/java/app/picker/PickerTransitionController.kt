/*
 * Drives a three-state backdrop (picker list, filter panel, map) by animating the front content,
 * the filter panel and the back icon whenever the state changes. Every entry point sets state and
 * then calls animateToState: the click listener, the overlay click, the map listener, openFilter
 * and resetBackdrop. animateToState takes its targets from getFilterTranslation and
 * computeMapTranslation. advanceState switches between picker and filter and records tracking
 * events, while from the map it hands over to the activity's back press.
 */
package app.picker

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.EventTracker
import com.evrolor.image.ui.melrebex.SourceFilterView
import ui.extensions.setVisible
import res.R
import app.ui.getActionBarHeight
import app.ui.getStatusBarHeight

class PickerTransitionController(
    private val activity: AppCompatActivity,
    private val viewModel: ImageBeanProvider,
    private val backContent: SourceFilterView,
    private val frontContent: View,
    private val backView: ImageView,
    private val overlayView: View,
    private val interpolator: Interpolator?,
    private val trackingHelper: EventTracker,
    private val onTryFinish: () -> Unit
): View.OnClickListener {

    enum class PickerState {
        PICKER, FILTER, MAP
    }

    private var state = PickerState.PICKER

    /**
     * Fixed offset for the closed filter panel, separate from getPickerOffsetPx, which comes from
     * a dimension resource and positions the front content.
     */
    private val pickerOffset = 500f

    private val animationDuration = 300L

    init {
        // Starts the filter panel at its closed position, matching getFilterTranslation for
        // PICKER, so the first open slides up from there.
        backContent.findViewById<ConstraintLayout>(R.id.cl_filters).translationY = pickerOffset
        backContent.setMapListener { openMap() }
        overlayView.setOnClickListener { onOverlayClick(it) }
    }

    private fun openMap() {
        state = PickerState.MAP
        animateToState()
    }

    private fun onOverlayClick(v: View?) {
        dismissIfOpen()
    }

    fun dismissIfOpen() {
        if (isPanelOpen()) {
            advanceState()
        }
    }

    /** Back from the map search: the picker list shows again with every panel closed. */
    fun resetBackdrop() {
        state = PickerState.PICKER
        animateToState()
    }

    fun openFilter() {
        state = PickerState.FILTER
        animateToState()
    }

    fun getFilterTranslation(): Float = when (state) {
        PickerState.PICKER -> pickerOffset
        PickerState.FILTER -> 0f
        PickerState.MAP -> 0f
    }

    fun isPanelOpen(): Boolean = state != PickerState.PICKER

    /**
     * Target translationY for the front content; in FILTER it drops below the measured back
     * content, e.g. height 800 plus offset 100 minus status bar 24 and action bar 56 gives 820.
     */
    fun computeMapTranslation(): Float = when (state) {
        PickerState.PICKER -> getPickerOffsetPx()
        PickerState.FILTER -> backContent.measuredHeight + getPickerOffsetPx() -
                activity.getStatusBarHeight() -
                activity.getActionBarHeight()
        PickerState.MAP -> backContent.mapTranslationY -
                activity.getStatusBarHeight() -
                activity.getActionBarHeight()
    }

    fun getPickerOffsetPx(): Float {
        return activity.resources.getDimension(R.dimen.picker_offset)
    }

    /**
     * In MAP this calls the activity's back press and returns before state is reassigned, so no
     * tracking or animation runs here.
     */
    fun advanceState() {
        state = when (state) {
            PickerState.MAP -> {
                activity.onBackPressed()
                return
            }
            PickerState.PICKER -> PickerState.FILTER
            PickerState.FILTER -> PickerState.PICKER
        }

        when(state) {
            PickerState.FILTER -> {
                // Counts filter openings made through this path only; openFilter changes state
                // without touching the counter.
                viewModel.getImageBean().openFilterPane += 1
                trackingHelper.trackButton("picker_filter_open")
            }
            PickerState.PICKER -> {
                trackingHelper.trackButton("picker_filter_close")
            }
            PickerState.MAP -> {}
        }

        animateToState()
    }

    /**
     * With no panel open, a toggle click asks the host to finish instead of changing state.
     */
    fun onToggleClicked() {
        if (!isPanelOpen()) {
            onTryFinish()
            return
        }
        advanceState()
    }

    fun animateToState() {
        // The overlay shows only in FILTER, so overlay taps dismiss the filter panel but never
        // appear over the map.
        overlayView.setVisible(state == PickerState.FILTER)
        // The back icon turns 90 degrees whenever any panel, filter or map, is open.
        val rot = ObjectAnimator.ofFloat(backView, View.ROTATION, if(isPanelOpen()) 90f else 0f).apply {
            duration = animationDuration
        }
        rot.start()

        // The front and filter animations share the optional interpolator and start together,
        // while the rotation runs on its own with the default one.
        val picker = ObjectAnimator.ofFloat(frontContent, "translationY", computeMapTranslation()).apply {
            duration = animationDuration
            if (this@PickerTransitionController.interpolator != null) {
                setInterpolator(this@PickerTransitionController.interpolator)
            }
        }
        val filter = ObjectAnimator.ofFloat(backContent.findViewById<View>(R.id.cl_filters), "translationY", getFilterTranslation()).apply {
            duration = animationDuration
            if (this@PickerTransitionController.interpolator != null) {
                setInterpolator(this@PickerTransitionController.interpolator)
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(picker, filter)
        animatorSet.start()
    }

    override fun onClick(view: View) {
        onToggleClicked()
    }
}
