/*
 * Sends a lastUpdate value together with a list of content selections.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.ContentSelection

class ContentSelectionRequest(val lastUpdate: Long, val contentSelection: List<ContentSelection>) {
    /**
     * Wraps a single selection in a one-element list, so callers with one item don't have to build
     * the list.
     */
    constructor(lastUpdate: Long, contentSelection: ContentSelection) : this(lastUpdate, listOf(contentSelection))
}
