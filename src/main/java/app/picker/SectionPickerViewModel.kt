/*
 * Adapts the shared picker view model for choosing sections. Preselection is always on, and the
 * section style hides two options whenever magic selection is available. maxElementCount must be
 * set through setMaxElementCount before it is read, or the non-null assertion throws. With magic
 * selection available, a successful toggle finishes at once as if Done were pressed.
 */
package app.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.AmplitudeTracker
import analytics.AnalyticsTracker
import analytics.EventTracker
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.ui.melrebex.PickerSectionStyle
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Provider
import app.data.image.SmartImageSyncHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import facedetection.MagicSelectionHelper

@HiltViewModel
class SectionPickerViewModel @Inject constructor(
    @ApplicationContext context: Context,
    trackingHelper: EventTracker,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: AnalyticsTracker,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    featureFlagsProvider: FeatureFlagsProvider,
    imageSyncHelper: SmartImageSyncHelper,
    savedStateHandle: SavedStateHandle
): AbstractMelreBexViewModel(trackingHelper, amplitudeTracker, loggingHelper, magicSelectionHelper, featureFlagsProvider, imageSyncHelper, savedStateHandle) {

    private var maxQuantity: MaxElementCount? = null

    private val appContext: Context = context
    /**
     * Lazy, so magicAvailable and defaultStyle are read on first use, after the base class has
     * finished constructing.
     */
    override val sectionStyleLazy by lazy { createSectionStyle() }

    private fun createSectionStyle() = PickerSectionStyle(
        !magicAvailable,
        !magicAvailable,
        defaultStyle
    )

    override val isPreselectEnabled: Boolean
        get() = true

    override fun onDoneClicked() {
        super.onDoneClicked()
        viewModelScope.launch {
            // The true and false posts bracket the metadata load with argument 10000, so observers
            // see the selection marked as changing for its whole duration.
            postSelectionChanged(true)
            loadMetadataAsync(10000)
            postSelectionChanged(false)
            triggerRefresh()
        }
    }

    override fun toggleElement(element: PickerElement): Boolean {
        val toggleElement = super.toggleElement(element)
        // Finishes only when the base toggle reports success, so a rejected toggle leaves the
        // picker open.
        if (magicAvailable && toggleElement) {
            onDoneClicked()
        }
        return toggleElement
    }

    override val maxElementCount: MaxElementCount
        get() = maxQuantity!!

    fun setMaxElementCount(maxQuantity: MaxElementCount) {
        this.maxQuantity = maxQuantity
    }
}
