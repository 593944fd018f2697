package com.evrolor.print.customs

import android.content.Context
import android.util.AttributeSet

/**
 * A photo book page, as the order list and the book previews show it.
 */
class BookPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasePageView(context, attrs) {

    /** Whether frames whose picture is not high resolution show a warning. */
    var warningEnabled = true

    override val highResolutionWarning: Boolean
        get() = warningEnabled
}
