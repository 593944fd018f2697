/*
 * Flips a print's orientation through the prints API and, when the API returns an error, posts a
 * ShowError event to the view model's uiEvents.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import core.ApiResult
import core.Event
import preview.PrintPreviewItem
import errors.ErrorDisplayable

private suspend fun onChangeOrientationSelected(
    item: PrintPreviewItem,
    model: PrintsPreviewDetailedViewModel
) {
    val printId = item.article.print.printId
    // Toggles the orientation between the values 1 and 2
    val newOrientation = if (item.article.print.orientation == 1) {
        2
    } else {
        // Any orientation other than 1 becomes 1, so 1 gives 2 and 2 gives 1.
        1
    }

    val result = model.printsApi().updatePrint(
        printId = printId,
        orientation = newOrientation
    )

    when (result) {
        is ApiResult.ApiSuccess -> Unit
        is ApiResult.ApiError<*> -> {
            model.uiEvents.value = Event(
                PrintsPreviewDetailedViewModel.UiEvent.ShowError(result.error as ErrorDisplayable)
            )
        }
    }
}
