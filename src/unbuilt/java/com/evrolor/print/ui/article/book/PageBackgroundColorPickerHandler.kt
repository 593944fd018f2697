/*
 * Callback for use as a () -> Unit that calls the fragment's openPageBackgroundColorPicker.
 */
package com.evrolor.print.ui.article.book

class PageBackgroundColorPickerHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.openPageBackgroundColorPicker()
}
