/*
 * Bundles the book shapes, the chosen one, its optional preview, undo/redo availability and the
 * main preview settings.
 */
package app.book.preview

import book.preview.BookPreviewMainSettings
import print.model.BookShape

data class BookShapeAndPreview(
  val products: List<BookShape>,
  val selectedProduct : BookShape,
  val bookPreview: BookPreview?,
  val undoEnabled: Boolean,
  val redoEnabled: Boolean,
  val previewMainSettings: BookPreviewMainSettings,
)
