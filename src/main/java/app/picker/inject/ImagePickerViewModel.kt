/*
 * Configures the shared picker view model for image picking. The mode is IMAGE, preselection is
 * always on, and the maximum element count must be supplied once from outside before it is read.
 * Finishing a selection, or a toggle that changes it while magic selection is available, marks the
 * selection as changing. It then loads metadata (passing 10000L), clears the mark and refreshes.
 */
package app.picker.inject

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.EventTracker
import app.analytics2.AmplitudeTracker
import app.data.image.SmartImageSyncHelper
import app.picker.AbstractMelreBexViewModel
import app.picker.PickerMode
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.PickerElement
import facedetection.MagicSelectionHelper
import javax.inject.Provider
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class ImagePickerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    trackingHelper: EventTracker,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: AnalyticsTracker,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    featureFlagsProvider: FeatureFlagsProvider,
    imageSyncHelper: SmartImageSyncHelper,
    savedStateHandle: SavedStateHandle
) : AbstractMelreBexViewModel(
    trackingHelper, amplitudeTracker, loggingHelper, magicSelectionHelper, featureFlagsProvider, imageSyncHelper, savedStateHandle
) {
    override var melreBexMode: PickerMode = PickerMode.IMAGE
    override val isPreselectEnabled: Boolean
        get() = true
    private var maxQuantity: MaxElementCount? = null

    override fun onDoneClicked() {
        super.onDoneClicked()
        // Order matters: the selection-changed flag is true only while metadata loads, and
        // triggerRefresh runs after it is reset to false.
        viewModelScope.launch {
            postSelectionChanged(true)
            loadMetadataAsync(10000L)
            postSelectionChanged(false)
            triggerRefresh()
        }
    }

    override fun toggleElement(element: PickerElement): Boolean {
        val changed = super.toggleElement(element)
        // Only a toggle that actually changed the selection, while magic selection is available,
        // finishes the pick automatically. Each such toggle launches a new coroutine.
        if(magicAvailable && changed) {
            onDoneClicked()
        }
        return changed
    }

    override val maxElementCount: MaxElementCount
        get() = maxQuantity!!

    fun setMaxElementCount(maxQuantity: MaxElementCount){
        // A second call throws IllegalStateException even with the same value, so the count stays
        // fixed for this view model's lifetime.
        if(this.maxQuantity != null){
            throw IllegalStateException("max quantity is already set")
        }
        this.maxQuantity = maxQuantity
    }
}
