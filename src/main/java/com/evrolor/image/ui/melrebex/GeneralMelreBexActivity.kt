package com.evrolor.image.ui.melrebex

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import app.picker.HiltMelreBexActivity
import app.picker.SectionPickerViewModel
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PickerElement

/**
 * The journal's photo picker, opened through the image-select route (ImagePickerLauncher): the
 * picked pictures go back to the caller in the DataRegistry, their key under "extra_selected_pics".
 * In camera mode ("extra_show_camera", one picture) the picture goes back under "extra_selected_pic" too.
 */
class GeneralMelreBexActivity : HiltMelreBexActivity() {

    override val viewModel: SectionPickerViewModel by viewModels()

    override fun initPreCreate() {
        // Without a limit in the intent the picker takes any number of pictures.
        viewModel.setMaxElementCount(
            intent.getParcelableExtra(CommonConst.EXTRA_MAX_SELECT_COUNT) ?: MaxElementCount.Infinite
        )
        // Pictures the caller already holds come back selected.
        @Suppress("UNCHECKED_CAST")
        val preselected = intent.getStringExtra(CommonConst.EXTRA_SELECTED_PICS)
            ?.let { DataRegistry.registry[it] } as? List<Picture>
        preselected?.let { pictures ->
            viewModel.updateElements(pictures.map { PickerElement(false, false, viewModel.defaultStyle, it) })
        }
    }

    override fun getChildFragmentMap(): Map<String, String> = emptyMap()

    override fun observeViewModel() {}

    /**
     * Runs once the done button's metadata wait is over: the picked pictures go back to the caller.
     */
    override fun refreshContent() {
        val pictures = ArrayList(viewModel.selectedElements.mapNotNull { it.protoElement.image })
        val result = Intent().putExtra(CommonConst.EXTRA_SELECTED_PICS, DataRegistry.register(pictures))
        // The camera mode's callers (CameraContract, the profile's and the trip's pictures) read
        // the one picture itself, under "extra_selected_pic".
        if (intent.getBooleanExtra(CommonConst.EXTRA_SHOW_CAMERA, false)) {
            pictures.firstOrNull()?.let { result.putExtra(CommonConst.EXTRA_SELECTED_PIC, DataRegistry.register(it)) }
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
