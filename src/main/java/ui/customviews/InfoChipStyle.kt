package ui.customviews

import androidx.compose.ui.graphics.Color

/**
 * The fill of an info chip and, when set, the colour of its border.
 */
data class InfoChipStyle(
    val backgroundColor: Color,
    val borderColor: Color? = null,
)
