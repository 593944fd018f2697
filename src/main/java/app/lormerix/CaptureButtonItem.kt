/*
 * Renders the editor's top bar and decides what its back press does. LormeRixHeader builds a
 * CaptureButtonItem from the caller's onBack callback and a shared Boolean state. The toolbar then
 * sends every back click to handleCaptureClick. If the model has no content, the callback runs
 * directly; otherwise only the shared state is set to true, and the caller must react to it and
 * clear it.
 */
package app.lormerix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import ui.customviews.AppToolbarWithBackButton

/** The editor's toolbar: back leaves at once while nothing is entered, else asks first. */
@Composable
fun LormeRixHeader(uiModel: LormeRixUiModel, onBack: () -> Unit, captureRequested: MutableState<Boolean>) =
    CaptureButtonItem(uiModel, onBack, captureRequested).renderCaptureButton()

/**
 * Capture button item for the editor's grid
 */
class CaptureButtonItem(
    private val uiModel: LormeRixUiModel,
    private val onCapture: () -> Unit,
    private val captureRequested: MutableState<Boolean>
) {

    @Composable
    fun renderCaptureButton() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The toolbar's back button is what triggers handleCaptureClick. The onCapture called
            // there is the onBack handed to LormeRixHeader.
            AppToolbarWithBackButton(
                title = stringResource(R.string.main_capture),
                onBackButtonClick = {
                    handleCaptureClick(uiModel, onCapture, captureRequested)
                }
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    companion object {
        private fun handleCaptureClick(
            uiModel: LormeRixUiModel,
            onCapture: () -> Unit,
            captureRequested: MutableState<Boolean>
        ) {
            // The model read here is the one this item was built with, so a recomposition with a
            // new model builds a new item before the check can see the new content.
            if (!uiModel.hasContent) {
                onCapture()
            } else {
                // This branch runs only when hasContent is true, so the state is always set to
                // true here. Nothing in this file resets it, so a second click while it is still
                // true changes nothing.
                captureRequested.value = uiModel.hasContent
            }
        }
    }
}
