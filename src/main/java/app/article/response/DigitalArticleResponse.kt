/*
 * Immutable holder for a product group, a shape id, a list of pages and an editable flag.
 */
package app.article.response

import com.evrolor.print.beans.PageImpl

data class DigitalArticleResponse(
    val productGroup: String,
    val shapeId: Int,
    val pages: List<PageImpl>,
    val isEditable: Boolean,
)
