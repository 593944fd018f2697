/*
 * Wraps changeCoverPictures as a no-argument function value; each invocation calls it on the held
 * fragment.
 */
package com.evrolor.print.ui.article.book

internal class ChangeCoverPicturesRef(
    private val fragment: BookDetailsFragment
) : () -> Unit {
    fun invokeChangeCoverPictures() {
        fragment.changeCoverPictures()
    }

    override fun invoke() {
        invokeChangeCoverPictures()
    }
}
