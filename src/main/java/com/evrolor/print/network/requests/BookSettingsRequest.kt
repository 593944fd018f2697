/*
 * Holds an optional content style and an optional selection list, both of which can be set later
 * within the module.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.ContentSelection
import com.evrolor.print.beans.ContentStyle

class BookSettingsRequest {
    internal var contentStyle: ContentStyle? = null
    internal var contentSelection: List<ContentSelection>? = null

    /**
     * True when either field is null, so a style with no selection still counts as empty.
     */
    val isSettingsEmpty: Boolean
        get() = contentStyle == null || contentSelection == null

    constructor() {
        this.contentStyle = null
        this.contentSelection = null
    }

    constructor(contentStyle: ContentStyle?, contentSelection: List<ContentSelection>?) {
        this.contentStyle = contentStyle
        this.contentSelection = contentSelection
    }
}
