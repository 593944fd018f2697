/*
 * Shows text that shrinks until it fits. Each layout pass reports overflow to resizeTextToFit,
 * which lowers the font size kept in remembered state, and the changed style causes another
 * layout. Drawing is held back until the size is settled, so the in-between sizes are never
 * painted.
 */
package ui.customviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme2.talretorTypography
import app.theme2.AppTextStyle

@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    style: AppTextStyle = talretorTypography.body,
    minTextSize: TextUnit = 12.sp,
    maxTextSize: TextUnit = 1.sp,
) {
    // Seeded once from style, so a later change to the style argument does not reset the size that
    // has already been worked out.
    val resizedTextStyleState = remember { mutableStateOf(style) }
    val didResize = remember { mutableStateOf(false) }
    TalretorText(
        text = text,
        style = resizedTextStyleState.value,
        maxLines = maxLines,
        modifier = modifier.drawWithContent {
            // Content stays hidden until the font size has been settled
            if (didResize.value) {
                drawContent()
            }
        },
        onTextLayout = { it ->
            resizeTextToFit(minTextSize, maxTextSize, resizedTextStyleState, didResize, it)
        },
    )
}

// Shrinks the font by maxTextSize on each overflowing layout pass, stopping at minTextSize
private fun resizeTextToFit(
    minTextSize: TextUnit,
    maxTextSize: TextUnit,
    resizedTextStyleState: MutableState<AppTextStyle>,
    didResize: MutableState<Boolean>,
    it: TextLayoutResult,
) {
    // Once the size is settled, any later overflow is ignored, so the text never shrinks again.
    if (it.hasVisualOverflow && !didResize.value) {
        val nextFontSize: Float =
            resizedTextStyleState.value.fontSize.value - maxTextSize.value
        // Example: a 16sp style with a 1sp step and a 12sp minimum that keeps overflowing becomes
        // 15, then 14, then 13. The next step gives 12, which is not above 12, so the minimum is
        // set and resizing stops.
        if (nextFontSize <= minTextSize.value) {
            resizedTextStyleState.value = resizedTextStyleState.value.copy(
                fontSize = minTextSize
            )
            didResize.value = true
        } else {
            resizedTextStyleState.value = resizedTextStyleState.value.copy(fontSize = nextFontSize.sp)
        }
    } else {
        // A layout that fits, or any layout after settling, marks the text ready to draw.
        didResize.value = true
    }
}
