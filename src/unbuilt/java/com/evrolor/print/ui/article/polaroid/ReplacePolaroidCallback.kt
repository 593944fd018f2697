/*
 * On a confirmed replacement, refreshes the image upload and then reports the old image guid and
 * the new picture guid; a refusal does nothing.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.image.beans.KnownPicture
import items.PolaroidItem

class ReplacePolaroidCallback(
    private val model: PolaroidViewModel,
    private val onReplaced: ((previous: String, newGuid: String) -> Unit)?,
    private val polaroidItem: PolaroidItem,
    private val picture: KnownPicture
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            model.imageUpload.refresh()
            // Skipped when no listener was given.
            onReplaced?.invoke(this.polaroidItem.image.guid, this.picture.guid)
        }
    }
}
