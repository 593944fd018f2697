/*
 * Opens the image picker for selecting article elements with video excluded, and returns the
 * chosen list. createIntent passes the maximum count, the value DataRegistry.registerIfNotNull
 * returns for any preselected items, a content flag, the grouping mode and the source type.
 * parseResult reads a registry key from the result, takes the list stored under it and removes the
 * entry.
 */
package app.melrebex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.picker.PickerMode
import app.picker.SourceType
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.common.route.ImagePickerLauncher
import com.evrolor.common.route.MaxElementCount
import com.evrolor.common.route.Route
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel

class MelreBexContract(
    val groupingMode: TalretorElementSourceViewModel.ElementsGroupingMode? = null,
) :
    ActivityResultContract<MelreBexContract.Input, List<ArticleElement>?>() {

    override fun createIntent(context: Context, input: Input): Intent {

        val params = ImagePickerLauncher.ImagePickerParams()
        val intent = Route.openIntent(context, ImagePickerLauncher.buildUri(context, params))
        intent.putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, input.maxQuantity)
        intent.putExtra(
            CommonConst.EXTRA_SELECTED_PICS,
            DataRegistry.registerIfNotNull(input.selectedItems)
        )
        intent.putExtra(CommonConst.EXTRA_HAS_CONTENTS, input.hasContent)
        intent.putExtra(
            "extra_element_picker_mode", PickerMode.ALL_NO_VIDEO
        )
        // Casting to Parcelable? selects the Parcelable overload of putExtra; a null mode is
        // stored as a null extra.
        intent.putExtra("extra_grouping_mode", groupingMode as Parcelable?)

        intent.putExtra("extra_element_source", input.elementSource)

        return intent
    }


    override fun parseResult(resultCode: Int, intent: Intent?): List<ArticleElement>? {
        // Any result other than RESULT_OK returns null before the intent is read.
        if (resultCode != Activity.RESULT_OK) return null

        val selected = intent?.getStringExtra("extra_selected_elements")
        val data = if (selected?.isNotEmpty() == true) {
            val items = DataRegistry.registry
            val picks =
                if (selected.isNotEmpty()) items[selected] as? ArrayList<ArticleElement> else null
            // The entry is removed whether or not the cast succeeded.
            DataRegistry.registry.remove(selected)
            picks
        } else null

        return data
    }

    /**
     * Only maxQuantity is required; with the defaults, no items are preselected, hasContent is
     * false and no source is given.
     */
    data class Input(
        val maxQuantity: MaxElementCount,
        val selectedItems: List<ArticleElement>? = null,
        val hasContent: Boolean = false,
        val elementSource: SourceType? = null,
    )
}
