/*
 * Drives a modal bottom sheet from coroutines launched in the given scope: showSheet reports the
 * new content through onBottomSheetUpdated before showing the sheet, and runWhenHidden hides it
 * and can then run a callback.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class BottomSheetController(
    val bottomSheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val onBottomSheetUpdated: (Marker) -> Unit
) {
    fun runWhenHidden(callback: (() -> Unit)? = null) {
        coroutineScope.launch {
            bottomSheetState.hide()

            callback ?: return@launch      // Don't wait for the bottom sheet to be hidden if there isn't a callback to run

            // Polls every 10 ms until the sheet is no longer visible, so the callback runs only
            // after hiding has finished.
            while (bottomSheetState.isVisible) {
                delay(10L)
            }

            callback()
        }
    }

    fun showSheet(bottomSheet: Marker) {
        onBottomSheetUpdated(bottomSheet)

        coroutineScope.launch {
            bottomSheetState.show()
        }
    }
}
