/*
 * Runs the host activity's back-press handling through its dispatcher when invoked.
 */
package com.evrolor.print.ui.article.book

internal class BackPressAction(
    private val fragment: BookDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
