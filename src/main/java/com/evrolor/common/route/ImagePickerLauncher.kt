/*
 * Builds VIEW intents for the in-app image selection screen and starts that screen for a result.
 * Both intent builders use the same deep link, made by buildUri from route string resources plus
 * any query parameters held in an ImagePickerParams. They differ only in their extras: the picker
 * carries the limit, the preselected pictures and the mode flags, while the camera variant asks
 * for the camera with a single-element limit.
 */
package com.evrolor.common.route

import android.content.Context
import android.net.Uri
import app.base.BaseActivity
import app.base.BaseFragment
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.Picture
import res.R

internal class ImagePickerLauncher(private val context: Context) : Route {

    class ImagePickerParams(
        uri: Uri? = null
    ) : RouteParams(uri)

    fun createPickerIntent(
        maxQuantity: MaxElementCount,
        selectedPics: List<Picture>? = null,
        hasContents: Boolean = false,
        melreBexMode: String? = null,
        isSingleSource: Boolean? = null,
        openCamera: Boolean? = null,
        allowEmptySelection: Boolean = false
    ) = Route.openIntent(context, buildUri(context, ImagePickerParams())).apply {
        putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, maxQuantity)
        /**
         * The picture list is not put in the intent itself; the value returned by
         * DataRegistry.registerIfNotNull is stored instead.
         */
        putExtra(CommonConst.EXTRA_SELECTED_PICS, DataRegistry.registerIfNotNull(selectedPics))
        putExtra(CommonConst.EXTRA_HAS_CONTENTS, hasContents)
        putExtra("extra_element_picker_mode", melreBexMode)
        putExtra("extra_is_single_source", isSingleSource)
        putExtra("extra_open_camera", openCamera)
        putExtra("extra_picker_allow_empty_selection", allowEmptySelection)
    }

    fun createCameraIntent() = Route.openIntent(context, buildUri(context, ImagePickerParams())).apply {
        putExtra(CommonConst.EXTRA_SHOW_CAMERA, true)
        putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, MaxElementCount.SINGLE)
    }

    fun startPicker(
        activity: BaseActivity,
        requestCode: Int,
        maxQuantity: MaxElementCount,
        selectedPics: List<Picture>? = null,
        hasContents: Boolean = false,
        melreBexMode: String? = null
    ) = activity.startActivityForResult(
        createPickerIntent(maxQuantity, selectedPics, hasContents, melreBexMode),
        requestCode
    )

    /**
     * Starts the camera variant from createCameraIntent, so no preselection or mode options are
     * passed.
     */
    fun startPickerFromFragment(fragment: BaseFragment, requestCode: Int) =
        fragment.startActivityForResult(
            createCameraIntent(),
            requestCode
        )

    companion object {

        // Only query parameters already held by data are appended, so a default
        // ImagePickerParams() adds none.
        fun buildUri(
            context: Context,
            data: ImagePickerParams
        ): Uri = data.appendParams(
            Route.buildUriBuilder(
                context,
                R.string.route_app_scheme,
                R.string.route_app_host_screens,
                R.string.route_app_path_image_select
            )
        ).build()
    }
}
