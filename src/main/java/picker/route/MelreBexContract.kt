/*
 * Opens the image picker with the limits and preselection given in Input. The chosen items do not
 * come back inside the intent itself. parseResult reads a key under
 * CommonConst.EXTRA_SELECTED_PICS and looks it up in DataRegistry.registry. It returns null when
 * the key is missing or empty, or when the stored value is not an ArrayList.
 */
package picker.route

import android.content.Context
import android.content.Intent
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.common.route.ImagePickerLauncher
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.Picture
import androidx.activity.result.contract.ActivityResultContract

class MelreBexContract : ActivityResultContract<MelreBexContract.Input, List<Any>?>() {

    override fun createIntent(context: Context, input: Input): Intent {
        // Only allowEmptySelection is named here; the other arguments are positional, so their
        // order must match createPickerIntent's parameters.
        return ImagePickerLauncher(context).createPickerIntent(
            input.maxQuantity,
            input.selectedItems,
            input.hasContent,
            input.melreBexMode,
            allowEmptySelection = input.allowEmptySelection
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Any>? {
        val dataRegistry = DataRegistry.registry
        val selectedPicsUUID = intent?.getStringExtra(CommonConst.EXTRA_SELECTED_PICS)

        // The picked items are handed over through the registry under a key and removed once read
        return if (selectedPicsUUID.isNullOrEmpty()) null else {
            (dataRegistry[selectedPicsUUID] as? ArrayList<Any>).also {
                // This runs even when the cast yields null, so a non-list value stored under the
                // key is discarded too.
                dataRegistry.remove(selectedPicsUUID)
            }
        }
    }

    /**
     * Only the first three fields are required; allowEmptySelection defaults to false and
     * melreBexMode to null.
     */
    data class Input(
        val maxQuantity: MaxElementCount,
        val selectedItems: List<Picture>?,
        val hasContent: Boolean,
        val allowEmptySelection: Boolean = false,
        val melreBexMode: String? = null,
    )
}
