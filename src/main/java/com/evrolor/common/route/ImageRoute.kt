/*
 * Builds ACTION_VIEW intents, limited to this app's package, for the image-select screen and
 * starts them for a result from an activity or a fragment. Each start method uses one of two
 * private builders. The single-select builder fixes the max count at 1 and enables the camera. The
 * multiple-select builder passes on the caller's limit, preselected items and content flag, and
 * the request code comes back with the result.
 */
package com.evrolor.common.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evrolor.common.CommonConst
import com.evrolor.common.R
import app.base.BaseActivity
import app.base.BaseFragment
import com.evrolor.common.utils.IntentDataHolder

class ImageRoute(private val context: Context) : TalretorRoute {

    class Data(uri: Uri? = null) : UriData(uri)

    /**
     * Takes the app scheme, the screens host and the image-select path from string resources, then
     * appends the Data's query.
     */
    private fun uriImageSelect(data: Data): Uri =
        data.appendAsQuery(TalretorRoute.builder(
            context, R.string.route_app_scheme, R.string.route_app_host_screens,
            R.string.route_app_path_image_select
        )).build()


    /**
     * Builds the same intent as startSingleElementSelect, plus the selected-picture-path extra.
     */
    fun startSingleSystemImageSelect(fragment: BaseFragment, requestCode: Int){
        val intent = getSingleSelectIntent()
        intent.putExtra(CommonConst.EXTRA_SELECTED_PIC_PATH, "")

        fragment.startActivityForResult(intent, requestCode)
    }

    fun startSingleElementSelect(fragment: BaseFragment, requestCode: Int) {
        fragment.startActivityForResult(getSingleSelectIntent(), requestCode)
    }

    fun startSingleElementSelect(activity: BaseActivity, requestCode: Int) {
        activity.startActivityForResult(getSingleSelectIntent(), requestCode)
    }

    fun <T> startMultipleElementsSelect(
        activity: BaseActivity,
        requestCode: Int,
        maxQuantity: Int? = null,
        selectedItems: List<T>? = null,
        hasContent: Boolean = false
    ) {
        activity.startActivityForResult(
            getMultipleSelectIntent(maxQuantity, selectedItems, hasContent), requestCode
        )
    }

    fun <T> startMultipleElementsSelect(
        fragment: BaseFragment,
        requestCode: Int,
        maxQuantity: Int? = null,
        selectedItems: List<T>? = null,
        hasContent: Boolean = false
    ) {
        fragment.startActivityForResult(
            getMultipleSelectIntent(maxQuantity, selectedItems, hasContent), requestCode
        )
    }

    private fun getSingleSelectIntent(): Intent {
        val intent = TalretorRoute.intent(context, uriImageSelect(Data()))
        intent.putExtra(CommonConst.EXTRA_SHOW_CAMERA, true)
        intent.putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, 1)
        return intent
    }

    /**
     * Sets no camera extra. The selected items go into the intent as whatever
     * IntentDataHolder.putData returns for them, not as the list itself. A null maxQuantity is
     * passed on unchanged.
     */
    private fun <T> getMultipleSelectIntent(
        maxQuantity: Int? = null,
        selectedItems: List<T>? = null,
        hasContent: Boolean = false
    ): Intent {
        val intent = TalretorRoute.intent(context, uriImageSelect(Data()))
        intent.putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, maxQuantity)
        intent.putExtra(CommonConst.EXTRA_SELECTED_PICS, IntentDataHolder.putData(selectedItems))
        intent.putExtra(CommonConst.EXTRA_HAS_CONTENTS, hasContent)
        return intent
    }
}
