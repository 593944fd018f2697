/*
 * Overlays edge shadows on a LazyRow whose scroll state it owns. The row and up to two gradient
 * boxes share one Box of the given height. Each box is composed only while the list state says
 * content lies past that end. Because the state is read during composition, scrolling to either
 * end removes that shadow on the next recomposition.
 */
package app.resources

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A horizontally scrolling row whose ends fade into shadowColorComposited (an ARGB value): a
 * gradient from shadowStartAlpha at the inside to shadowEndAlpha at the edge is drawn over each
 * end while there is more content to scroll to on that side.
 */
@Composable
fun LazyRowWithShadows(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    shadowColorComposited: Long,
    shadowStartAlpha: Float,
    shadowEndAlpha: Float,
    height: Dp,
    shadowWidth: Dp = 24.dp,
    content: LazyListScope.() -> Unit,
) {
    // Remembered here rather than passed in, so the caller has no handle on the scroll position;
    // the same instance feeds the row and both canScroll checks.
    val state = rememberLazyListState()
    val shadowColor = Color(shadowColorComposited)
    // The fixed height bounds this Box, and fillMaxHeight on each shadow fills it, so the shadows
    // span the full given height.
    Box(modifier = modifier.height(height)) {
        // Placed first so that the shadow boxes after it draw on top of the items.
        LazyRow(state = state, contentPadding = contentPadding, content = content)
        // Gradient colours run left to right, so this left shadow puts shadowEndAlpha at the outer
        // edge and shadowStartAlpha on the inside. The right shadow below lists them in reverse to
        // mirror it.
        if (state.canScrollBackward) {
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .width(shadowWidth)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            listOf(shadowColor.copy(alpha = shadowEndAlpha), shadowColor.copy(alpha = shadowStartAlpha))
                        )
                    )
            )
        }
        if (state.canScrollForward) {
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .width(shadowWidth)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            listOf(shadowColor.copy(alpha = shadowStartAlpha), shadowColor.copy(alpha = shadowEndAlpha))
                        )
                    )
            )
        }
    }
}
