/*
 * A callable that reports a frame guid and then a picture guid to the callback. It does nothing
 * when no callback is set.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.image.beans.KnownPicture
import com.evrolor.print.beans.Page

internal class PhotoSelectedAction(
    private val onPhotoSelected: ((String, String) -> Unit)?,
    private val frame: Page.Frame,
    private val picture: KnownPicture
): () -> Unit {
    override fun invoke() {
        onPhotoSelected?.invoke(frame.guid, picture.guid)
    }
}
