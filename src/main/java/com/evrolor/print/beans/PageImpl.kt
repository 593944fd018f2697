/*
 * Holds a page's values in an immutable data class whose parcel code @Parcelize generates from the
 * constructor. With all defaults it is a zero-size EmptyContent page with no frames and both
 * colors 0xFFFFFFFF.
 */
package com.evrolor.print.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageImpl(
    override val width: Float = 0f,
    override val height: Float = 0f,
    override val backgroundColor: Int = 0xFFFFFFFF.toInt(),
    override val foregroundColor: Int = 0xFFFFFFFF.toInt(),
    override val frames: List<Page.Frame> = emptyList(),
    override val pageType: Int = PageTypeConfig.EmptyContent.code
) : Page, Parcelable {

    /** True when the page holds exactly one frame. */
    val hasOneElement: Boolean
        get() = frames.size == 1
}
