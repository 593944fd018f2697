/*
 * Tilts the given content back and forth whenever shake becomes true by driving a single
 * remembered Animatable and turning its value into a Z-axis rotation on a graphics layer. The
 * animation runs in a LaunchedEffect, and each frame's value is read during composition to set the
 * rotation angle.
 */
package ui.customviews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun shakeContent(
    modifier: Modifier = Modifier,
    shake: Boolean = false,
    content: @Composable () -> Unit
) {
    // Remembered so the value survives recomposition; reading value below makes the box recompose
    // on every animation frame.
    val shakeAnimation = remember { Animatable(0f) }

    // Keyed on shake, so it reruns only when the flag changes; callers must set it false and then
    // true again to get another shake.
    LaunchedEffect(shake) {
        if (shake) {
            val animSpec = repeatable<Float>(
                iterations = 3,
                animation = tween(50, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            )
            // Each call runs the tween three times, alternating direction
            shakeAnimation.animateTo(1f, animSpec)
            // Three iterations with Reverse end on the target, so the first call stops at 1 and
            // this call brings the tilt back to 0, giving about 300 ms in total.
            shakeAnimation.animateTo(0f, animSpec)
        }
    }

    // Maps the 0 to 1 animation value onto 0 to 10 degrees, e.g. 0.5 gives a 5 degree tilt.
    val offset = shakeAnimation.value * 10f

    Box(
        modifier = modifier
            .graphicsLayer {
                // Use rotationZ to simulate a subtle shake/tilt
                rotationZ = offset
                // The rotation pivots around the middle of the box.
                transformOrigin = TransformOrigin.Center
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
