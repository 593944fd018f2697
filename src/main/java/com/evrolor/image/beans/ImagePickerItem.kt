/*
 * Wraps a Picture for a picker list, forwarding every Picture member to the wrapped one while
 * adding mutable selection state and a display Style.
 */
package com.evrolor.image.beans

import androidx.annotation.ColorRes
import com.evrolor.image.R

data class ImagePickerItem(var isSelected: Boolean, val isHighRes: Boolean, private val impl: Picture): Picture by impl {
    /**
     * Assigns style after the primary constructor has set the default Style, so the given style
     * replaces it.
     */
    constructor(isSelected: Boolean, isHighRes: Boolean, impl: Picture, style: Style): this(isSelected, isHighRes, impl) {
        this.style = style
    }

    class Style(
        @ColorRes
        val selectedColorRes: Int,
        val selectedText: String,
        val isCheckBoxEnabled: Boolean)
    {
        constructor(): this(R.color.black_30, "", isCheckBoxEnabled = true)
        constructor(@ColorRes colorRes: Int): this(colorRes, "", isCheckBoxEnabled = true)
    }

    var style = Style()

    val image: Picture get() = impl

    /**
     * Identity rests on the wrapped picture alone, ignoring selection and style, so an item equals
     * another item wrapping an equal picture, or a bare equal Picture.
     */
    override fun equals(other: Any?): Boolean {
        return other?.let {
            if (other is ImagePickerItem) {
                image == other.image
            } else if (other is Picture) {
                image == other
            } else {
                super.equals(other)
            }
        } ?: super.equals(other)
    }

    /**
     * Hashes only the wrapped picture, matching what equals compares.
     */
    override fun hashCode(): Int {
        return impl.hashCode()
    }
}
