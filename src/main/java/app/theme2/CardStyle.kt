/*
 * Holds the fill, optional border color, elevation and clickability that one card variant is drawn
 * with.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CardStyle(
    val color: Color = Color.Transparent,
    val borderStrokeColor: Color? = null,
    val elevation: Dp = 0.dp,
    val clickable: Boolean = true
)
