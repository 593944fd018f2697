/*
 * Callback for use as a () -> Unit that calls clearSelection on the view model.
 */
package com.evrolor.print.ui.article.book

class ClearSelectionHandler(private val viewModel: BookViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearSelection()
}
