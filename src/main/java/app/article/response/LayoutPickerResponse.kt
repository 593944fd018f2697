/*
 * Holds the selected layout id, a list of layouts and a hasMore flag.
 */
package app.article.response

import print.model.Layout

data class LayoutPickerResponse(
    val selectedLayoutId: Int,
    val layouts: List<Layout>,
    val hasMore: Boolean,
)
