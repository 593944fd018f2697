/*
 * Carries a lastUpdate value together with a list of content selections.
 */
package app.model

import print.model.ContentSelection

class ContentSelectionRequest(
    val lastUpdate: Long,
    val contentSelection: List<ContentSelection>,
) {

    /**
     * Convenience form for a single selection, stored as a one-item list.
     */
    constructor(
        lastUpdate: Long,
        contentSelection: ContentSelection,
    ) : this(
        lastUpdate = lastUpdate,
        contentSelection = listOf(contentSelection),
    )
}
