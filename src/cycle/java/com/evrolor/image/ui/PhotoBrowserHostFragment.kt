package com.evrolor.image.ui

import androidx.fragment.app.activityViewModels
import app.imageedit.ComponentFragment
import app.imageedit.PhotoEditViewModel

class PhotoBrowserHostFragment: ComponentFragment() {

    /**
     * Scoped to the activity so it is shared with other fragments of the same activity.
     */
    private val viewModel: PhotoEditViewModel by activityViewModels()

    override fun getViewModel(): PhotoEditViewModel = viewModel

    companion object {
        fun create() = PhotoBrowserHostFragment()
    }
}
