/*
 * Wraps a Picture as a page element, taking creation time and coordinates from its metadata and
 * delegating the Picture interface to impl.
 */
package com.evrolor.print.beans.elements

import com.evrolor.common.utils.DateUtils
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.PictureMetadata
import com.evrolor.image.beans.Picture

data class PictureElement(
    val guid: String,
    val width: Int,
    val height: Int,
    override val metadata: PictureMetadata,
    val impl: Picture
) : ElementItem(
    ElementType.PICTURE.id,
    DateUtils.getFormattedTimeWithTimezone(metadata.date),
    metadata.lat,
    metadata.lng),
    Picture by impl {

    /**
     * Builds from a KnownPicture, using its metadata for size and the picture itself as delegate.
     */
    constructor(picture: KnownPicture)
            : this(
        picture.guid,
        picture.metadata.width,
        picture.metadata.height,
        picture.metadata,
        picture)

    override fun validate() = true
}
