/*
 * Sticker element, valid only once a positive drawable resource id is set.
 */
package com.evrolor.print.beans.elements

import androidx.annotation.DrawableRes

data class StickerElement(
    var sticker: String = ""
) : ElementItem(ElementType.STICKER.id) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @DrawableRes
    var stickerResourceId: Int = 0

    override fun validate() = stickerResourceId > 0
}
