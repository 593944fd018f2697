/*
 * Opens ArticleMelreBexActivity to pick pictures for one article element type and reads the picked
 * list back. Input lists are not put into the intent; they are registered in DataRegistry and only
 * their keys are passed. The result intent carries a registry id under EXTRA_SELECTED_PICS, and
 * parseResult reads that entry and then removes it.
 */
package com.evrolor.print.ui.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.common.CommonConst
import com.evrolor.common.route.MaxElementCount
import app.ui.DataRegistry
import com.evrolor.image.beans.ArticlePictureItem

class ExtraPicturesPickerContract(
    private val useCase: ArticleElementType
) :
    ActivityResultContract<ExtraPicturesPickerContract.Input, List<String>?>() {

    override fun createIntent(
        context: Context,
        input: Input
    ) = ArticleMelreBexActivity.createIntent(
        context = context,
        extraPicturesKey =
        DataRegistry.register(input.extraPictures),
        selectionKey =
        DataRegistry.registerIfNotNull(input.extraSelectedPictures),
        useCase = useCase,
        maxQuantity = input.maxQuantity,
        allowEmptySelection = input.allowEmptySelection
    )

    override fun parseResult(resultCode: Int, intent: Intent?): List<String>? {
        // A cancelled or other non-OK result gives null, the same as a missing id, so callers
        // cannot tell these cases apart.
        if (resultCode != Activity.RESULT_OK) return null

        val id = intent?.getStringExtra(CommonConst.EXTRA_SELECTED_PICS)
            ?: return null

        var output: List<String>? = null
        // An empty id skips the lookup and returns null. A found entry is removed after reading,
        // so each id is only read once.
        if (id.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            output = DataRegistry.registry[id] as List<String>?
            DataRegistry.registry.remove(id)
        }

        return output
    }

    data class Input(
        val extraPictures: List<ArticlePictureItem>,
        val extraSelectedPictures: List<String>?,
        val maxQuantity: MaxElementCount = MaxElementCount.Infinite,
        val allowEmptySelection: Boolean = false
    )

    enum class ArticleElementType {
        BOOK_COVER,
        BOOK_FULL_PAGE_FAVORITES,
        CALENDAR_COVER,
        SPECIAL_PAGE;

        /**
         * SPECIAL_PAGE has no tracking value and yields null.
         */
        val trackingProperty: String?
            get() = when (this) {
                BOOK_COVER -> "book_cover"
                BOOK_FULL_PAGE_FAVORITES -> "book_full_page"
                CALENDAR_COVER -> "calendar_cover"
                SPECIAL_PAGE -> null
            }
    }
}
