/*
 * On a check change, selects everything in the model's preview summary when checked.
 */
package com.evrolor.print.ui.article.polaroid

class CheckCallback(private val model: PolaroidViewModel) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) = handleCheckChanged(p1)

    private fun handleCheckChanged(value: Boolean) {
        // False is ignored, so unchecking never deselects anything here.
        when (value) {
            true -> model.previewSummary.selectAll()
            else -> Unit
        }
    }
}
