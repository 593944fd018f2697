/*
 * Provides two drawing modifiers: one paints a brush on top of a composable's own content, the
 * other paints a blurred, offset shadow in the composable's shape behind it. Each extension hands
 * its draw scope to a private helper, and the shadow helper converts the Shadow's dp values to
 * pixels with the scope's density.
 */
package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb

internal fun Modifier.brushOverlay(brush: Brush): Modifier {
    return this.graphicsLayer(
        compositingStrategy = CompositingStrategy.Auto
    ).drawWithContent { drawBrushOverlay(brush, this) }
}

/**
 * Draw Brush Overlay
 */
private fun drawBrushOverlay(brush: Brush, drawScope: ContentDrawScope) {
    with(drawScope) {
        // Content is drawn first so the full-size rectangle from the brush lands on top of it.
        drawContent()
        drawRect(brush = brush, blendMode = BlendMode.SrcOver)
    }
}

// region Shadow Modifiers
/**
 * Extension modifier that draws a shadow behind the content
 */
internal fun Modifier.shadowBehind(shadow: Shadow, shape: Shape): Modifier {
    return this.drawBehind {
        return@drawBehind drawShapeShadow(shape, shadow, this)
    }
}

/**
 * Draw Shape Shadow
 */
private fun drawShapeShadow(shape: Shape, shadow: Shadow, drawScope: DrawScope) {
    val canvas = drawScope.drawContext.canvas
    val shadowPaint = Paint()
    //paint blur
    shadowPaint.asFrameworkPaint().apply {
        // The outline itself is filled black, while the shadow colour comes from shadow.color in
        // the shadow layer.
        color = Color.Black.toArgb()
        // Running inside the draw scope lets Dp.toPx use the current density, for example 4.dp
        // becomes 8 px at density 2.
        with(drawScope) {
            setShadowLayer(
                shadow.radius.toPx(), shadow.offsetX.toPx(), shadow.offsetY.toPx(), shadow.color.toArgb()
            )
        }
    }
    //shadow shape
    val shadowOutline: Outline = shape.createOutline(
        drawScope.size, drawScope.layoutDirection, drawScope
    )
    canvas.drawOutline(shadowOutline, shadowPaint)
}
// endregion Shadow Modifiers
