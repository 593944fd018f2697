/*
 * Models one picker card as either a single element or a group of elements. Both forms answer
 * whether anything on the card is selected and return an element by position. A group reorders its
 * elements so the best-of-group element sits at index 0, and it takes its style from that element.
 */
package app.imagepicker.elements

import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.SystemImage

sealed class PickerItem {
    abstract fun getElement(position: Int): PickerElement
    abstract fun hasSelection(): Boolean

    class SinglePickerItem(val element: PickerElement) : PickerItem() {
        override fun hasSelection(): Boolean = element.isSelected
        override fun getElement(position: Int): PickerElement {
            // A single item holds only one element, so any position above 0 throws.
            if(position > 0)
                throw IllegalStateException("position can not be greater than 0 for single type element: $position")
            return element
        }
        val style: PickerElement.Style
            get() = element.style
    }

    class MultiPickerItem(val elements: List<PickerElement>) : PickerItem() {
        override fun hasSelection(): Boolean = elements.any { it.isSelected }
        /**
         * Finds the first element whose image, cast to SystemImage, has isBestOfGroup true. It is
         * recomputed on every access, as are orderedElements and style, which both read it.
         */
        val bestElement: PickerElement
            get() = elements.first { (it.protoElement.image as SystemImage).isBestOfGroup!! }
        // best element first, followed by the remaining elements in their original order
        val orderedElements: List<PickerElement>
            get() = elements.toMutableList().apply{remove(bestElement);add(0, bestElement)}
        val style: PickerElement.Style
            get() = bestElement.style

        /**
         * Indexes orderedElements, so position 0 is always the best element.
         */
        override fun getElement(position: Int): PickerElement {
            return orderedElements[position]
        }

    }
}
