/*
 * Groups a page update, a cover, a preview theme and a product selection into one immutable
 * response.
 */
package app.article.response

import print.model.BookPreviewTheme

data class ChangeVersionResponse(
    val pageUpdate: PageUpdateResponse,
    val cover: ArticleCoverResponse,
    val theme: BookPreviewTheme,
    val productFormat: ProductSelection,
)
