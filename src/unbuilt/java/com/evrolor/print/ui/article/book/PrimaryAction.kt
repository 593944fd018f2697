/*
 * Forwards an invocation to the view model's primary action handler.
 */
package com.evrolor.print.ui.article.book

internal class PrimaryAction(
    private val fragment: BookDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.bookViewModel.onPrimaryAction()
    }
}
