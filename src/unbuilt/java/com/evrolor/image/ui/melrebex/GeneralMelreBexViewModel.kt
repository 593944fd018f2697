/*
 * Picker view model that always reports tracking and finishes the selection on its own once it
 * fills. A pick that fills the selection calls onDoneClick, which shows loading, waits, then calls
 * finishSelection. setMaxElementCount must be called before requireMaxElementCount.
 */
package com.evrolor.image.ui.melrebex

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import di.Provider
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import kotlinx.coroutines.launch
import magicselection.MagicSelectionHelper
import amplitude.AmplitudeTracker
import tracking.LoggingHelper
import tracking.TrackingHelper

internal class GeneralMelreBexViewModel(
    private val context: Context,
    trackingHelper: TrackingHelper,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: LoggingHelper,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    featureFlagsProvider: FeatureFlagProvider,
    imageSyncHelper: ImageSyncHelper,
    savedStateHandle: SavedStateHandle,
) : MelreBexViewModel(
        trackingHelper = trackingHelper,
        amplitudeTracker = amplitudeTracker,
        loggingHelper = loggingHelper,
        magicSelectionHelper = magicSelectionHelper,
        featureFlagsProvider = featureFlagsProvider,
        imageSyncHelper = imageSyncHelper,
        savedStateHandle = savedStateHandle,
    ) {
    private var maxElementCount: MaxElementCount? = null

    override fun shouldTrack(): Boolean = true

    override fun onDoneClick() {
        super.onDoneClick()
        // Loading is cleared only after the wait, so the loader stays visible for the whole delay
        // before finishSelection runs.
        viewModelScope.launch {
            setLoading(true)
            waitFor(10 * 1000L)
            setLoading(false)
            finishSelection()
        }
    }

    override fun onElementPicked(element: PickerElement): Boolean {
        val isPicked = super.onElementPicked(element)
        // Only a pick that succeeds and leaves the selection full triggers completion, so a
        // rejected pick on a full selection does not call onDoneClick again.
        if (isSelectionFull() && isPicked) {
            onDoneClick()
        }
        return isPicked
    }

    /**
     * Throws NullPointerException if setMaxElementCount has not been called yet.
     */
    override fun requireMaxElementCount(): MaxElementCount = maxElementCount!!

    fun setMaxElementCount(maxQuantity: MaxElementCount) {
        this.maxElementCount = maxQuantity
    }

    /**
     * Section style, computed once on first use.
     */
    private val sectionStyle by lazy {
        // The values are captured on first access, so later selection changes don't alter the
        // style, and both flags stay false if the selection was already full then.
        PickerSectionStyle(
            !isSelectionFull(),
            !isSelectionFull(),
            shouldShowHeader(),
        )
    }

    override fun currentSectionStyle(): PickerSectionStyle = sectionStyle
}
