/*
 * When the toggle turns on, selects or deselects in the model's preview summary, depending on the
 * checked flag fixed at construction.
 */
package com.evrolor.print.ui.article.polaroid

class ToggleCallback(private val checked: Boolean, private val model: PolaroidViewModel) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) = handleToggleChanged(p1)

    private fun handleToggleChanged(value: Boolean) {
        // Turning the toggle off does nothing, whatever checked holds.
        if (value) {
            when (checked) {
                true -> model.previewSummary.select()
                else -> model.previewSummary.deselect()
            }
        }
    }
}
