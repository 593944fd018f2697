package app.article.response

import com.evrolor.print.beans.PageImpl

/**
 * An article opened through its access token (the web copy of a finished product): its product
 * group ("book", "calendar", ...), which picks the preview's layout, the shape of a calendar
 * (1 is the portrait one), the pages to show and whether a viewer may copy it for editing.
 */
data class DigitalArticle(
    val productGroup: String,
    val shapeId: Int,
    val pages: List<PageImpl>,
    val isEditable: Boolean,
)
