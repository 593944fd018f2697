/*
 * Holds the state shared by the product pickers. Subclasses name the product key, the activity
 * stores the fetched product group here, and isFirstLoad tells the activity whether leaving needs
 * confirmation.
 */
package app.picker.inject

import analytics.AnalyticsTracker
import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AmplitudeTracker
import app.data.image.SmartImageSyncHelper
import app.picker.AbstractMelreBexViewModel
import app.picker.SourceType
import app.remoteimage.ImageElementsHelper
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.ui.melrebex.PickerSectionStyle
import com.evrolor.print.beans.ProductGroup
import facedetection.MagicSelectionHelper
import javax.inject.Provider

abstract class ProductMelreBexViewModel(
    trackingHelper: EventTracker,
    amplitudeTracker: AmplitudeTracker,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    loggingHelper: AnalyticsTracker,
    val imageElementsHelper: ImageElementsHelper,
    featureFlagsProvider: FeatureFlagsProvider,
    imageSyncHelper: SmartImageSyncHelper,
    savedStateHandle: SavedStateHandle,
) : AbstractMelreBexViewModel(
    trackingHelper,
    amplitudeTracker,
    loggingHelper,
    magicSelectionHelper,
    featureFlagsProvider,
    imageSyncHelper,
    savedStateHandle
) {

    abstract val productKey: String

    /**
     * Null until the activity's load succeeds, and the activity treats null as not loaded.
     */
    open var productGroup: ProductGroup? = null

    /**
     * True while the picker collects the first selection of a new product; leaving then asks
     * before the selection is dropped.
     */
    open val isFirstLoad: Boolean = true

    /**
     * Built lazily, so defaultStyle is read at first use rather than at construction.
     */
    internal override val sectionStyleLazy: PickerSectionStyle by lazy { PickerSectionStyle(true, true, defaultStyle) }

    override fun setElementSource(elementSource: SourceType) {
        // With a listener attached, its source replaces the requested one and the argument is
        // ignored.
        if (listener == null) {
            super.setElementSource(elementSource)
        } else {
            super.setElementSource(listener!!.source)
        }
    }
}
