/*
 * Callback for use as a () -> Unit that calls removePage on the view model.
 */
package com.evrolor.print.ui.article.book

class RemovePageHandler(private val viewModel: BookViewModel) : () -> Unit {
    override fun invoke() = viewModel.removePage()
}
