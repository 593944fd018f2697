package com.evrolor.print.ui.article.polaroid

/**
 * Handles the result of a confirmation.
 */
class ConfirmResultHandler(private val model: PolaroidViewModel) : (Boolean) -> Unit {
    /**
     * @param confirmed `true` when the action was confirmed.
     */
    override fun invoke(confirmed: Boolean) {
        // Only a confirmed result re-runs the image upload; a declined one leaves the current
        // state untouched.
        if (confirmed) model.imageUpload.refresh()
    }
}
