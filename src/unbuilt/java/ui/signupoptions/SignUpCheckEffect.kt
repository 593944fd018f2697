package ui.signupoptions

import app.ui.VibratorHelper
import kotlinx.coroutines.CoroutineScope

// Embedded reusable effect that vibrates device to notify error appearance
internal class SignUpCheckEffect(
    private val uiModel: SignUpScreenUiModel,
    private val vibratorHelper: VibratorHelper,
) : suspend CoroutineScope.() -> Unit {

    /**
     * Reads the highlight flag from the model captured at construction, so vibration happens only
     * when that model reports an error.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (uiModel.getHighlightError()) {
            vibratorHelper.vibrateWaveform()
        }
    }
}
