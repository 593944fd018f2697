/*
 * A no-argument function that calls changeCoverStyle on the held fragment each time it is invoked.
 */
package com.evrolor.print.ui.article.book

internal class ChangeCoverStyleRef(
    private val fragment: BookDetailsFragment
) : () -> Unit {
    fun invokeChangeCoverStyle() {
        fragment.changeCoverStyle()
    }

    override fun invoke() {
        invokeChangeCoverStyle()
    }
}
