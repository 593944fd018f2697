package app.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Shadow attributes
 */
internal data class Shadow(
    val offsetX: Dp,
    val offsetY: Dp,
    val radius: Dp,
    val color: Color
)
