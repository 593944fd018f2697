/*
 * Callback for use as a () -> Unit that also calls the fragment's editInscription.
 */
package com.evrolor.print.ui.article.book

class InscriptionEditHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.editInscription()
}
