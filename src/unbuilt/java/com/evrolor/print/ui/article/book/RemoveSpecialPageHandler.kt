/*
 * Callback for use as a () -> Unit that calls removeSpecialPage on the view model.
 */
package com.evrolor.print.ui.article.book

class RemoveSpecialPageHandler(private val viewModel: BookViewModel) : () -> Unit {
    override fun invoke() = viewModel.removeSpecialPage()
}
