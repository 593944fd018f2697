package products

import android.content.Context
import app.ui.delegates.UniqueContent

/**
 * One chip of the product or month picker row: its selection state, its colour resource and the
 * label it shows.
 */
interface PickerOption : UniqueContent {
    val state: SelectionState

    /**
     * Colour resource that fills the chip when selected and tints it when highlighted.
     */
    val color: Int

    fun getTitle(context: Context): String
}
