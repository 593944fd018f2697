/*
 * Rebuilds the shared summary edit state from a print-state event. When the event carries page
 * details that include a print, the previous state is copied with the delete, rotate, flip,
 * uncrop, bin and fit-to-frame actions enabled and the text flags taken from the print's text.
 * Otherwise the state resets to a default PolaroidEditState. compareAndSet writes the result, and
 * the loop recomputes whenever another writer got in first.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import editstate.PolaroidEditState
import printstate.PrintState

class ActionChangesListener(private val model: PrintsPreviewDetailedViewModel) {

    suspend operator fun invoke(printStateEvent: UiState<Pair<Int, PrintState>>) {
        val summaryState = model.getSummaryState()
        // Retries until the new state replaces exactly the one it was derived from
        while (true) {
            val previous = summaryState.value
            // A null event value or a missing print both lead to the reset branch.
            val pageDetails = printStateEvent.value()?.second?.pageDetails()
            val printDetails = pageDetails?.print
            val detailsState = if (pageDetails != null && printDetails != null) {
                // Frames whose photo is not high resolution
                val size = pageDetails.page.frames.count { !it.isHighResolution }
                // With three frames, two of them not high resolution, pageNumber is 2, and with
                // none it is null. Add-text is offered only for empty text and edit-text only for
                // non-empty text.
                previous.copy(
                    actionDelete = true,
                    pageNumber = if (size == 0) null else size,
                    textActive = printDetails.text.isNotEmpty(),
                    actionRotate = true,
                    actionFlip = true,
                    actionAddText = printDetails.text.isEmpty(),
                    actionEditText = printDetails.text.isNotEmpty(),
                    isRectangular = pageDetails.width != pageDetails.height,
                    actionUncrop = true,
                    actionBin = true,
                    actionFitToFrame = true
                )
            } else {
                PolaroidEditState()
            }
            if (summaryState.compareAndSet(previous, detailsState)) break
        }
    }
}
