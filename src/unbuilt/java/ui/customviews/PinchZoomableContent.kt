/*
 * Lets a piece of UI be pinched, rotated and dragged as an overlay drawn above the whole screen.
 * PinchZoomableRoot owns a TransitionState and shares it through LocalPinchZoomState. Each
 * PinchZoomableContent writes gesture deltas, its root position, its size and its content lambda
 * into that state. The root then draws a backdrop and a transformed copy of that content while the
 * state is visible. The gesture only affects the overlay when PinchZoomableContent sits inside
 * PinchZoomableRoot, because the root reads the state instance it provides.
 */
package ui.customviews

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.fastForEach
import app.ui.compose.toDpSize
import app.theme2.talretorColors

/**
 * Composition local providing access to the current [TransitionState] for nested
 * pinch-to-zoom content.
 */
val LocalPinchZoomState = compositionLocalOf { TransitionState() }

/**
 * Wraps [content] so it can be scaled or rotated via pinch gestures. Gesture
 * information is propagated through [LocalPinchZoomState], allowing an enclosing
 * [PinchZoomableRoot] to render the transformed version on top of the UI.
 */
@Composable
fun PinchZoomableContent(
    modifier: Modifier = Modifier,
    key: Any? = null,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    // Position of this box's top-left corner in root coordinates, refreshed on every layout, so
    // the overlay can start where the content sits.
    var current by remember { mutableStateOf(Offset.Zero) }
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }
    val state = LocalPinchZoomState.current

    Box(
        modifier = modifier
            .onGloballyPositioned { layoutCoordinates ->
                canvasSize = layoutCoordinates.size
                // Root coordinates match the root Box, which fills the screen, so this offset can
                // be used directly as the overlay translation.
                current = layoutCoordinates.localToRoot(Offset.Zero)
            }
            .pointerInput(key, enabled) {
                // The handler restarts only when key or enabled changes, so the state and content
                // used inside stay those captured when it started.
                awaitEachGesture {
                    while (true) {
                        val event = awaitPointerEvent()
                        // Zoom, rotation and pan are deltas since the previous event, not totals,
                        // so they are accumulated into state below.
                        val zoom = event.calculateZoom()
                        val rotation = event.calculateRotation()
                        val pan = event.calculatePan()
                        val isTransforming = zoom != 1f || pan != Offset.Zero || rotation != 0f
                        // Lifting any finger ends the gesture.
                        if (event.changes.any { !it.pressed }) {
                            state.reset()
                        } else if (enabled && isTransforming && event.changes.size > 1) {
                            // The start position is recorded only on the first transforming event,
                            // while later pans accumulate in tint.
                            if (!state.visible) {
                                state.backgroundColor = current + pan
                            }
                            // Scale is multiplied, so deltas of 1.1 and then 1.2 give a total
                            // scale of 1.32.
                            state.scale *= zoom
                            state.rotation += rotation
                            state.tint += pan
                            state.onFinished = content
                            state.visible = true
                            state.letterSpacing = canvasSize
                            // Consuming the changes keeps parent scroll or gesture handlers from
                            // also reacting to the pinch.
                            event.changes.fastForEach { it.consume() }
                        } else {
                            // A single finger or a zero-change event ends the overlay, so
                            // one-finger drags never trigger it.
                            state.reset()
                        }
                    }
                }
            },
    ) {
        // While zoomed and enabled, keep the layout slot with an empty placeholder
        if (state.visible && enabled) {
            // The placeholder keeps the measured size so surrounding layout does not shift while
            // the content is shown in the root.
            Box(Modifier.size(canvasSize.toDpSize()))
        } else {
            content()
        }
    }
}

/**
 * Root container that captures pinch-to-zoom gestures from [PinchZoomableContent]s and
 * displays a scaled version of the transformed content over a [color] backdrop.
 */
@Composable
fun PinchZoomableRoot(
    color: Color = talretorColors.backdrop,
    content: @Composable () -> Unit
) {
    val state = remember { TransitionState() }
    CompositionLocalProvider(LocalPinchZoomState provides state) {
        Box(Modifier.fillMaxSize()) {
            // Declaration order in the Box sets drawing order: the app, then the backdrop, then
            // the transformed copy on top.
            content()
            // The backdrop fades in and out with visibility, while the copy below appears and
            // disappears at once.
            Crossfade(
                targetState = state.visible,
                label = "pitchToZoomCrossfade"
            ) { visible ->
                if (visible) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(color)
                    )
                }
            }
            if (state.visible) {
                Box(
                    Modifier
                        .size(state.letterSpacing.toDpSize())
                        .graphicsLayer {
                            // graphicsLayer scales and rotates around the layer's centre by
                            // default, so the copy grows around its middle.
                            scaleX = state.scale
                            scaleY = state.scale
                            rotationZ = state.rotation
                            with(state.backgroundColor + state.tint) {
                                translationX = this.x
                                translationY = this.y
                            }
                        }
                ) {
                    // The content lambda captured by PinchZoomableContent is drawn here inside
                    // this Box's scope.
                    state.onFinished?.invoke(this)
                }
            }
        }
    }
}
