/*
 * Callback for use as a () -> Unit that calls the fragment's openElementTypePicker.
 */
package com.evrolor.print.ui.article.book

class ElementTypePickerHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.openElementTypePicker()
}
