/*
 * Connects to ImageEditActivity through the Activity Result API. createIntent packs the picture,
 * any earlier crop area and rotation, the aspect ratio, the minimum size and the constructor's
 * product group into the launch intent. parseResult turns a successful reply back into an Output.
 * The picture and the edited temporary image both pass through DataRegistry rather than riding in
 * the intent, so parseResult has to look up and remove the returned key itself.
 */
package com.evrolor.image.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import app.image.glide.ImageUtil
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.image.ui.ImageEditActivity.Companion.aspectRatio
import com.evrolor.image.ui.ImageEditActivity.Companion.minSize
import com.evrolor.image.ui.ImageEditActivity.Companion.printProductType

class ImageEditContract(private val productGroup: String) : ActivityResultContract<ImageEditContract.Input, ImageEditContract.Output?>() {

    /**
     * minSize falls back to 640 by 640 when it is omitted. A null editedArea or editedRotation is
     * simply left out of the intent.
     */
    data class Input(
        val picture: Picture,
        val editedArea: Rect?,
        val editedRotation: Int?,
        val aspectRatio: Pair<Int, Int>?,
        val minSize: ImageUtil.ImageSize? = ImageUtil.ImageSize(640, 640),
    )

    data class Output(
        val originalGuid: String,
        val editedArea: Rect,
        val editedRotation: Int,
        val tempPictureItem: SystemImage,
    )

    override fun createIntent(context: Context, input: Input): Intent {
        val intent = Intent(context, ImageEditActivity::class.java).apply {
            aspectRatio = input.aspectRatio
            minSize = input.minSize
            printProductType = productGroup
            // Only the value returned by DataRegistry.registerIfNotNull goes into the extra, not
            // the Picture object itself.
            putExtra(CommonConst.EXTRA_SELECTED_PIC, DataRegistry.registerIfNotNull(input.picture))
            input.editedArea?.let {
                putExtra(CommonConst.EXTRA_SELECTED_AREA, it)
            }
            input.editedRotation?.let {
                putExtra("extra_selected_rotation", it)
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Output? {
        return if (resultCode == Activity.RESULT_OK) {
            // A successful result that has no data intent is reported as null, the same as a
            // cancelled edit.
            intent ?: return null

            val dataRegistry = DataRegistry.registry
            val tempItemKey = intent.getStringExtra(CommonConst.EXTRA_NEW)
            // the registry entry is consumed here, whatever it holds
            val tempItem = if (!tempItemKey.isNullOrEmpty()) {
                (dataRegistry[tempItemKey] as? SystemImage).also { dataRegistry.remove(tempItemKey) }
            } else {
                null
            } ?: return null

            // EXTRA_OLD and EXTRA_SELECTED_AREA are asserted non-null here. A missing rotation
            // reads as 0.
            Output(
                originalGuid = intent.getStringExtra(CommonConst.EXTRA_OLD)!!,
                editedArea = intent.getParcelableExtra(CommonConst.EXTRA_SELECTED_AREA)!!, 
                editedRotation = intent.getIntExtra("extra_selected_rotation", 0), 
                tempPictureItem = tempItem, 
            )
        } else {
            null
        }
    }
}
