/*
 * Draws a dashed rounded-rectangle outline over all the space its modifier allows: the composable
 * sizes a Canvas, and a private DrawScope extension converts each Dp to pixels and strokes one
 * rounded rectangle.
 */
package app.theme2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TalretorBackgrounds {

    @Composable
    fun DashedBorder(
        modifier: Modifier,
        color: Color = talretorColors.borderColor,
        strokeWidth: Dp = 3.dp,
        dashLength: Dp = 8.dp,
        gapLength: Dp = 6.dp,
        length: Dp = 16.dp,
    ) {
        // fillMaxWidth and fillMaxHeight are chained after the caller's modifier, so the outline
        // stretches as far as the size that modifier leaves allows.
        Canvas(modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
        ) {
            drawDashedBorder(strokeWidth, dashLength, gapLength, length, color)
        }
    }

    private fun DrawScope.drawDashedBorder(
        strokeWidth: Dp,
        dashLength: Dp,
        gapLength: Dp,
        length: Dp,
        color: Color
    ) {
        // Intervals alternate dash and gap. At a density of 2, the defaults give 16px dashes, 12px
        // gaps and a 6px stroke, and phase 0 starts the pattern on a dash.
        val stroke = Stroke(
            width = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                phase = 0f
            )
        )

        // Dibujar el borde discontinuo alrededor del lienzo; length es el radio de las esquinas
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(length.toPx()),
            style = stroke
        )
    }
}
