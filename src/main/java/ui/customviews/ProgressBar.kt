/*
 * Draws a thin horizontal bar inside a rounded clip, with a background layer under a fill layer
 * whose width fraction animates toward progress divided by max. The animated value follows the
 * progress parameter with a default tween, and the latest target is written into a remembered
 * state after each composition.
 */
package ui.customviews

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.talretorColors

// Utility: small progress bar
@Composable
fun SmallProgressBar(
    modifier: Modifier = androidx.compose.ui.Modifier,
    progress: Float = 0f,
    max:Float = 100f,
    backgroundColor: Color = talretorColors.neutral.transparent,
    progressColor: Color = talretorColors.accent.primary,
    cornerRadius: Dp = 2.dp
) {
    // A max of zero becomes 1 so the width fraction below never divides by zero.
    val maxValue = if(max == 0f) 1f else max

    // State holder for a remembered MutableState<Float>
    val progressState = remember { mutableStateOf(0f) }

    // Animate changes driven by the 'progress' parameter
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(),
        label = "progressAnimation"
    )

    // Drawing
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // matchParentSize makes this layer take the outer box's size without adding a size of its
        // own.
        Box(
            modifier = Modifier
                .background(backgroundColor)
                .matchParentSize()
        )

        // With progress 25 and max 100, the fill settles at a quarter of the width, passing
        // through intermediate fractions while the tween runs.
        Box(
            modifier = Modifier
                .background(progressColor)
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress / maxValue)
        )
    }

    // Store the target progress after every successful composition
    SideEffect {
        progressState.value = progress
    }
}
