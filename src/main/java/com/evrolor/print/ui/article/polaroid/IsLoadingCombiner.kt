/*
 * Reports loading whenever an image upload or a save is running.
 */
package com.evrolor.print.ui.article.polaroid

class IsLoadingCombiner {
    suspend operator fun invoke(isImageUploading: Boolean, isSaving: Boolean) = isImageUploading || isSaving
}
