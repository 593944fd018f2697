/*
 * View model that marks and orders a fixed element list for the picker. applySelectionAndSort
 * flags the elements also found in selectedElements and sorts the selected ones first. It then
 * hands them on as ElementItems.
 */
package com.evrolor.image.ui.melrebex.source

import androidx.lifecycle.viewModelScope
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.PickerElement
import app.image.callbacks.MelreBexItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MelreBexViewModel : ElementSourceViewModel() {

    /**
     * Must be set before applySelectionAndSort runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elements: List<PickerElement>

    override fun onAlbumSelected(albumItem: Album): Job {
        return viewModelScope.launch(
            Dispatchers.IO
        ) { TODO("Not yet implemented") }
    }

    fun applySelectionAndSort() = viewModelScope.launch(
        Dispatchers.IO
    ) {
        (elements intersect selectedElements).forEach { element -> element.isSelected = true }
        applySelectedElements(
            elements.sortedWith(
                SelectedFirstComparator()
            ).map { element -> MelreBexItem.ElementItem(element, null) }
        )
    }

    private class SelectedFirstComparator : kotlin.Comparator<PickerElement> {
        override fun compare(element1: PickerElement, element2: PickerElement): Int {
            // The arguments are swapped, so true sorts before false. sortedWith is stable, so
            // [a(false), b(true), c(false)] becomes [b, a, c].
            return element2.isSelected.compareTo(element1.isSelected)
        }
    }
}
