/*
 * Fragment that lets the user pick among a given list of elements for an article. newInstance puts
 * the list into the arguments Bundle through an ExtraKeyProvider-backed property. onViewCreated
 * reads the list back into MelreBexViewModel before the superclass setup runs. Each refresh
 * re-applies the selection and sorts selected elements first.
 */
package com.evrolor.image.ui.melrebex.source

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.evrolor.image.beans.PickerElement
import extras.ExtraKeyProvider
import injection.InjectableArticleElementSourceFragment

/**
 * A source fragment to select elements for an article
 */
class ArticleElementSourceFragment : InjectableArticleElementSourceFragment() {
    /**
     * This source never requests access, so reaching this is treated as an error.
     */
    override fun requestAccess() {
        throw IllegalStateException("requestAccess should be never called in ArticleElementSourceFragment")
    }

    companion object {
        private val PICKER_ELEMENTS_KEY = ExtraKeyProvider("pickerElements")

        // Stored in the data registry, the bundle only keeps the registry key
        private var Bundle.pickerElements: List<PickerElement>? by PICKER_ELEMENTS_KEY

        fun newInstance(pickerElements: List<PickerElement>): ArticleElementSourceFragment {
            return ArticleElementSourceFragment().apply {
                arguments = Bundle().apply {
                    this.pickerElements = pickerElements
                }
            }
        }
    }

    private val elementsViewModel: MelreBexViewModel by viewModels()

    override val sourceViewModel: MelreBexViewModel
        get() = elementsViewModel

    override fun refreshSource() {
        // Re-marks selected elements and re-sorts on each refresh instead of reloading.
        sourceViewModel.applySelectionAndSort()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! fails if the fragment was not built through newInstance. elements is lateinit, so
        // it is assigned before super.onViewCreated and any refresh that reads it.
        sourceViewModel.elements = requireArguments().pickerElements!!
        super.onViewCreated(view, savedInstanceState)
    }
}
