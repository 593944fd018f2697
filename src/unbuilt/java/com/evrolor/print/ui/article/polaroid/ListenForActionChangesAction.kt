/*
 * Copies the loaded polaroid's text status into the shared edit state, and always marks the
 * picture as selected and the edit page as complete. The state is written with compare-and-set, so
 * the update is never lost to another writer.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PolaroidDetails
import editing.PolaroidEditState

class ListenForActionChangesAction(private val model: PolaroidViewModel) {
    suspend operator fun invoke(value: UiState<PolaroidDetails>?) {
        model.polaroidState.apply {
            var old: PolaroidEditState
            // Retries until the update is applied without a concurrent change in between.
            do {
                old = this.value as PolaroidEditState
                // A missing result or a missing polaroid leaves the state untouched and ends the
                // action.
                val details = value?.dataOrNull() ?: return@apply
                val polaroid = details.polaroid ?: return@apply
                val isTextEmpty = polaroid.text.isEmpty()
                val hasContent = polaroid.text.isNotEmpty()
                // Text "hi" sets canSave and hasText to true and isTextEmpty to false, while empty
                // text flips all three. The write fails if the state has changed since old was
                // read.
                if (compareAndSet(
                    old, old.copy(
                    canSave = hasContent,
                    hasPictureBeenSelected = true,
                    isEditPageComplete = true,
                    isTextEmpty = isTextEmpty,
                    hasText = hasContent
                )
                ))
                    break
            } while (true)
        }
    }
}
