/*
 * Bottom sheet that gives HiltAspectRatioPickerBottomSheet the PhotoEditViewModel shared across
 * the host activity.
 */
package com.evrolor.image.ui

import androidx.fragment.app.activityViewModels
import app.imageedit.HiltAspectRatioPickerBottomSheet
import app.imageedit.PhotoEditViewModel

class PhotoBrowserHostFragment: HiltAspectRatioPickerBottomSheet() {

    override val viewModel: PhotoEditViewModel by activityViewModels()

    companion object {
        fun create() = PhotoBrowserHostFragment()
    }
}
