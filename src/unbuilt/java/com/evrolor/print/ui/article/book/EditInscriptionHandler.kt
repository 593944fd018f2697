/*
 * Callback for use as a () -> Unit that calls the fragment's editInscription.
 */
package com.evrolor.print.ui.article.book

class EditInscriptionHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.editInscription()
}
