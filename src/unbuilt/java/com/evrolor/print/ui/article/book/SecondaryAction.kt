/*
 * Forwards an invocation to the view model's secondary action handler.
 */
package com.evrolor.print.ui.article.book

internal class SecondaryAction(
    private val fragment: BookDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.bookViewModel.onSecondaryAction()
    }
}
