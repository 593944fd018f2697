package app.articleinfo.previews

import com.evrolor.print.network.responses.ContentBlock

/**
 * What the product info screen shows: its content blocks from top to bottom, and the start button
 * with the action it sends (actionKey) and its text.
 */
data class ArticleElement(
    val contentBlocks: List<ContentBlock>,
    val actionKey: String,
    val buttonText: String,
)
