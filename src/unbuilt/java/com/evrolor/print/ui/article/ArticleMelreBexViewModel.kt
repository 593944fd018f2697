/*
 * Image-only picker view model that allows selecting several elements and can submit on its own
 * right after a successful toggle. On done it shows loading, waits through delayFor, clears
 * loading and finishes the selection. The maximum element count is given once after construction
 * through setMaxElementCount and must be set before the base class asks for it.
 */
package com.evrolor.print.ui.article

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import elements.ElementType
import selectionhelper.MagicSelectionHelper
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import com.evrolor.image.ui.melrebex.MelreBexViewModel
import kotlinx.coroutines.launch
import magicselection.MagicSelection
import amplitude.AmplitudeTracker
import tracking.LoggingHelper
import tracking.TrackingHelper

class ArticleMelreBexViewModel(
    private val context: Context,
    trackingHelper: TrackingHelper,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: LoggingHelper,
    magicSelectionHelper: MagicSelectionHelper<MagicSelection>,
    featureFlagsProvider: FeatureFlagProvider,
    imageSyncHelper: ImageSyncHelper,
    savedStateHandle: SavedStateHandle,
) : MelreBexViewModel(
    trackingHelper,
    amplitudeTracker,
    loggingHelper,
    magicSelectionHelper,
    featureFlagsProvider,
    imageSyncHelper,
    savedStateHandle,
) {
    override val allowsMultipleSelection = true

    override var elementType: ElementType = ElementType.IMAGE

    /**
     * Runs the base done handling first, then shows loading, waits 10000 through delayFor and
     * finishes in viewModelScope, so the coroutine is cancelled with the view model.
     */
    override fun onDoneClick() {
        super.onDoneClick()
        viewModelScope.launch {
            setLoading(true)

            delayFor(10000)

            setLoading(false)
            finishSelection()
        }
    }

    /**
     * Auto submit fires only when isAutoSubmit is on and the base toggle reports success; the
     * toggle result is returned either way.
     */
    override fun onElementToggled(element: PickerElement): Boolean {
        val success = super.onElementToggled(element)
        if (isAutoSubmit && success) {
            onDoneClick()
        }

        return success
    }

    private var maxElementCount: MaxElementCount? = null

    /**
     * Precondition: setMaxElementCount must have run first, otherwise the !! throws
     * NullPointerException.
     */
    override fun getMaxElementCount(): MaxElementCount = maxElementCount!!

    /**
     * Write-once setter: a second call throws IllegalStateException through error(), even with the
     * same value.
     */
    fun setMaxElementCount(maxQuantity: MaxElementCount) {
        if (maxElementCount != null) error("max quantity is already set")
        maxElementCount = maxQuantity
    }
}
