/*
 * Compose modifier that draws a dashed rounded-rectangle outline behind an element's content.
 * dashedBorder converts its dp arguments to pixels with the current density inside composed. It
 * then passes them to a drawWithCache block whose onDrawBehind calls drawDashedBorder. Because
 * drawRoundRect is given no size, the outline spans the whole drawing area.
 */
package app.print.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.Radius

fun Modifier.dashedBorder(
    color: Color,
    strokeWidth: Dp = 4.dp,
    dashLength: Dp = 8.dp,
    gapFactor: Float = 0.5f,
    cornerRadius: Dp = Radius.L.dp
) = composed {
    // composed gives access to LocalDensity, so the pixel sizes follow the density where the
    // modifier is used.
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val dashLengthPx = with(density) { dashLength.toPx() }
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    then(
        Modifier.drawWithCache {
            onDrawBehind {
                drawDashedBorder(
                    color = color,
                    strokeWidth = strokeWidthPx,
                    dashLength = dashLengthPx,
                    gapFactor = gapFactor,
                    cornerRadius = cornerRadiusPx
                )
            }
        }
    )
}

/**
 * The dash intervals are the dash length, then a gap of dashLength × gapFactor, starting at phase
 * 0. The defaults give 8dp dashes with 4dp gaps.
 */
private fun DrawScope.drawDashedBorder(
    color: Color,
    strokeWidth: Float,
    dashLength: Float,
    gapFactor: Float,
    cornerRadius: Float
) {
    drawRoundRect(
        color = color,
        style = Stroke(
            width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dashLength, dashLength * gapFactor),
                0f
            )
        ),
        cornerRadius = CornerRadius(cornerRadius)
    )
}
