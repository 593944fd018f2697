/*
 * Pairs a preview theme with whether the inscription entry is shown.
 */
package book.preview

import print.model.BookPreviewTheme

data class BookPreviewMainSettings(
    val theme: BookPreviewTheme,
    val showInscription: Boolean,
)
