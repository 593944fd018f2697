/*
 * Draws a soft brand-coloured radial haze that fills the constrained box, stretched according to
 * the shape of the space it is given.
 */
package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp
import kotlin.math.max
import theme.getJourniColors

internal object BoxWithConstraintsLambda {
  /**
   * The ratio is width divided by height, and each scale has a floor. For a 360 by 720 portrait
   * box the ratio is 0.5, so the horizontal scale is max(1.0, 1.5) = 1.5 and the vertical scale is
   * max(2.75, 1.75) = 2.75. The gradient stays transparent out to 70% of its radius and rises to
   * 20% alpha at the edge. Clamp keeps that edge colour beyond the radius.
   */
  public val content: @Composable (BoxWithConstraintsScope) -> Unit = { scope ->
    val ratio = scope.maxWidth / scope.maxHeight
    val talretorColors = getJourniColors()
    val hazeColor = talretorColors.brand.gradient
    // The gradient is stretched according to the aspect ratio of the available space
    Box(modifier = Modifier.fillMaxSize().scale(max(0.5f + ratio, 1.5f),
        max(1/ratio + 0.75f,  1.75f)).offset(y = (-15).dp)
        .background(brush = Brush.radialGradient(0.7f to hazeColor.copy(alpha = 0f), 1f to
            hazeColor.copy(alpha = 0.2f), tileMode = TileMode.Clamp)))
  }
}
